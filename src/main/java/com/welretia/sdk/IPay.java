package com.welretia.sdk;

/**
 * Description: 支付组件接口
 */
public interface IPay extends IPlugin {

    /**
     * 支付插件类型
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_PAY;

    /**
     * 发起支付
     *
     * @param payParams 支付参数
     */
    void pay(PayParams payParams);
}
