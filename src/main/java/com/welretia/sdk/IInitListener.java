package com.welretia.sdk;

/**
 * Description: 初始化组件结果回调
 */
public interface IInitListener {

    /**
     * 初始化成功
     *
     * @param userInfo 用户信息
     */
    void onInitialized(UserInfo userInfo);

    /**
     * 初始化失败
     *
     * @param errorMsg 错误信息
     */
    void onInitializeFailed(String errorMsg);
}
