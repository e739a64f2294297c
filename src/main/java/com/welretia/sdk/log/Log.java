package com.welretia.sdk.log;

import android.content.Context;

/**
 * Debug log of the SDK: on from init(Context) until destory().
 */
public class Log {
    private static boolean enabled = false;

    public static void init(Context context) {
        enabled = true;
    }

    public static void destory() {
        enabled = false;
    }

    public static void d(String tag, String message) {
        if (enabled) {
            android.util.Log.d(tag, message);
        }
    }
}
