package com.welretia.sdk;

/**
 * Description:青畅CS组件结果回调
 */
public interface ICSPhoneUiListener {
    /**
     * 返回web_openurl地址
     */
    void onSucceed(String web_openurl);
    /**
     * 请求接口失败
     */
    void onFailed();
}
