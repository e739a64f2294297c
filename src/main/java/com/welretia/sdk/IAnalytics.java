package com.welretia.sdk;

import java.util.Map;

/**
 * Description: 统计组件接口
 */
public interface IAnalytics extends IPlugin {

    /**
     * Plugin type 5, named "Analysis" by Constants.pluginTypeNameOf.
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_ANALYTICS;

    /**
     * 登录请求
     * @param account 登录账号
     * @param server 登录服务器
     *
     */
    void login(String account, String server);

    /**
     * 登录成功
     */
    void login(String account);

    /**
     * 退出登录
     */
    void logout();

    /**
     * 充值请求(平台服务器发起充值请求之前调用)
     * @param amount 金额
     * @param currencyType CNY-人民币/USD-美元
     */
    void chargeRequest(String orderId, String currencyType, double amount);

    /**
     * 上报充值结果(充值成功回调)
     */
    void chargeSuccess(String orderId, String currencyType, double amount);

    /**
     * 上报事件
     */
    void event(String eventId, Map<String, Object> eventParams);

    /**
     * 开始关卡
     */
    void startLevel(String levelName);

    /**
     * 关卡失败
     */
    void failLevel(String levelName);

    /**
     * 完成关卡
     */
    void finishLevel(String levelName);

    /**
     * 开始任务
     */
    void startTask(String taskId, String taskName);

    /**
     * 任务失败
     */
    void failTask(String taskId);

    /**
     * 任务完成
     */
    void finishTask(String taskId);

    /**
     * 设置用户等级
     */
    void levelup(int level);

    /**
     * 充值金额
     */
    void pay(double amount, int payType);

    /**
     * 购买物品
     */
    void buy(String itemName, int itemNumber, double consumePoint);

    /**
     * 使用物品
     */
    void use(String itemName, int itemNumber, double consumePoint);


    /**
     * Reports items granted rather than bought or used. reason is passed as a plain integer code,
     * and itemNumber and consumePoint follow the same order as buy and use.
     */
    void bonus(String itemName, int itemNumber, double consumePoint, int reason);

}
