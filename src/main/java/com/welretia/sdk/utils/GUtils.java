package com.welretia.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.UUID;

public class GUtils {

    /**
     * The name of the process this code runs in; the main process's name is the package name.
     */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == android.os.Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return "";
    }

    /**
     * An id made once for this installation and kept in its preferences.
     */
    public static String getDeviceID(Context context) {
        String deviceId = SharedPreferencesUtil.getString(context, "deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            SharedPreferencesUtil.setString(context, "deviceId", deviceId);
        }
        return deviceId;
    }
}
