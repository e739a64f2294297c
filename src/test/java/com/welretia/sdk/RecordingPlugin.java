/*
 * Implements the analytics, ads and customer-service plug-in interfaces at once, so one class can
 * be named under any of those types in plugin_config.properties. Each call the tests check is
 * appended as a text line to a static list. The remaining analytics calls are accepted and
 * ignored.
 */
package com.welretia.sdk;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A channel plug-in as a channel would give one, for analytics (type 5 in plugin_config.properties),
 * ads (7) and customer service (12): it records each call.
 */
public class RecordingPlugin implements IAnalytics, IAds, ICSPhone {
    /**
     * Static because the config names only the class, so the tests cannot hold the instance.
     * CopyOnWriteArrayList lets calls added on other threads be read while a test iterates.
     * PluginsTest clears the list after each test.
     */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Claims support for any method name, so no call is held back for lack of support.
     */
    @Override public boolean isSupportMethod(String methodName) { return true; }
    @Override public void login(String account, String server) { calls.add("login " + account + " " + server); }
    @Override public void login(String account) { calls.add("login " + account); }
    @Override public void logout() { calls.add("logout"); }
    /**
     * Amounts print as doubles, so 2.5 gives "chargeRequest cp-1 100golds 2.5".
     */
    @Override public void chargeRequest(String orderId, String currencyType, double amount) { calls.add("chargeRequest " + orderId + " " + currencyType + " " + amount); }
    @Override public void chargeSuccess(String orderId, String currencyType, double amount) { calls.add("chargeSuccess " + orderId + " " + currencyType + " " + amount); }
    /**
     * eventParams prints through the Map's toString, for example {key=value}.
     */
    @Override public void event(String eventId, Map<String, Object> eventParams) { calls.add("event " + eventId + " " + eventParams); }
    /**
     * Level, task and item calls record nothing, and no test checks them.
     */
    @Override public void startLevel(String levelName) { }
    @Override public void failLevel(String levelName) { }
    @Override public void finishLevel(String levelName) { }
    @Override public void startTask(String taskId, String taskName) { }
    @Override public void failTask(String taskId) { }
    @Override public void finishTask(String taskId) { }
    @Override public void levelup(int level) { }
    @Override public void pay(double amount, int payType) { }
    @Override public void buy(String itemName, int itemNumber, double consumePoint) { }
    @Override public void use(String itemName, int itemNumber, double consumePoint) { }
    @Override public void bonus(String itemName, int itemNumber, double consumePoint, int reason) { }
    @Override public void bannerAd() { calls.add("bannerAd"); }
    /**
     * The listener is neither called nor stored, so a caller waiting on it gets no answer from
     * this plug-in.
     */
    @Override public void rewardedVideoAd(IAdsListener listener) { calls.add("rewardedVideoAd"); }
    @Override public void interstitialAd() { calls.add("interstitialAd"); }
    /**
     * As with rewardedVideoAd, the listener is never called; any answer a test records comes from
     * the SDK around this plug-in.
     */
    @Override public void CSContactInformation(String openid, ICSPhoneUiListener listener) { calls.add("CSContactInformation"); }
}
