package com.welretia.sdk;

/**
 * Description:广告组件结果回调
 */
public interface IAdsListener {
    /**
     * 加载广告成功
     */
    void onAdsLoaded();
    /**
     * 加载广告完成
     */
    void onAdsComplete();
}
