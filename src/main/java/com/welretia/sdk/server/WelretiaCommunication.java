/*
 * Client for the order server: it signs and serializes order, consume and query requests, posts
 * them in the background and maps the replies onto caller listeners. The server URLs are built
 * once from app metadata when the singleton is first created. Every request goes through httpPost,
 * which runs on a single worker thread, parses the reply with the supplied Moshi adapter and hands
 * the result to an inner callback. That callback treats only the SUCCESS code as success and
 * otherwise forwards the server's message as a failure. Listener methods therefore run on the
 * worker thread, not on the caller's thread.
 */
package com.welretia.sdk.server;

import android.os.Bundle;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IConsumeListener;
import com.welretia.sdk.INewOrderListener;
import com.welretia.sdk.PayParams;
import com.welretia.sdk.server.json.ConsumePurchaseParams;
import com.welretia.sdk.server.json.ConsumePurchaseResult;
import com.welretia.sdk.server.json.NewOrderParams;
import com.welretia.sdk.server.json.NewOrderResult;
import com.welretia.sdk.server.json.ProductInfo;
import com.welretia.sdk.server.json.PurchaseInfo;
import com.welretia.sdk.server.json.QueryProductsParams;
import com.welretia.sdk.server.json.QueryProductsResult;
import com.welretia.sdk.server.json.QueryUnconsumedOrdersParams;
import com.welretia.sdk.server.json.QueryUnconsumedOrdersResult;
import com.welretia.sdk.utils.WelretiaHttpUtils;
import com.welretia.sdk.utils.MoshiUtils;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WelretiaCommunication {
    /**
     * Metadata key whose value overrides the default server domain.
     */
    public static final String SERVER_DOMAIN_NAME = "AT_SERVER_DOMAIN";
    public static String SERVER_DOMAIN;
    /**
     * These stay null until getInstance() first runs the constructor, which fills them from
     * SERVER_DOMAIN.
     */
    public static String NEW_ORDER_URL;
    public static String CONSUME_URL;
    public static String QUERY_UNCONSUMED_ORDERS_URL;
    public static String QUERY_PRODUCTS_URL;
    /**
     * A single thread, so requests are sent and answered strictly one after another in submission
     * order.
     */
    private static ExecutorService executorService = Executors.newFixedThreadPool(1);
    private static WelretiaCommunication Instance;

    private WelretiaCommunication() {
        Bundle metadata = WelretiaSDK.getInstance().getMetaData();
        // Missing metadata is replaced by an empty bundle, so the default domain below is used
        // instead of failing.
        if (metadata == null) {
            WelretiaSDK.getInstance().getLogUtil().error("未接入ApptuttiApplication，无法获取metadata");
            metadata = new Bundle();
        }
        // Example: with no metadata entry, NEW_ORDER_URL becomes the default domain followed by
        // /API/order/start_order.php.
        SERVER_DOMAIN = metadata.getString(SERVER_DOMAIN_NAME, "https://pay.example");
        NEW_ORDER_URL = SERVER_DOMAIN + "/API/order/start_order.php";
        CONSUME_URL = SERVER_DOMAIN + "/API/order/consume.php";
        QUERY_UNCONSUMED_ORDERS_URL = SERVER_DOMAIN + "/API/order/check_stock.php";
        QUERY_PRODUCTS_URL = SERVER_DOMAIN + "/API/order/check_item.php";
    }

    /**
     * The first call runs the constructor, which sets the static URLs; every request method reads
     * them, so they are only usable through this instance.
     */
    public static WelretiaCommunication getInstance(){
        // The URLs are built only here, so a metadata change after first use is not picked up.
        if(Instance == null){
            Instance = new WelretiaCommunication();
        }
        return Instance;
    }

    /**
     * payParams, the order and client ids, the channel and the device id all go into one signed
     * NewOrderParams; on success the listener receives the result's data.
     */
    public void newOrder(
            PayParams payParams,
            final String clientId,
            final String atOrderId,
            int channelId,
            final String deviceId,
            final INewOrderListener listener
    ) {
        // The object is built with an empty sign, and generateSign then runs on the finished
        // object before its result is stored back.
        final NewOrderParams newOrderParams = new NewOrderParams(payParams, atOrderId, clientId, deviceId, channelId, "");
        newOrderParams.setSign(newOrderParams.generateSign());
        WelretiaSDK.getInstance().getLogUtil().parameter("invoke WelretiaCommunication.newOrder() with " + newOrderParams);
        httpPost(NEW_ORDER_URL, MoshiUtils.getInstance().getNewOrderParamsJsonAdapter().toJson(newOrderParams),
                new ICallback() {
                    @Override
                    public void onFailure(String errMessage) {
                        WelretiaSDK.getInstance().getLogUtil().invocation("callback WelretiaCommunication.newOrder.onFailure with " + errMessage);
                        listener.onFailure(errMessage);
                    }
                    @Override
                    public void onSuccess(Object data) {
                        WelretiaSDK.getInstance().getLogUtil().invocation("callback WelretiaCommunication.newOrder.onSuccess with " + data);
                        NewOrderResult newOrderResult = (NewOrderResult) data;

                        // A reply that parses but carries a non-SUCCESS code reaches onFailure
                        // with the server's message, the same path a network error takes.
                        if (newOrderResult.getCode() == ErrorCode.SUCCESS.getCode()) {
                            listener.onSuccess(newOrderResult.getData());
                        } else {
                            listener.onFailure(newOrderResult.getMessage());
                        }
                    }
                }, MoshiUtils.getInstance().getNewOrderResultJsonAdapter()
        );
    }

    public void consumePurchase(
            String productId,
            String extension,
            final String cpOrderId,
            final String clientId,
            final IConsumeListener consumeListener
    ) {
        // Signed the same way as newOrder: an empty sign first, then the computed one.
        final ConsumePurchaseParams params = new ConsumePurchaseParams(productId, extension, cpOrderId, clientId, "");
        params.setSign(params.generateSign());
        WelretiaSDK.getInstance().getLogUtil().parameter("invoke WelretiaCommunication.consumePurchase() with " + params);
        httpPost(CONSUME_URL, MoshiUtils.getInstance().getConsumePurchaseParamsJsonAdapter().toJson(params),
                new ICallback() {
                    @Override
                    public void onFailure(String errMessage) {
                        WelretiaSDK.getInstance().getLogUtil().invocation("callback WelretiaCommunication.consumePurchase.onFailure with " + errMessage);
                        consumeListener.onFailure(errMessage);
                    }
                    @Override
                    public void onSuccess(Object data) {
                        WelretiaSDK.getInstance().getLogUtil().invocation("callback WelretiaCommunication.consumePurchase.onSuccess with " + data);
                        ConsumePurchaseResult consumePurchaseResult = (ConsumePurchaseResult) data;
                        if (consumePurchaseResult.getCode() == ErrorCode.SUCCESS.getCode()) {
                            // Success carries no data; the consume listener is only told that the
                            // server accepted the request.
                            consumeListener.onSuccess();
                        } else {
                            consumeListener.onFailure(consumePurchaseResult.getMessage());
                        }
                    }
                }, MoshiUtils.getInstance().getConsumePurchaseResultJsonAdapter()
        );
    }

    public void queryUnconsumedOrders(
            String userId,
            String deviceId,
            String clientId,
            final ICallback<List<PurchaseInfo>> callback
    ) {
        // Unlike newOrder and consumePurchase, this request is sent without a sign.
        QueryUnconsumedOrdersParams params = new QueryUnconsumedOrdersParams(userId, deviceId, clientId);
        WelretiaSDK.getInstance().getLogUtil().parameter("invoke WelretiaCommunication.queryUnconsumedOrders() with " + params);
        httpPost(QUERY_UNCONSUMED_ORDERS_URL, MoshiUtils.getInstance().getQueryUnconsumedOrdersParamsJsonAdapter().toJson(params),
                new ICallback() {
                    @Override
                    public void onFailure(String errMessage) {
                        WelretiaSDK.getInstance().getLogUtil().invocation("callback WelretiaCommunication.queryUnconsumedOrders.onFailure with " + errMessage);
                        callback.onFailure(errMessage);
                    }
                    @Override
                    public void onSuccess(Object data) {
                        WelretiaSDK.getInstance().getLogUtil().invocation("callback WelretiaCommunication.queryUnconsumedOrders.onSuccess with " + data);
                        QueryUnconsumedOrdersResult queryUnconsumedOrdersResult = (QueryUnconsumedOrdersResult) data;
                        if (queryUnconsumedOrdersResult.getCode() == ErrorCode.SUCCESS.getCode()) {
                            // The purchase list is passed on as returned; this code does not check
                            // it for empty or null.
                            callback.onSuccess(queryUnconsumedOrdersResult.getData());
                        } else {
                            callback.onFailure(queryUnconsumedOrdersResult.getMessage());
                        }
                    }
                }, MoshiUtils.getInstance().getQueryUnconsumedOrdersResultsJsonAdapter()
        );
    }

    public void queryProducts(
            List<String> productIds,
            String clientId,
            final ICallback<List<ProductInfo>> callback
    ) {
        // Sends the SDK's current channel together with the product ids and the client id.
        QueryProductsParams params = new QueryProductsParams(productIds, clientId, WelretiaSDK.getInstance().getCurrChannel());
        WelretiaSDK.getInstance().getLogUtil().parameter("invoke WelretiaCommunication.queryProducts() with " + params);
        httpPost(QUERY_PRODUCTS_URL, MoshiUtils.getInstance().getQueryProductsParamsJsonAdapter().toJson(params),
                new ICallback() {
                    @Override
                    public void onFailure(String errMessage) {
                        WelretiaSDK.getInstance().getLogUtil().invocation("callback WelretiaCommunication.queryProducts.onFailure with " + errMessage);
                        callback.onFailure(errMessage);
                    }
                    @Override
                    public void onSuccess(Object data) {
                        WelretiaSDK.getInstance().getLogUtil().invocation("callback WelretiaCommunication.queryProducts.onSuccess with " + data);
                        QueryProductsResult queryProductsResult = (QueryProductsResult) data;
                        if (queryProductsResult.getCode() == ErrorCode.SUCCESS.getCode()) {
                            callback.onSuccess(queryProductsResult.getData());
                        } else {
                            callback.onFailure(queryProductsResult.getMessage());
                        }
                    }
                }, MoshiUtils.getInstance().getQueryProductsResultJsonAdapter()
        );
    }

    /**
     * Callers supply both the inner callback and the adapter for the expected result type;
     * onSuccess receives the adapter's output as Object, and each caller casts it.
     */
    private void httpPost(final String url, final String json, final ICallback callback, final JsonAdapter jsonAdapter) {
        WelretiaSDK.getInstance().getLogUtil().parameter("invoke WelretiaCommunication.httpPost() with " + url + " \\\n" + json);
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                String responseJson = null;
                try {
                    // Runs on the worker thread. A thrown exception goes to onFailure with its
                    // message, which can be null, and responseJson stays null.
                    responseJson = WelretiaHttpUtils.httpPost(url, json);
                } catch (Exception e) {
                    callback.onFailure(e.getMessage());
                }
                // Stops after a network failure so that only one callback fires; if httpPost
                // returns null without throwing, no callback is called at all.
                if (responseJson == null) {
                    return;
                }
                try {
                    // Parse errors go to onFailure carrying both the exception message and the raw
                    // reply text.
                    callback.onSuccess(jsonAdapter.fromJson(responseJson));
                } catch (IOException | JsonDataException e) {
                    callback.onFailure("Exception => " + e.getMessage() + " while parsing response of => \n" + responseJson);
                }
            }
        });
    }
}
