package com.welretia.sdk;

/**
 * Description: 用户组件接口
 */
public interface IUser extends IPlugin {

    /**
     * Plugin type 1, named "User" by Constants.pluginTypeNameOf. showAccountCenter is the only
     * method here that returns a value.
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_USER;

    /**
     * 登录
     */
    void login();
    void loginCustom(String userName);
    /**
     * 显示切换用户
     */
    void switchLogin();
    /**
     * 显示用户面板
     */
    boolean showAccountCenter();

    /**
     * 登出
     */
    void logout();

    /**
     * 提交扩展数据
     *
     * @param data 提交扩展数据
     */
    void submitExtraData(UserExtraData data);

    /**
     * 退出面板
     */
    void exit();

    /**
     * 获取礼包
     */
    void postGiftCode(String giftCode);

    /**
     * 实名制
     */
    void realNameRegister();

    /**
     * 检查防沉迷
     */
    void queryAntiAddiction();
}
