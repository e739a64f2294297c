package com.welretia.sdk;

import android.app.Activity;

public interface IFloatBall extends IPlugin {

    /**
     * Plugin type 13, named "FloatBall" by Constants.pluginTypeNameOf.
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_FLOATBALL;

    /**
     * 初始化悬浮球
     *
     * @param activity 上下文
     */
    void InitFloatBall(Activity activity);

    /**
     * 显示悬浮球
     *  @param rurl   跳转地址
     * @param qqhao  QQ号
     * @param wxhao  微信号
     * @param wxgzhhao  微信公众号
     */
    void ShowFloatBall(String rurl, String qqhao, String wxhao, String wxgzhhao);
}
