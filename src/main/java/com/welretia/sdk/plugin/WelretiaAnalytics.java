/*
 * Forwards analytics calls to the plugin that PluginFactory loads for IAnalytics.PLUGIN_TYPE:
 * logins, charges, custom events, levels, tasks, spending, items and level-ups. Unlike the ad, pay
 * and notification facades, init installs no default plugin. If loading yields null, every method
 * returns without effect and isSupport answers false. Calls made before init are dropped the same
 * way. One shared instance is created on the first getInstance call.
 */
package com.welretia.sdk.plugin;

import com.welretia.sdk.IAnalytics;
import com.welretia.sdk.PluginFactory;

import java.util.Map;

public class WelretiaAnalytics {
    private static WelretiaAnalytics instance;
    /**
     * Null until init, and also after an init whose load returned null; every method tests it
     * before forwarding.
     */
    private IAnalytics analyticsPlugin;

    private WelretiaAnalytics() {}

    public static WelretiaAnalytics getInstance() {
        if (instance == null) {
            instance = new WelretiaAnalytics();
        }
        return instance;
    }

    /**
     * Each call reloads the plugin and overwrites the field with no fallback, so a later null load
     * turns tracking off even if an earlier load had succeeded.
     */
    public void init() {
        analyticsPlugin = (IAnalytics) PluginFactory.getInstance().initPlugin(IAnalytics.PLUGIN_TYPE);
    }

    /**
     * False covers both a missing plugin and a plugin that rejects the name, and callers cannot
     * tell the two apart.
     */
    public boolean isSupport(String functionName) {
        if (analyticsPlugin == null) {
            return false;
        }

        return analyticsPlugin.isSupportMethod(functionName);
    }

    /**
     * Two-argument form; the plugin receives userType and userId unchanged, and the one-argument
     * form below passes only userId.
     */
    public void login(String userType, String userId) {
        if (analyticsPlugin == null) {
            return;
        }

        analyticsPlugin.login(userType, userId);
    }

    public void login(String userId) {
        if (analyticsPlugin == null) {
            return;
        }

        analyticsPlugin.login(userId);
    }

    public void logout() {
        if (analyticsPlugin == null) {
            return;
        }

        analyticsPlugin.logout();
    }

    /**
     * amount is forwarded as given. WelretiaPay passes price × buyNum, e.g. "2.5" × 4 = 10.0.
     */
    public void chargeRequest(String orderId, String productName, double amount) {
        if (analyticsPlugin == null) {
            return;
        }

        analyticsPlugin.chargeRequest(orderId, productName, amount);
    }

    /**
     * cashAmount is forwarded as given, with no comparison against the amount reported earlier
     * through chargeRequest for the same orderId.
     */
    public void chargeSuccess(String orderId, String productName, double cashAmount) {
        if (analyticsPlugin == null) {
            return;
        }

        analyticsPlugin.chargeSuccess(orderId, productName, cashAmount);
    }

    /**
     * params reaches the plugin as is, with no copy and no null check here.
     */
    public void event(String eventId, Map<String, Object> params) {
        if (analyticsPlugin == null) {
            return;
        }

        analyticsPlugin.event(eventId, params);
    }

    //游戏关卡规则
    public void startLevel(String level){
        if (analyticsPlugin == null) {
            return;
        }
        analyticsPlugin.startLevel(level);
    }

    public void failLevel(String level){
        if (analyticsPlugin == null) {
            return;
        }
        analyticsPlugin.failLevel(level);
    }
    public void finishLevel(String level){
        if (analyticsPlugin == null) {
            return;
        }
        analyticsPlugin.finishLevel(level);
    }

    //游戏任务规则
    public void startTask(String mission, String value){
        if (analyticsPlugin == null) {
            return;
        }
        analyticsPlugin.startTask(mission,value);
    }
    public void failTask(String mission){
        if (analyticsPlugin == null) {
            return;
        }
        analyticsPlugin.failTask(mission);
    }
    public void finishTask(String mission){
        if (analyticsPlugin == null) {
            return;
        }
        analyticsPlugin.finishTask(mission);
    }

    //游戏充值消费次数规则
    public void pay(double money,int level){
        // Records a spend event only; WelretiaPay.pay reports its charge through chargeRequest,
        // not through this method.
        if (analyticsPlugin == null) {
            return;
        }
        analyticsPlugin.pay( money,level);
    }

    //游戏道具获取规则
    public void buy(String item,int itemnumber,double priceInVirtualCurrency){
        if (analyticsPlugin == null) {
            return;
        }
        analyticsPlugin.buy(item,itemnumber,priceInVirtualCurrency);
    }
    //游戏道具消费规则
    public void use(String item,int itemNumber,double priceInVirtualCurrency){
        if (analyticsPlugin == null) {
            return;
        }
        analyticsPlugin.use(item,itemNumber,priceInVirtualCurrency);
    }
    //游戏赠送逻辑
    public void bonus(String item,int bonusNumber,double priceInVirtualCurrency,int bonusType){
        if (analyticsPlugin == null) {
            return;
        }
        analyticsPlugin.bonus(item,bonusNumber,priceInVirtualCurrency,bonusType);
    }
    //游戏升级规则
    public void levelup(int currlevel){
        if (analyticsPlugin == null) {
            return;
        }
        analyticsPlugin.levelup(currlevel);
    }
}
