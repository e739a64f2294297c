/*
 * Implements every listener interface a game hands the SDK in these tests, turning each callback
 * into one string in calls and keeping its argument in value. Tests read calls directly or block
 * on await. await drives the main looper through TestSupport.await until the expected number of
 * callbacks has arrived.
 */
package com.welretia.sdk;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.welretia.sdk.server.Inventory;
import com.welretia.sdk.server.json.NewOrderData;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what the SDK reports to a game's listeners, one line per call; a call off the main
 * thread is marked "(off main)".
 */
public class Recorder implements IInitListener, IPayListener, IConsumeListener, IQueryListener,
        INewOrderListener, IAdsListener, IShareUiListener, ICSPhoneUiListener, OnTuInitListener {
    public final List<String> calls = new ArrayList<>();
    /**
     * Holds the argument of the latest callback, or null for callbacks without one; each call
     * overwrites it.
     */
    public Object value;

    /**
     * Synchronized so that callbacks from background threads do not interleave the value write and
     * the list add.
     */
    private synchronized void record(String call, Object value) {
        this.value = value;
        // Looper.myLooper() is null on a thread without a looper, so calls from such threads are
        // marked off main as well.
        calls.add(Looper.myLooper() == Looper.getMainLooper() ? call : call + " (off main)");
    }

    /** Waits for this many calls and answers the last. */
    public String await(int count) {
        TestSupport.await(() -> calls.size() >= count);
        // Waiting stops at count or more calls, and this check then fails if more than count
        // arrived. For example, await(1) after init fails if both onInitialized and
        // onInitializeFailed came.
        assertEquals(calls.toString(), count, calls.size());
        return calls.get(count - 1);
    }

    /**
     * Several interfaces declare the same method, such as onSuccess() or onFailed(String). One
     * override here answers for all of them, and the overloads are told apart by their parameters.
     */
    @Override public void onInitialized(UserInfo userInfo) { record("onInitialized", userInfo); }
    @Override public void onInitializeFailed(String msg) { record("onInitializeFailed " + msg, msg); }
    @Override public void onPaid(PayResult payResult) { record("onPaid " + payResult, payResult); }
    @Override public void onPayFailed(String msg) { record("onPayFailed " + msg, msg); }
    @Override public void onSuccess() { record("onSuccess", null); }
    @Override public void onFailure(String msg) { record("onFailure " + msg, msg); }
    @Override public void onSuccess(Inventory inventory) { record("onSuccess " + inventory, inventory); }
    @Override public void onSuccess(NewOrderData data) { record("onSuccess " + data, data); }
    @Override public void onAdsLoaded() { record("onAdsLoaded", null); }
    @Override public void onAdsComplete() { record("onAdsComplete", null); }
    @Override public void onSucceed() { record("onSucceed", null); }
    @Override public void onFailed(String msg) { record("onFailed " + msg, msg); }
    @Override public void onSucceed(String text) { record("onSucceed " + text, text); }
    @Override public void onFailed() { record("onFailed", null); }
}
