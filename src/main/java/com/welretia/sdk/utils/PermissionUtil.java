/*
 * Asks an activity for a set of runtime permissions and reports the outcome through a
 * granted/denied callback. withPermission stores its arguments in static fields and collects the
 * permissions not yet granted. It then either calls granted() at once or sends a system request,
 * registering a result listener with the SDK the first time. That listener removes granted
 * permissions from the shared pending set, calls granted() or denied(), and records the request
 * time that applyPermission uses to wait 48 hours before asking again. Because all state is
 * static, a new call replaces the previous callback, activity and pending set.
 */
package com.welretia.sdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.welretia.sdk.ActivityCallbackAdapter;
import com.welretia.sdk.WelretiaSDK;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PermissionUtil {
    private static final String TAG = "PermissionUtil";
    /**
     * Holds the permissions still missing. withPermission fills it, and the result listener
     * removes entries as grants arrive.
     */
    private static Set<String> permissionSet;
    private static Map<String, String> permissionMap;
    private static PermissionRequestCallback permissionRequestCallback;
    private static boolean hasHookPermissionResult = false;
    private static String packageName;
    private static Activity activity;

    private static final int NORMAL_PERMISSION_REQUEST_CODE = 0xE9;
    /**
     * The same code is used when requesting and when matching permission results and activity
     * results, so all three places must share the value.
     */
    private static final int NECCESSARY_PERMISSIONS_REQUEST_CODE = 0x400;

    public static boolean requestPermission(String permission) {
        return false;
    }

    /**
     * 权限获取后的回调
     */
    public interface PermissionRequestCallback {
        /**
         * 当用户赋予了权限后，就执行此回调
         */
        void granted();

        /**
         * 当权限被拒绝后，则执行此回调
         */
        void denied();
    }

    /**
     * Only the map's keys are checked and requested; its values are read later by the result
     * listener. Null keys are skipped, and if every key is already granted (or the map is empty),
     * granted() is called at once without any dialog.
     */
    public static void withPermission(final Activity activity, String packageName,
                                      Map<String, String> permissions, PermissionRequestCallback callback) {
        PermissionUtil.activity = activity;
        PermissionUtil.packageName = packageName;
        PermissionUtil.permissionMap = permissions;
        PermissionUtil.permissionRequestCallback = callback;
        PermissionUtil.permissionSet = new HashSet<>(permissions.size());

        for (String permission : permissions.keySet()) {
            if (permission == null) {
                continue;
            }
            if (activity.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) !=
                    PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (activity.shouldShowRequestPermissionRationale(permission)) {
                        // 点拒绝这个权限的时候，还会提示的权限
                    }
                }

                permissionSet.add(permission);
            }
        }

        if (permissionSet.isEmpty()) {
            callback.granted();
            return;
        }
        // The result hook is registered only once per process; it works on the activity passed on
        // the latest call.
        if (!hasHookPermissionResult) {
            hookPermissionResult();
        }
        applyPermission(activity, permissionSet.toArray(new String[0]));
    }

    private static void hookPermissionResult() {
        Log.d(TAG, "hookPermissionResult");
        hasHookPermissionResult = true;
        ActivityCallbackAdapter callback = new ActivityCallbackAdapter() {
            @Override
            public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
                Log.d(TAG, "onRequestPermissionResult, " + requestCode + " permissions.length: " + permissions.length);
                if (requestCode == NECCESSARY_PERMISSIONS_REQUEST_CODE) {
                    for (int i = 0; i < permissions.length; i++) {
                        String permission = permissions[i];
                        int result = grantResults[i];
                        if (result == PackageManager.PERMISSION_GRANTED) {
                            PermissionUtil.permissionSet.remove(permission);
                        }
                    }
                    Log.d(TAG, "permissionSet.size: " + permissionSet.size());
                    if (permissionSet.isEmpty()) {
                        permissionRequestCallback.granted();
                    } else {
                        //代表用户已经点了拒绝且不再要求按钮
                        Set<String> neverNotifyDeniedPermissions = new HashSet<>();

                        for (String permission : PermissionUtil.permissionSet) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (PermissionUtil.activity.shouldShowRequestPermissionRationale(permission)) {
                                    // 点拒绝这个权限的时候，还会提示的权限
                                    continue;
                                }
                            }

                            neverNotifyDeniedPermissions.add(permission);
                        }
                        StringBuilder sb = new StringBuilder();
                        for (String permission : PermissionUtil.permissionSet) {
                            sb.append('\n').append(PermissionUtil.permissionMap.get(permission));
                        }
                        permissionRequestCallback.denied();
                    }
                }
                // These writes run for every request code, not only the one checked above. So any
                // permission result marks the first request as done and restarts the 48-hour wait
                // in applyPermission.
                SharedPreferencesUtil.setLong(PermissionUtil.activity, "applyPermissionTime", System.currentTimeMillis());
                SharedPreferencesUtil.setBoolean(PermissionUtil.activity, "isFirstJoin", false);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                Log.d(TAG, "onActivityResult");
                if (requestCode == NECCESSARY_PERMISSIONS_REQUEST_CODE) {
                    withPermission(PermissionUtil.activity, packageName, permissionMap, permissionRequestCallback);
                }
            }
        };
        // Permission and activity results reach this listener only through the SDK singleton's
        // activity callback.
        WelretiaSDK.getInstance().setActivityCallback(callback);
    }

    private static void requestPermissions(Activity activity, String[] permissions) {
        try {
            // The AndroidX helper is looked up by reflection, so this code does not need that
            // library at compile time. If the lookup or the call throws, the activity's own
            // requestPermissions is used on API 23 and above; below that, nothing is requested and
            // no callback runs.
            Class clz = Class.forName("androidx.core.app.ActivityCompat");
            Method method = clz.getMethod("requestPermissions", Activity.class, String[].class, int.class);
            method.invoke(clz, activity, permissions, NECCESSARY_PERMISSIONS_REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "androidx.core权限获取存在问题");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.e(TAG, "使用activity自身的权限获取方法");
                activity.requestPermissions(permissions, NECCESSARY_PERMISSIONS_REQUEST_CODE);
            }
        }
    }

    private static void applyPermission(Activity activity, String[] permissions) {
        // On the first run the request is sent directly. After that, it is sent again only when
        // more than 48 hours (172,800,000 ms) have passed since the stored time. For example, with
        // a stored time T, a call at T+50 h asks again, while a call at T+10 h calls denied() at
        // once. A missing stored time defaults to now, which gives an elapsed time near zero and
        // so a denial.
        boolean isFirstJoin = SharedPreferencesUtil.getBoolean(activity, "isFirstJoin", true);
        if (isFirstJoin) {
            PermissionUtil.requestPermissions(activity, permissions);
        } else {
            long applyPermissionTime = SharedPreferencesUtil.getLong(activity, "applyPermissionTime", System.currentTimeMillis());
            long timeInterval = 48 * 60 * 60 * 1000;
            Log.e(TAG, "时间：" + applyPermissionTime + "-" + System.currentTimeMillis() + "-" + timeInterval);
            if (System.currentTimeMillis() - applyPermissionTime > timeInterval) {
                Log.e(TAG, "再次申请权限");
                PermissionUtil.requestPermissions(activity, permissions);
            } else {
                if (permissionRequestCallback != null) {
                    permissionRequestCallback.denied();
                }
            }
        }
    }
}
