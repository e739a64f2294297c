package com.welretia.sdk;

import android.app.Activity;
import android.content.Context;

/**
 * Description: 分享组件接口
 */
public interface IShare extends IPlugin {

    /**
     * Plugin type 4. ShareToShow takes the share type as a string, such as "11" or "12".
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_SHARE;

    /**
     * 第三方分享初始化注册
     */
    void ShareRegToQQ_WX(Context context, String wx_appid, String qq_appid);


    /**
     * 分享
     *
     * @param activity 上下文
     * @param type     11QQ好友/12微信好友
     * @param listener 结果回调
     */
    void ShareToShow(Activity activity, String type, IShareUiListener listener);
}
