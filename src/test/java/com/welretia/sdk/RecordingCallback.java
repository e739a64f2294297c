/*
 * Implements both the activity callback and the fragment lifecycle callback by appending "name
 * event" to a list it is given. Several instances can share one list, so a test sees the
 * interleaving of callbacks as a single sequence, which is how LifecycleTest compares it.
 */
package com.welretia.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.List;

/**
 * Records the activity and fragment events it is handed, under its name, in a shared list.
 */
public class RecordingCallback implements IActivityCallback, ILifecycleCallback {
    private final String name;
    /**
     * Owned by the test and not copied, so every instance built with the same list appends to it.
     */
    private final List<String> calls;

    public RecordingCallback(String name, List<String> calls) {
        this.name = name;
        this.calls = calls;
    }

    private void record(String event) {
        calls.add(name + " " + event);
    }

    /**
     * attachBaseContext is recorded like the rest, though none of LifecycleTest's expected lists
     * contain it.
     */
    @Override public void attachBaseContext(Context base) { record("attachBaseContext"); }
    @Override public void onCreate() { record("onCreate"); }
    @Override public void onCreateView() { record("onCreateView"); }
    @Override public void onStart() { record("onStart"); }
    @Override public void onResume() { record("onResume"); }
    @Override public void onPause() { record("onPause"); }
    @Override public void onStop() { record("onStop"); }
    @Override public void onDestroy() { record("onDestroy"); }
    @Override public void onBackPressed() { record("onBackPressed"); }
    @Override public void onRestart() { record("onRestart"); }
    /**
     * The parameters are ignored and only the event name is recorded, so tests can pass empty
     * arrays.
     */
    @Override public void onRequestPermissionResult(int requestCode, String[] permissions, int[] results) { record("onRequestPermissionResult"); }
    @Override public void onConfigurationChanged(Configuration newConfig) { record("onConfigurationChanged"); }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { record("onActivityResult"); }
    @Override public void onNewIntent(Intent newIntent) { record("onNewIntent"); }
}
