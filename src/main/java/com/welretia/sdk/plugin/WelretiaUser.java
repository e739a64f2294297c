/*
 * Routes account actions from the game to a user plugin held by a lazily created singleton. init()
 * loads the plugin through the plugin factory and falls back to a default implementation built
 * from the SDK context. Each action logs its invocation, returns quietly if no plugin is loaded,
 * and otherwise forwards the call unchanged. extMethodOne resolves its own plugin on every call,
 * independent of init().
 */
package com.welretia.sdk.plugin;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IExtraUser;
import com.welretia.sdk.IUser;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.UserExtraData;
import com.welretia.sdk.impl.WelretiaDefaultUser;

public class WelretiaUser {
    private static WelretiaUser instance;
    private IUser userPlugin;
    private IExtraUser extraUserPlugin;

    private WelretiaUser(){

    }

    /**
     * When the factory yields nothing, the default user is created and onChannelInitialized is
     * signalled here; with a factory plugin this method does not signal it.
     */
    public void init(){
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(IUser.PLUGIN_TYPE);
        if(userPlugin == null){
            WelretiaSDK.getInstance().getLogUtil().progress("加载默认用户插件: WelretiaDefaultUser");
            userPlugin = new WelretiaDefaultUser(WelretiaSDK.getInstance().getContext());
            WelretiaSDK.getInstance().onChannelInitialized();
        }
        WelretiaSDK.getInstance().getLogUtil().progress("after WelretiaUser.init(), this instance is " + this + ", userPlugin is "+ userPlugin);
    }

    public static WelretiaUser getInstance(){
        if(instance == null){
            WelretiaSDK.getInstance().getLogUtil().invocation("new WelretiaUser()");
            instance = new WelretiaUser();
        }
        return instance;
    }

    /**
     * Returns false until init() has loaded a plugin, so callers can probe support before invoking
     * an action.
     */
    public boolean isSupport(String method){
        if(null == userPlugin){
            return false;
        }
        return userPlugin.isSupportMethod(method);
    }

    /**
     * Shared guard for the action methods: it logs and returns true while no plugin is loaded, so
     * each caller returns early instead of throwing.
     */
    private boolean userPluginNotExisted() {
        if (userPlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().invocation("userPlugin not existed");
            return true;
        }
        return false;
    }

    public void login(){
        WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaUser.login invoked");
        if(userPluginNotExisted()){return;}
        userPlugin.login();
    }

    public void login(String customData){
        WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaUser.login(customData) invoked");
        if(userPluginNotExisted()){return;}
        // The string overload goes to loginCustom, not login, and passes customData through
        // unchanged.
        userPlugin.loginCustom(customData);
    }

    public void switchLogin(){
        WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaUser.switchLogin invoked");
        if(userPluginNotExisted()){return;}
        userPlugin.switchLogin();
    }

    public void showAccountCenter(){
        WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaUser.showAccountCenter invoked");
        if(userPluginNotExisted()){return;}
        userPlugin.showAccountCenter();
    }

    public void logout(){
        WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaUser.logout invoked");
        if(userPluginNotExisted()){return;}
        userPlugin.logout();
    }

    public void submitExtraData(UserExtraData extraData){
        WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaUser.submitExtraData invoked");
        if(userPluginNotExisted()){return;}
        userPlugin.submitExtraData(extraData);
    }

    public void exit(){
        WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaUser.exit invoked");
        if(userPluginNotExisted()){return;}
        userPlugin.exit();
    }

    public void postGiftCode(String code) {
        WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaUser.postGiftCode invoked");
        if (userPluginNotExisted()) {
            return;
        }
        userPlugin.postGiftCode(code);
    }

    public void extMethodOne(){
        // The factory is queried again on each call and the result replaces extraUserPlugin. A
        // null result falls back to a fresh default user, so extMethodOne always has a target.
        extraUserPlugin = (IExtraUser) PluginFactory.getInstance().initPlugin(IUser.PLUGIN_TYPE);
        if(null == extraUserPlugin){
            WelretiaSDK.getInstance().getLogUtil().progress("extraUserPlugin is null");
            extraUserPlugin = new WelretiaDefaultUser(WelretiaSDK.getInstance().getContext());
        }
        WelretiaSDK.getInstance().getLogUtil().invocation("WelretiaUser.extMethod invoked");
        extraUserPlugin.extMethodOne();
    }
}
