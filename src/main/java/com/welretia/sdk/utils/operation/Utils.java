package com.welretia.sdk.utils.operation;

import android.content.Context;

import com.welretia.sdk.PluginFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class Utils {
    private static final String CHANNEL_META_KEY = "AT_CHANNEL_NAME";

    /**
     * The channel name in the manifest meta-data AT_CHANNEL_NAME; "" when there is none.
     */
    public static String getChannelFromMeta(Context context) {
        String channel = PluginFactory.getInstance().getMetaData(context).getString(CHANNEL_META_KEY);
        return channel == null ? "" : channel;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * A JSON object as a map; nested objects become maps too, and strings stay strings.
     */
    public static HashMap<String, Object> jsonToMap(String json) throws JSONException {
        return toMap(new JSONObject(json));
    }

    private static HashMap<String, Object> toMap(JSONObject object) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return map;
    }
}
