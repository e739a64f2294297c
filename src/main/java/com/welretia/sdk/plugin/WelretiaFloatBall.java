/*
 * Routes float-ball setup and display to the plugin loaded for IFloatBall.PLUGIN_TYPE, with
 * WelretiaDefaultFloatBall standing in when none loads. The two forwarding methods log an error
 * under the WelretiaSDK tag and return while no plugin is set. Otherwise they hand their arguments
 * straight to the plugin's InitFloatBall and ShowFloatBall.
 */
package com.welretia.sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IFloatBall;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.impl.WelretiaDefaultFloatBall;

/**
 * Facade over plugin 13, falling back to WelretiaDefaultFloatBall. iFloatBall is null only before
 * init.
 */
public class WelretiaFloatBall { private static WelretiaFloatBall instance;

    private IFloatBall iFloatBall;

    private WelretiaFloatBall() {
    }

    public static WelretiaFloatBall getInstance() {
        if (instance == null) {
            instance = new WelretiaFloatBall();
        }
        return instance;
    }

    /**
     * Each call reloads the plugin and replaces iFloatBall, so a second init discards the first
     * instance.
     */
    public void init() {
        iFloatBall = (IFloatBall) PluginFactory.getInstance().initPlugin(IFloatBall.PLUGIN_TYPE);
        if (iFloatBall == null) {
            WelretiaSDK.getInstance().getLogUtil().progress("加载默认FloatBall插件: ");
            iFloatBall = new WelretiaDefaultFloatBall();
        }
    }

    public void initFloatBall(Activity activity) {
        if (iFloatBall == null) {
            Log.e("WelretiaSDK", "The FloatBall plugin is not inited or inited failed.");
            return;
        }
        iFloatBall.InitFloatBall(activity);
    }

    /**
     * All four strings go to the plugin unchecked, so null values reach it as they are.
     */
    public void showFloatBall(String token, String userName, String userID,String iconUrl) {
        if (iFloatBall == null) {
            Log.e("WelretiaSDK", "The FloatBall plugin is not inited or inited failed.");
            return;
        }
        iFloatBall.ShowFloatBall(token, userName,userID,iconUrl);
    }

}
