/*
 * Loads the plugin for IOtherAds.PLUGIN_TYPE, or WelretiaDefaultOtherAds, and forwards the LEidos,
 * SEidos and Eidos calls to it after checking the plugin and one listener. The no-argument Init
 * picks an activity, starts the plugin's own initialization with the shared IsLoading flag, and
 * listens for three outcomes. Each outcome sets WelretiaSDK.TypeMode and posts a reload to the UI
 * thread: continuity sets 2 and change sets 1, both reloading this plugin, while failure sets 0
 * and initializes WelretiaAds instead. All state sits in one lazily created instance, except
 * IsLoading, which is static.
 */
package com.welretia.sdk.plugin;

import android.app.Activity;
import android.content.Context;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.IOtherAds;
import com.welretia.sdk.OnAdsInitListener;
import com.welretia.sdk.OnAdsSplashListener;
import com.welretia.sdk.OnTuInitListener;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.impl.WelretiaDefaultOtherAds;

/**
 * Facade over plugin 11, falling back to WelretiaDefaultOtherAds.
 */
public class WelretiaOtherAds {
    private static WelretiaOtherAds instance;

    /**
     * Null before the first init; init then fills it with the loaded plugin or the default.
     */
    private IOtherAds OtherPlugin;

    /**
     * Static, so it is shared beyond the instance; it starts as true and is read each time Init()
     * runs.
     */
    private static Boolean IsLoading = true;
    /**
     * Package-private. It is set by Init(Activity), or taken from WelretiaSDK when still null, and
     * then kept.
     */
    Activity activity;

    private WelretiaOtherAds() {
    }

    public static WelretiaOtherAds getInstance() {
        if (instance == null) {
            instance = new WelretiaOtherAds();
        }
        return instance;
    }

    /**
     * Each call reloads the plugin and replaces OtherPlugin; the onContinuity and onChange
     * callbacks below call it again.
     */
    public void init() {
        OtherPlugin = (IOtherAds) PluginFactory.getInstance().initPlugin(IOtherAds.PLUGIN_TYPE);
        if (OtherPlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().progress("加载默认ads插件: " );
            OtherPlugin = new WelretiaDefaultOtherAds();
        }
    }

    public boolean isSupport(String functionName) {
        if (OtherPlugin == null) {
            return false;
        }
        return OtherPlugin.isSupportMethod(functionName);
    }

    /**
     * Runs init first, so the plugin is reloaded on every call. A null initListener logs an error,
     * and the plugin's own Init is then skipped.
     */
    public void Init(Context context, Activity activity, boolean log, boolean isLoading,
                     OnAdsInitListener initListener) {
            init();
        if (OtherPlugin == null) {
            return;
        }
        if (initListener == null) {
            WelretiaSDK.getInstance().getLogUtil().error("AdsButton with null listener");
            return;
        }
        OtherPlugin.Init(context, activity, log, isLoading, initListener);
    }
    /**
     * The stored activity takes priority in Init(), which only falls back to the SDK context while
     * the field is null.
     */
    public void Init(Activity activity) {
        this.activity = activity;
        Init();
    }

    public void Init() {
        final Boolean isloading = IsLoading;
        // 如果当前的activity为null就等于游戏的activity
        if (activity == null) {
            // The SDK's getContext result is assigned to an Activity field. Once set, the field is
            // kept for every later call.
            activity = WelretiaSDK.getInstance().getContext();
        }
        // The same activity serves as both the Context and the Activity argument, and logging is
        // passed as true.
        Init(activity, activity, true, isloading, new OnAdsInitListener() {
            @Override
            public void onContinuity() {
                WelretiaSDK.getInstance().TypeMode = 2;
                // runOnUiThread runs the reload at once when already on the UI thread; otherwise
                // it queues the reload there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WelretiaOtherAds.getInstance().init();
                    }
                });
            }

            @Override
            public void onFailed(String msg) {
                // Mode 0 hands ads over to WelretiaAds and does not reload this plugin.
                WelretiaSDK.getInstance().TypeMode = 0;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WelretiaAds.getInstance().init();
                    }
                });
            }

            @Override
            public void onChange() {
                // Differs from onContinuity only in the TypeMode value written, 1 instead of 2.
                WelretiaSDK.getInstance().TypeMode = 1;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WelretiaOtherAds.getInstance().init();
                    }
                });
            }
        });
    }

    /**
     * This and the forwarding methods below share one pattern. With no plugin they return
     * silently, a null listener logs an error and returns, and otherwise the call reaches the
     * plugin unchanged.
     */
    public void LEidos1(OnTuInitListener initListener) {
        if (OtherPlugin == null) {
            return;
        }
        if (initListener == null) {
            WelretiaSDK.getInstance().getLogUtil().error("LoadingSplashAd with null listener");
            return;
        }
        OtherPlugin.LEidos1(initListener);
    }

    public void SEidos1(OnAdsSplashListener listener) {
        if (OtherPlugin == null) {
            return;
        }
        if (listener == null) {
            WelretiaSDK.getInstance().getLogUtil().error("ShowSplashAd with null listener");
            return;
        }
        OtherPlugin.SEidos1(listener);
    }

    public void Eidos1(OnTuInitListener listener) {
        if (OtherPlugin == null) {
            return;
        }
        if (listener == null) {
            WelretiaSDK.getInstance().getLogUtil().error("SplashAd with null listener");
            return;
        }
        OtherPlugin.Eidos1(listener);
    }

    public void LEidos2(OnTuInitListener initListener) {
        if (OtherPlugin == null) {
            return;
        }
        if (initListener == null) {
            WelretiaSDK.getInstance().getLogUtil().error("LoadingInterstitialAd with null listener");
            return;
        }
        OtherPlugin.LEidos2(initListener);
    }

    public void SEidos2(OnTuInitListener initListener) {
        if (OtherPlugin == null) {
            return;
        }
        if (initListener == null) {
            WelretiaSDK.getInstance().getLogUtil().error("ShowInterstitialAd with null listener");
            return;
        }
        OtherPlugin.SEidos2(initListener);
    }

    public void Eidos2(OnTuInitListener initListener) {
        if (OtherPlugin == null) {
            return;
        }
        if (initListener == null) {
            WelretiaSDK.getInstance().getLogUtil().error("interstitialAd with null listener");
            return;
        }

        OtherPlugin.Eidos2(initListener);
    }

    /**
     * Only initListener is checked here; listener may be null and is passed on as is.
     */
    public void Eidos3(OnTuInitListener initListener, IAdsListener listener) {
        if (OtherPlugin == null) {
            return;
        }
        if (initListener == null) {
            WelretiaSDK.getInstance().getLogUtil().error("rewaredVideoAd with null listener");
            return;
        }
        OtherPlugin.Eidos3(initListener,listener);
    }
    public void LEidos3(final OnTuInitListener initListener) {
        if (OtherPlugin == null) {
            return;
        }
        if (initListener == null) {
            WelretiaSDK.getInstance().getLogUtil().error("LoadingRewardedVideoAd with null listener");
            return;
        }
        OtherPlugin.LEidos3(initListener);
    }

    /**
     * Unlike Eidos3, the IAdsListener is the argument checked here.
     */
    public void SEidos3(IAdsListener listener) {
        if (OtherPlugin == null) {
            return;
        }
        if (listener == null) {
            WelretiaSDK.getInstance().getLogUtil().error("ShowRewardedVideoAd with null listener");
            return;
        }
        OtherPlugin.SEidos3(listener);
    }

    /**
     * Affects only Init() calls made after this, because Init() reads IsLoading when it starts.
     */
    public void SetIsLoading(Boolean isLoading) {
        IsLoading = isLoading;
    }
}
