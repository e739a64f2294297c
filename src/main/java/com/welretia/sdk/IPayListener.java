package com.welretia.sdk;

/**
 * Description:支付组件回调结果
 */
public interface IPayListener {
    /**
     * 支付成功
     *
     * @param payResult 支付结果(支付参数)
     */
    void onPaid(PayResult payResult);
    /**
     * 支付失败
     *
     * @param msg 错误信息
     */
    void onPayFailed(String msg);
}
