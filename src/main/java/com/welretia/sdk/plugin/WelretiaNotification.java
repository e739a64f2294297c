/*
 * Routes notification display and the more-games screen to the plugin chosen at init, held in one
 * lazily created shared instance. Because init falls back to a default, the null checks only
 * matter for calls made before init. Those calls return quietly, or answer false in the case of
 * isSupport.
 */
package com.welretia.sdk.plugin;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.INotification;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.impl.WelretiaDefaultNotification;

public class WelretiaNotification {
    private static WelretiaNotification instance;
    private INotification notificationPlugin;

    private WelretiaNotification() {
    }

    public static WelretiaNotification getInstance() {
        if (instance == null) {
            instance = new WelretiaNotification();
        }
        return instance;
    }

    /**
     * When plugin 9 is missing, WelretiaDefaultNotification stands in.
     */
    public void init() {
        notificationPlugin = (INotification) PluginFactory.getInstance().initPlugin(INotification.PLUGIN_TYPE);
        if (notificationPlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().progress("加载默认通知插件: " + "WelretiaDefaultNotification");
            notificationPlugin = new WelretiaDefaultNotification();
        }
    }

    /**
     * Before init this answers false without asking any plugin; afterwards the loaded or default
     * plugin decides.
     */
    public boolean isSupport(String functionName) {
        if (notificationPlugin == null) {
            return false;
        }

        return notificationPlugin.isSupportMethod(functionName);
    }

    /**
     * Callers use this method name; it forwards to showNotification on the plugin.
     */
    public void showNofitication() {
        if (notificationPlugin == null) {
            return;
        }

        notificationPlugin.showNotification();
    }

    public void showMoregame(){
        if (notificationPlugin == null) {
            return;
        }

        notificationPlugin.showMoregame();
    }

}
