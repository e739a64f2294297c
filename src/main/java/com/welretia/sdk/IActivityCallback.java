package com.welretia.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 主要给插件当插件需要实现 Activity 相关功能则实现这个接口
 */
public interface IActivityCallback {

    /**
     * attachBaseContext
     *
     * @param base 基Context
     */
    void attachBaseContext(Context base);

    /**
     * on Welretia Create
     */
    void onCreate();

    /**
     * on On Start
     */
    void onStart();

    /**
     * on On Resume
     */
    void onResume();

    /**
     * on On Pause
     */
    void onPause();

    /**
     * on On Stop
     */
    void onStop();

    /**
     * on Destroy
     */
    void onDestroy();


    /**
     * 当按back键是触发此方法
     */
    void onBackPressed();

    /**
     * on Restart
     */
    void onRestart();

    /**
     * 申请权限回调
     */
    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * on On Configuration Changed
     *
     * @param newConfig new Configuration
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * On Activity Result
     *
     * @param requestCode request Code
     * @param resultCode  result Code
     * @param data        {@link android.content.Intent}
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * onNewIntent
     *
     * @param newIntent
     */
    void onNewIntent(Intent newIntent);
}
