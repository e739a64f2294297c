package com.welretia.sdk;

/**
 * Description: 接收LifecycleFragment 的生命周期回调
 */
public interface ILifecycleCallback {

    /**
     * onCreate
     */
    void onCreate();

    /**
     * onCreateView
     */
    void onCreateView();

    /**
     * onStart
     */
    void onStart();

    /**
     * onPause
     */
    void onPause();

    /**
     * onResume
     */
    void onResume();

    /**
     * onStop
     */
    void onStop();

    /**
     * onDestroy
     */
    void onDestroy();

    /**
     * On Request Permission Result
     *
     * @param requestCode request Code
     * @param permissions permissions
     * @param results     results
     */
    void onRequestPermissionResult(int requestCode, String[] permissions, int[] results);
}
