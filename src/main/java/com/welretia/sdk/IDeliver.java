package com.welretia.sdk;

import java.util.List;

/**
 * Description: 礼包组件接口
 */
public interface IDeliver extends IPlugin {

    /**
     * Plugin type 8. Both calls report their outcome only through the listener argument.
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_DELIVER;

    /**
     * 查询全部订单
     */
    void queryInventory(String mKey, List<String> data,IQueryListener mListener);

    /**
     * 消耗订单
     */
    void consumePurchase(String orderId, String productId, String data ,IConsumeListener mListener);
}
