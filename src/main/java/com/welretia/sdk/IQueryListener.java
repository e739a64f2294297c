package com.welretia.sdk;

import com.welretia.sdk.server.Inventory;

/**
 * Description:商品查询
 */
public interface IQueryListener {
    /**
     * 查询成功
     *
     * @param inventory
     */
    void onSuccess(Inventory inventory);
    /**
     * 查询失败
     *
     * @param msg 错误信息
     */
    void onFailure(String msg);

}
