package com.welretia.sdk;

/**
 * Description:分享组件结果回调
 */
public interface IShareUiListener {
    /**
     * 分享成功
     */
    void onSucceed();
    /**
     * 分享失败
     */
    void onFailed(String msg);
}
