/*
 * Sends SDK messages to Android's log under one tag, each kind prefixed with its name in brackets.
 * Invocation and progress lines log at info level, parameters at debug, and errors and exceptions
 * at error level. One shared instance is made on the first call to core.
 */
package com.welretia.sdk.log;

/**
 * The SDK's logger: each kind of message goes to Android's log under the SDK's tag.
 */
public class LogUtil {
    private static final String TAG = "WelretiaSDK";
    private static LogUtil instance;

    private LogUtil() {
    }

    public static LogUtil core() {
        if (instance == null) {
            instance = new LogUtil();
        }
        return instance;
    }

    // 接口调用
    public void invocation(String message) {
        // For example invocation("login") logs "[invocation] login" at info level under the
        // WelretiaSDK tag.
        android.util.Log.i(TAG, "[invocation] " + message);
    }

    // 流程进度
    public void progress(String message) {
        android.util.Log.i(TAG, "[progress] " + message);
    }

    // 参数
    public void parameter(String message) {
        android.util.Log.d(TAG, "[parameter] " + message);
    }

    /**
     * The only error call without a bracketed prefix: the message is logged as given.
     */
    public void e(String message) {
        android.util.Log.e(TAG, message);
    }

    public void error(String message) {
        android.util.Log.e(TAG, "[error] " + message);
    }

    public void exception(String message, Exception e) {
        // The exception is handed to Android's log, so its stack trace is printed after the
        // message.
        android.util.Log.e(TAG, "[exception] " + message, e);
    }
}
