package com.welretia.sdk;

/**
 * Description:消耗完成回调函数
 */
public interface IConsumeListener {
    /**
     * 消耗成功
     */
    void onSuccess();
    /**
     * 消耗失败
     *
     * @param msg 错误信息
     */
    void onFailure(String msg);
}
