package com.welretia.sdk;

import com.welretia.sdk.server.json.NewOrderData;

/**
 * Description:
 */
public interface INewOrderListener {

    /**
     * 成功
     *
     * @param data 订单数据
     */
    void onSuccess(NewOrderData data);

    /**
     * 失败
     *
     * @param msg 错误信息
     */
    void onFailure(String msg);
}
