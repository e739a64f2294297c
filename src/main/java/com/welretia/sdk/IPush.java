package com.welretia.sdk;

/**
 * Description: 推送组件接口
 */
public interface IPush extends IPlugin {

    /**
     * 推送插件类型
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_PUSH;

    /**
     * 开始推送
     */
    void startPush();

    /**
     * 暂停接收推送
     */
    void stopPush();

    /**
     * 增加tag
     *
     * @param tags 一个或多个tag
     */
    void addTags(String... tags);

    /**
     * 删除tag
     *
     * @param tags 一个或多个tag
     */
    void removeTags(String... tags);

    /**
     * 增加别名 登录成功后设置
     *
     * @param alias 别名
     */
    void addAlias(String alias);

    /**
     * 删除别名 退出登录后删除
     *
     * @param alias 别名
     */
    void removeAlias(String alias);

    /**
     * 发送本地通知
     *
     * @param data 数据
     */
    void scheduleNotification(String data);
}
