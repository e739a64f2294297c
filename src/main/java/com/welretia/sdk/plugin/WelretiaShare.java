/*
 * Gives callers one shared entry point to a share plugin. init() asks the plugin factory for a
 * share plugin and falls back to a default implementation when none is found. Only a plugin from
 * the factory triggers the SDK-wide QQ/WeChat registration. isSupport guards against an unloaded
 * plugin, while the other forwarding methods need init() to have run first.
 */
package com.welretia.sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IShare;
import com.welretia.sdk.IShareUiListener;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.impl.WelretiaDefaultShare;

public class WelretiaShare {
    private static WelretiaShare instance;
    private IShare sharePlugin;
    private WelretiaShare(){

    }

    /**
     * @return WelretiaShare 对象
     */
    public static WelretiaShare getInstance(){
        // Created lazily on the first call and reused afterwards; the constructor does nothing, so
        // loading the plugin is the separate init() step.
        if(instance == null){
            instance = new WelretiaShare();
        }
        return instance;
    }

    /**
     * 初始化 Share 插件
     */
    public void init() {
        sharePlugin = (IShare) PluginFactory.getInstance().initPlugin(IShare.PLUGIN_TYPE);
        if (sharePlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().progress("加载默认Share插件: ");
            sharePlugin = new WelretiaDefaultShare();
        } else {
            // Registration is requested only for a factory-loaded plugin; the default share never
            // reaches this branch.
            WelretiaSDK.getInstance().ShareRegToQQ_WX();
        }
    }

    public void ShareRegToQQ_WX(String QQ_APP_ID, String WX_APP_ID){
        // Requires init() first; sharePlugin is dereferenced without a check. IShare takes the
        // WeChat id first.
        sharePlugin.ShareRegToQQ_WX(WelretiaSDK.getInstance().getContext(), WX_APP_ID, QQ_APP_ID);
    }

    /**
     * 判断插件是否存在及方法是否可执行
     */
    public boolean isSupport(String method){
        if(isPluginInited()){
            return sharePlugin.isSupportMethod(method);
        }else{
            return false;
        }
    }

    /**
     * Forwarded without the null check that isSupport uses, so a call before init() throws a
     * NullPointerException.
     */
    public void ShareToShow(Activity tiedActivity, String shareId,IShareUiListener listener) {
        sharePlugin.ShareToShow(tiedActivity,shareId, listener);
    }

    /**
     * 检查插件是否已被初始化或是否初始化失败，在调用插件方法前都需要检查
     */
    private boolean isPluginInited() {
        if (null == sharePlugin) {
            Log.e("WelretiaSDK", "The share plugin is not inited or inited failed.");
            return false;
        }
        return true;
    }
}
