/*
 * Builds a map from each dangerous permission named in the app's permission config to the label of
 * its permission group. The config is loaded from an asset properties file through SDKTools, and
 * its values are matched against a fixed table in which each row holds the permissions of one
 * group.
 */
package com.welretia.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import com.welretia.sdk.SDKTools;

import java.util.HashMap;
import java.util.Map;

public class PermissionsCheck {
    /**
     * Row i belongs to the label at permission_group[i]. Both arrays must keep the same length and
     * order, or the labels shift or the lookup goes out of bounds.
     */
    public static String[][] dangerousPers = {
            {Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.READ_CONTACTS},
            {Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.WRITE_CALL_LOG,
                    Manifest.permission.USE_SIP,
                    Manifest.permission.PROCESS_OUTGOING_CALLS,
                    "com.android.voicemail.permission.ADD_VOICEMAIL"},
            {Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR},
            {Manifest.permission.CAMERA},
            {Manifest.permission.BODY_SENSORS},
            {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION},
            {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
            {Manifest.permission.RECORD_AUDIO},
            {Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.RECEIVE_WAP_PUSH,
                    Manifest.permission.RECEIVE_MMS,
                    Manifest.permission.SEND_SMS},
    };

    public static String[] permission_group = {
            "联系人",
            "手机",
            "日历",
            "相机",
            "传感器",
            "位置",
            "存储",
            "麦克风",
            "短信"
    };

    private static Map<String, String> permissionsMap;

    public static Map<String, String> getPermissions(Context context) {
        // The config is reloaded on every call and kept in a static field; a null result gives an
        // empty map.
        permissionsMap = SDKTools.getAssetPropConfig(context, "permissonsConfig.properties", true);
        if (permissionsMap == null) {
            return new HashMap<>();
        }
        Map<String, String> oMap = new HashMap<>();
        // Only config values are compared, not keys. For example, a value equal to CAMERA matches
        // row 3 and yields the entry CAMERA mapped to 相机. A config value that appears nowhere in
        // the table is left out of the result.
        for (int i = 0; i < dangerousPers.length; i++) {
            for (int j = 0; j < dangerousPers[i].length; j++) {
                for (String value : permissionsMap.values()) {
                    if (value.equals(dangerousPers[i][j])) {
                        Log.d("PermissionList", permission_group[i] + "," + dangerousPers[i][j]);
                        // Keyed by permission, so several permissions of one group all stay.
                        oMap.put(dangerousPers[i][j], permission_group[i]);
                    }
                }
            }
        }
        return oMap;
    }
}
