package com.welretia.sdk;

/**
 * Description: 广告接口
 */
public interface IAds {

    /**
     * Plugin type 7. Unlike most plugin interfaces here, IAds does not extend IPlugin.
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_ADS;

    /**
     * 展示广告
     */
    void bannerAd();

    /**
     * 展示视频广告
     * @param mListener 结果回调
     */
    void rewardedVideoAd(IAdsListener mListener);

    void interstitialAd();
}
