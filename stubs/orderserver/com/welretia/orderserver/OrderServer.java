// Stand-in for the game's order server (not to be had here): a working replacement for the tests and the demo.
package com.welretia.orderserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welretia.sdk.server.ErrorCode;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's order server, which is not to be had here. It serves the four calls of
 * WelretiaCommunication on loopback, checks their signs as the params classes make them, keeps
 * the orders in memory and reads its products from a catalogue file (products.json beside it).
 * Nothing is paid unless the app created the order.
 *
 * Start: mvn -B -q test-compile exec:java
 * (port 8087, the manifest's AT_SERVER_DOMAIN; other port and catalogue as arguments).
 */
public class OrderServer {
    private static final int SIGN_ERROR = 1001;
    private static final int ORDER_ERROR = 1002;
    private static final int BAD_REQUEST = 1003;

    private final Moshi moshi = new Moshi.Builder().build();
    private final JsonAdapter<Map<String, Object>> mapAdapter =
            moshi.adapter(Types.newParameterizedType(Map.class, String.class, Object.class));
    private final JsonAdapter<Object> anyAdapter = moshi.adapter(Object.class);
    private final Map<String, Map<String, Object>> catalogue = new LinkedHashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final HttpServer http;

    public OrderServer(int port, Path catalogueFile) throws IOException {
        for (Object product : (List<?>) anyAdapter.fromJson(new String(Files.readAllBytes(catalogueFile), StandardCharsets.UTF_8))) {
            Map<?, ?> p = (Map<?, ?>) product;
            catalogue.put((String) p.get("productId"), new LinkedHashMap<>((Map<String, Object>) p));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/API/order/start_order.php", exchange -> handle(exchange, this::startOrder));
        http.createContext("/API/order/consume.php", exchange -> handle(exchange, this::consume));
        http.createContext("/API/order/check_stock.php", exchange -> handle(exchange, this::checkStock));
        http.createContext("/API/order/check_item.php", exchange -> handle(exchange, this::checkItem));
    }

    public static void main(String[] args) throws IOException {
        OrderServer server = new OrderServer(args.length > 0 ? Integer.parseInt(args[0]) : 8087,
                Paths.get(args.length > 1 ? args[1] : "stubs/orderserver/products.json"));
        server.start();
        System.out.println("Order server on " + server.url());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The value for AT_SERVER_DOMAIN. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private interface Call {
        Map<String, Object> answer(Map<String, Object> request);
    }

    private void handle(HttpExchange exchange, Call call) throws IOException {
        Map<String, Object> response;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (orders) {
                response = call.answer(mapAdapter.fromJson(body));
            }
        } catch (Exception e) {
            response = result(BAD_REQUEST, "bad request: " + e.getMessage(), null);
        }
        byte[] bytes = mapAdapter.toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Map<String, Object> startOrder(Map<String, Object> request) {
        Map<?, ?> payParams = (Map<?, ?>) request.get("payParams");
        String sign = md5(text(request, "clientId") + number(request, "channelId") + text(request, "deviceId")
                + text(payParams, "roleId") + "/" + text(request, "atOrderId") + text(payParams, "productId")
                + number(payParams, "buyNum") + text(payParams, "price") + "/" + "WelreTia");
        if (!sign.equals(request.get("sign"))) {
            return result(SIGN_ERROR, "sign error", null);
        }
        if (findOrder(text(request, "clientId"), text(payParams, "cpOrderId")) != null) {
            return result(ORDER_ERROR, "order exists: " + text(payParams, "cpOrderId"), null);
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("clientId", text(request, "clientId"));
        order.put("deviceId", text(request, "deviceId"));
        order.put("roleId", text(payParams, "roleId"));
        order.put("consumed", false);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("productId", payParams.get("productId"));
        data.put("cpOrderId", payParams.get("cpOrderId"));
        data.put("purchaseTime", System.currentTimeMillis());
        data.put("extension", payParams.get("extension"));
        order.put("data", data);
        orders.add(order);
        return result(ErrorCode.SUCCESS.getCode(), "success", data);
    }

    private Map<String, Object> consume(Map<String, Object> request) {
        String sign = md5(text(request, "clientId") + text(request, "cpOrderId") + "/WelreTia"
                + text(request, "productId") + text(request, "extension"));
        if (!sign.equals(request.get("sign"))) {
            return result(SIGN_ERROR, "sign error", null);
        }
        Map<String, Object> order = findOrder(text(request, "clientId"), text(request, "cpOrderId"));
        if (order == null) {
            return result(ORDER_ERROR, "order not found: " + text(request, "cpOrderId"), null);
        }
        if ((Boolean) order.get("consumed")) {
            return result(ORDER_ERROR, "order already consumed: " + text(request, "cpOrderId"), null);
        }
        order.put("consumed", true);
        return result(ErrorCode.SUCCESS.getCode(), "success", null);
    }

    private Map<String, Object> checkStock(Map<String, Object> request) {
        List<Object> purchases = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            boolean owner = text(request, "userId").equals(order.get("roleId"))
                    || text(request, "deviceId").equals(order.get("deviceId"));
            if (text(request, "clientId").equals(order.get("clientId")) && owner && !(Boolean) order.get("consumed")) {
                purchases.add(order.get("data"));
            }
        }
        return result(ErrorCode.SUCCESS.getCode(), "success", purchases);
    }

    private Map<String, Object> checkItem(Map<String, Object> request) {
        List<Object> products = new ArrayList<>();
        for (Object productId : (List<?>) request.get("productIds")) {
            if (catalogue.containsKey(productId)) {
                products.add(catalogue.get(productId));
            }
        }
        return result(ErrorCode.SUCCESS.getCode(), "success", products);
    }

    private Map<String, Object> findOrder(String clientId, String cpOrderId) {
        for (Map<String, Object> order : orders) {
            Map<?, ?> data = (Map<?, ?>) order.get("data");
            if (clientId.equals(order.get("clientId")) && cpOrderId.equals(String.valueOf(data.get("cpOrderId")))) {
                return order;
            }
        }
        return null;
    }

    private static Map<String, Object> result(int code, String message, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("message", message);
        result.put("data", data);
        return result;
    }

    /** A string field as Java's string concatenation writes it: a missing one reads "null". */
    private static String text(Map<?, ?> map, String key) {
        return String.valueOf(map.get(key));
    }

    /** JSON numbers come back as doubles; the app wrote them as ints. */
    private static String number(Map<?, ?> map, String key) {
        return String.valueOf(((Number) map.get(key)).intValue());
    }

    private static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
