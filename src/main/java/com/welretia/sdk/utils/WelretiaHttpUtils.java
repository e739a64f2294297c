/*
 * Wraps HttpURLConnection for one-shot JSON POSTs and plain GETs. open applies the timeouts,
 * httpPost writes the body, and readBody checks the status, reads the whole response as UTF-8 and
 * then disconnects.
 */
package com.welretia.sdk.utils;

import com.welretia.sdk.SDKTools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking HTTP calls: run them off the main thread. Each returns the response body; a failure
 * to connect or a status outside 2xx throws.
 */
public class WelretiaHttpUtils {
    /**
     * Ten seconds for the connection and again for each read, not a limit on the whole request; a
     * timeout surfaces as an IOException.
     */
    private static final int TIMEOUT_MILLIS = 10000;

    public static String httpPost(String url, String json) throws IOException {
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("POST");
        // Needed before getOutputStream, or the connection refuses to send a request body.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The body stream is closed before readBody asks for the response code, so the request is
        // complete when the status is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return readBody(connection);
    }

    public static String httpGet(String url) throws IOException {
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("GET");
        return readBody(connection);
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        return connection;
    }

    private static String readBody(HttpURLConnection connection) throws IOException {
        try {
            int status = connection.getResponseCode();
            // For example, 204 passes and returns an empty body, while 404 throws "HTTP 404 from
            // <url>" without reading the error body.
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " from " + connection.getURL());
            }
            try (InputStream in = connection.getInputStream()) {
                return SDKTools.readText(in);
            }
        } finally {
            // In finally, so the connection is released even when the status check or the read
            // throws.
            connection.disconnect();
        }
    }
}
