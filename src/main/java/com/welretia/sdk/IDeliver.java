/*
 * Declares the deliver plugin contract: query a user's purchases for given product ids, then
 * consume them one by one, each reporting through a listener.
 */
package com.welretia.sdk;

import java.util.List;

/**
 * Description: 礼包组件接口
 */
public interface IDeliver extends IPlugin {

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_DELIVER;

    /**
     * 查询全部订单
     */
    void queryInventory(String userId, List<String> productIds,IQueryListener listener);

    /**
     * 消耗订单
     */
    void consumePurchase(String productId, String extension, String orderId ,IConsumeListener listener);
}
