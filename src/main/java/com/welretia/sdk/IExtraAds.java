/*
 * Five argument-less extension hooks for an ads plugin; none returns anything.
 */
package com.welretia.sdk;

/**
 * Description: 广告组件扩展接口
 */
public interface IExtraAds {

    void extraAdsOne();
    void extraAdsTwo();
    void extraAdsThree();
    void extraAdsFour();
    void extraAdsFive();
}
