/*
 * Application subclass that sets up MultiDex and logging, then relays application lifecycle events
 * to the WelretiaSDK singleton. The SDK is initialized only in the app's main process.
 */
package com.welretia.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.welretia.sdk.log.Log;
import com.welretia.sdk.utils.GUtils;

/**
 * Description: SDK Application
 */
public class WelretiaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        String processName = GUtils.getProcessName(this);

        // Secondary processes have a different name, such as the package name with a colon suffix,
        // and return without initializing the SDK.
        if (!processName.equals(getPackageName())) {
            return;
        }

        //初始化sdk
        WelretiaSDK.getInstance().onAppCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installed first, before logging or SDK code loads classes that may live in secondary dex
        // files.
        MultiDex.install(this);
        //初始化日志工具
        Log.init(base);

        //初始化sdk
        WelretiaSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        WelretiaSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        WelretiaSDK.getInstance().onTerminate();

        // Logging shuts down last, after the SDK's own termination.
        Log.destory();
    }
}
