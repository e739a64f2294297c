/*
 * Defines the integer type codes that the plugin interfaces expose as PLUGIN_TYPE, plus the SDK
 * version string. It also maps a type code back to a readable name.
 */
package com.welretia.sdk;

/**
 * Description:
 */
public class Constants {

    /**
     * 版本号
     */
    public static final String VERSION_CODE = "v4.1.8b20211220";

    /**
     * 用户插件类型
     */
    public static final int PLUGIN_TYPE_USER = 1;

    /**
     * 支付插件类型
     */
    public static final int PLUGIN_TYPE_PAY = 2;

    /**
     * 推送类型
     */
    public static final int PLUGIN_TYPE_PUSH = 3;

    /**
     * 分享类型
     */
    public static final int PLUGIN_TYPE_SHARE = 4;

    /**
     * 统计类型
     */
    public static final int PLUGIN_TYPE_ANALYTICS = 5;

    /**
     * 下载类型
     */
    public static final int PLUGIN_TYPE_DOWNLOAD = 6;

    /**
     * 广告类型
     */
    public static final int PLUGIN_TYPE_ADS = 7;

    /**
     * 投放类型
     */
    public static final int PLUGIN_TYPE_DELIVER = 8;

    /**
     * 通知类型
     */
    public static final int PLUGIN_TYPE_NOTIFICATION = 9;

    /**
     * 其他广告
     */
    public static final int PLUGIN_TYPE_OTHERADS = 11;

    /**
     * 第三方CS
     */
    public static final int PLUGIN_TYPE_CSPHONE = 12;

    /**
     * 悬浮球
     */
    public static final int PLUGIN_TYPE_FLOATBALL = 13;

    /**
     * 插件类型名称
     */
    public static String pluginTypeNameOf(int pluginType) {
        // The case labels can use the type codes only because they are static final int
        // compile-time constants. Each case returns a fixed English name. Most names follow the
        // constant names, but PLUGIN_TYPE_ANALYTICS yields "Analysis".
        switch (pluginType) {
            case Constants.PLUGIN_TYPE_USER:
                return "User";
            case Constants.PLUGIN_TYPE_PAY:
                return "Pay";
            case Constants.PLUGIN_TYPE_PUSH:
                return "Push";
            case Constants.PLUGIN_TYPE_SHARE:
                return "Share";
            case Constants.PLUGIN_TYPE_ANALYTICS:
                return "Analysis";
            case Constants.PLUGIN_TYPE_DOWNLOAD:
                return "Download";
            case Constants.PLUGIN_TYPE_ADS:
                return "Ads";
            case Constants.PLUGIN_TYPE_DELIVER:
                return "Deliver";
            case Constants.PLUGIN_TYPE_NOTIFICATION:
                return "Notification";
            case Constants.PLUGIN_TYPE_OTHERADS:
                return "OtherAds";
            case Constants.PLUGIN_TYPE_CSPHONE:
                return "CSPhone";
            case Constants.PLUGIN_TYPE_FLOATBALL:
                return "FloatBall";
        }
        // Any code without a case reaches this line. For example, pluginTypeNameOf(10) returns
        // "Unknown" because no constant uses 10. So do 0, negative values and anything above 13.
        return "Unknown";
    }
}
