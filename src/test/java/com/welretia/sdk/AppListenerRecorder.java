package com.welretia.sdk;

import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * A proxy application as a channel names one in AT_APPLICATION_PROXY_NAME; Game stands for the
 * game's own (AT_Game_Application).
 */
public class AppListenerRecorder implements IApplicationListener {
    public static final List<String> calls = new ArrayList<>();

    private void record(String event) {
        calls.add(getClass().getSimpleName() + " " + event);
    }

    @Override public void onProxyCreate() { record("create"); }
    @Override public void onProxyAttachBaseContext(Context base) { record("attach"); }
    @Override public void onProxyConfigurationChanged(Configuration newConfig) { record("configuration"); }
    @Override public void onTerminate() { record("terminate"); }

    public static class Game extends AppListenerRecorder {
    }
}
