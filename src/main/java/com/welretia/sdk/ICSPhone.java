package com.welretia.sdk;

public interface ICSPhone extends IPlugin{

    /**
     * Plugin type 12, named "CSPhone" by Constants.pluginTypeNameOf.
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_CSPHONE;

    /**
     * 插入青畅CS
     * @param openid  获得CS所需要的openid
     * @param mICSPhoneUiListener 结果回调
     */

    void CSContactInformation(String openid, ICSPhoneUiListener mICSPhoneUiListener);
}
