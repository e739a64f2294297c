package com.welretia.sdk.server.testonly;

public interface PayListener {
    /**
     * 支付结果返回
     *
     * @param isSuccess 支付结果
     * @param productId 商品ID
     * @param msg       支付状态信息
     */
    void result(boolean isSuccess, String productId, String msg);
}
