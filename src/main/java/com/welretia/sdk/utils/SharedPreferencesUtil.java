/*
 * Reads and writes single values in one private preferences file named welretia_sdk, which all
 * accessors share. Each setter writes synchronously, and the string accessors are visible only
 * inside this package.
 */
package com.welretia.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static final String NAME = "welretia_sdk";

    private static SharedPreferences preferences(Context context) {
        // Fetched on every call rather than cached, so any Context of the app works, and every
        // caller sees the same file.
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // commit blocks until the value is written and returns whether the write succeeded; that
        // result is not checked, so a failed write goes unnoticed.
        preferences(context).edit().putBoolean(key, value).commit();
    }

    public static long getLong(Context context, String key, long defValue) {
        return preferences(context).getLong(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).commit();
    }

    /**
     * A missing key gives defValue; GUtils passes null, so it can tell that no device id exists
     * yet.
     */
    static String getString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    static void setString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).commit();
    }
}
