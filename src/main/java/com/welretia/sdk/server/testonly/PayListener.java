package com.welretia.sdk.server.testonly;

public interface PayListener {
    /**
     * 支付结果返回
     *
     * @param payResult 支付结果
     * @param orderId   订单号
     * @param msg       支付状态信息
     */
    void result(boolean payResult, String orderId, String msg);
}
