/*
 * Sends a named event with a free-text remark to the analytics plugin, through a singleton created
 * on first use.
 */
package com.welretia.sdk;

import android.util.Log;

import com.welretia.sdk.plugin.WelretiaAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 */
public class EventUpload {

    private static class EventSDKHolder {
        /**
         * Built once, when the first getInstance call loads the holder class.
         */
        private static final EventUpload sInstance = new EventUpload();
    }

    public static EventUpload getInstance() {
        return EventUpload.EventSDKHolder.sInstance;
    }

    public void tuttiEventUpload(String eventId, String remark) {

        Log.d("WelretiaSDK", "事件上报"+eventId+"备注事件"+remark);

        Map<String, Object> eventParams = new HashMap<>();

        // The remark is the map's only entry, stored under the key "备注".
        eventParams.put("备注", remark);


        WelretiaAnalytics.getInstance().event(eventId, eventParams);

    }
}
