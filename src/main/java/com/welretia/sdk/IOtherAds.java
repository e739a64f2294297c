/*
 * Contract for a third-party ad plugin. Init takes a context, an activity, a debug flag and an EEA
 * consent flag, and reports through OnAdsInitListener. Three numbered groups of L, S and plain
 * Eidos calls follow, and each reports through listeners.
 */
package com.welretia.sdk;

import android.app.Activity;
import android.content.Context;

public interface IOtherAds extends IPlugin{

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_OTHERADS;

    /**
     * IAB第三方广告组件初始化
     * @param context 上下文
     *  @param activity 上下文
     *   @param isdebug 是否调试模式
     *  @param isrequestLocationInEeas  GDPR欧盟同意政策
     *  @param mOnAdsInitListener  结果回调
     */
    void Init(Context context, Activity activity, boolean isdebug, boolean isrequestLocationInEeas, OnAdsInitListener mOnAdsInitListener);

    void LEidos1(OnTuInitListener listener);
    void SEidos1(OnAdsSplashListener listener);
    void Eidos1(OnTuInitListener listener);

    void LEidos2(OnTuInitListener listener);
    void SEidos2(OnTuInitListener listener);
    void Eidos2(OnTuInitListener listener);

    void LEidos3(OnTuInitListener listener);
    void SEidos3(IAdsListener adsListener);
    /**
     * Only group 3 reports through IAdsListener, and its plain call takes both listener types.
     */
    void Eidos3(OnTuInitListener listener, IAdsListener adsListener);


}
