package com.welretia.sdk;

import android.app.Activity;
import android.content.Context;

public interface IOtherAds extends IPlugin{

    /**
     * Plugin type 11. This is separate from type 7, which IAds uses.
     */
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

    /**
     * The three numbered groups differ only in the callback types each method takes, as declared.
     */
    void LEidos1(OnTuInitListener leidoss);
    void SEidos1(OnAdsSplashListener lLishener);
    void Eidos1(OnTuInitListener leidoss);

    void LEidos2(OnTuInitListener leidoss);
    void SEidos2(OnTuInitListener leidoss);
    void Eidos2(OnTuInitListener leidoss);

    void LEidos3(OnTuInitListener leidoss);
    void SEidos3(IAdsListener lisnter);
    void Eidos3(OnTuInitListener leidoss, IAdsListener lisnter);


}
