package com.welretia.sdk.plugin;

import com.welretia.sdk.WelretiaSDK;
import com.welretia.sdk.IAds;
import com.welretia.sdk.IAdsListener;
import com.welretia.sdk.IExtraAds;
import com.welretia.sdk.PluginFactory;
import com.welretia.sdk.impl.WelretiaDefaultAds;
import com.welretia.sdk.utils.operation.ProxyManager;
import com.welretia.sdk.utils.operation.SwitchManager;

/**
 * Lazy singleton over ads plugin 7. getInstance is not synchronized, so the first call should come
 * from a single thread.
 */
public class WelretiaAds {
    private static WelretiaAds instance;

    private IAds adPlugin;

    private WelretiaAds() {
    }

    public static WelretiaAds getInstance() {
        if (instance == null) {
            instance = new WelretiaAds();
        }
        return instance;
    }

    /**
     * adPlugin is never null after this returns; the stored instance is the proxy-wrapped plugin,
     * or a second raw load, or WelretiaDefaultAds.
     */
    public void init() {
        //先尝试获取经过代理包装的广告实例
        adPlugin = initUncheck();
        if (adPlugin != null) {
            return;
        }

        //广告实例获取失败，再次尝试初始化广告插件
        adPlugin = (IAds) PluginFactory.getInstance().initPlugin(IAds.PLUGIN_TYPE);
        //初始化失败时，给用户提供默认的广告插件
        if (adPlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().progress("加载默认广告插件: " + "WelretiaDefaultAds");
            adPlugin = new WelretiaDefaultAds();
        }
    }

    /**
     * Sets adPlugin to the unwrapped plugin and returns the proxy. Called alone, it leaves
     * adPlugin holding the raw instance; init replaces it with the proxy.
     */
    public IAds initUncheck() {
        //先尝试获取广告插件实例
        adPlugin = (IAds) PluginFactory.getInstance().initPlugin(IAds.PLUGIN_TYPE);
        //已集成广告，通过代理包装广告实例
        if (adPlugin != null) {
            SwitchManager.getInstance().init();
            ProxyManager adsProxyManager = new ProxyManager(adPlugin);
            return (IAds) adsProxyManager.init();

        }
        return null;
    }

    public void bannerAd() {
        if (adPlugin == null) {
            return;
        }

        adPlugin.bannerAd();
    }

    /**
     * Goes through WelretiaSDK; interstitialAds is the direct call to adPlugin.
     */
    public void interstitialAd() {
        WelretiaSDK.getInstance().interstitialAd();
    }

    public void interstitialAds() {
        if (adPlugin == null) {
            return;
        }

        adPlugin.interstitialAd();
    }

    public void rewardedVideoAd(IAdsListener listener) {
        WelretiaSDK.getInstance().rewardedVideoAd(listener);
    }

    public void rewardedVideoAds(IAdsListener listener) {
        if (adPlugin == null) {
            return;
        }

        if (listener == null) {
            WelretiaSDK.getInstance().getLogUtil().error("rewaredVideoAd with null listener");
            return;
        }

        adPlugin.rewardedVideoAd(listener);
    }

    private IExtraAds extraAdsPlugin;

    /**
     * Reloads plugin 7 on every call and casts it to IExtraAds, which throws ClassCastException if
     * that plugin does not implement it. Without a plugin, WelretiaDefaultAds shows its icon ad.
     */
    public void iconAds() {
        extraAdsPlugin = (IExtraAds) PluginFactory.getInstance().initPlugin(IAds.PLUGIN_TYPE);
        if (extraAdsPlugin == null) {
            WelretiaSDK.getInstance().getLogUtil().progress("加载默认广告插件: " + "WelretiaDefaultAds");
            extraAdsPlugin = new WelretiaDefaultAds();
        }
        extraAdsPlugin.extraAdsOne();
    }
}
