/*
 * Holds a new-order request built from PayParams plus client, device and channel ids; generateSign
 * derives a signature from those values and never reads the stored sign.
 */
package com.welretia.sdk.server.json;

import com.welretia.sdk.PayParams;
import com.welretia.sdk.utils.EncryptUtils;

import lombok.Setter;
import lombok.ToString;

@ToString
public class NewOrderParams {

    /**
     * Joins two field groups and a literal with "/" before MD5; e.g. clientId "c", channelId 3,
     * deviceId "d" and roleId "r" give a first group "c3dr". A null payParams throws
     * NullPointerException.
     */
    public String generateSign() {
        String st1 = this.clientId + this.channelId + this.deviceId + this.payParams.getRoleId();
        String st2 = this.atOrderId + this.payParams.getProductId() + this.payParams.getBuyNum() + this.payParams.getPrice();
        String st3 = "WelreTia";
        return EncryptUtils.md5(st1 + "/" + st2 + "/" + st3);
    }

    private PayParams payParams;

    private String atOrderId;

    private String clientId;

    private String deviceId;

    private int channelId;

    @Setter
    private String sign;

    public NewOrderParams(PayParams payParams, String atOrderId, String clientId, String deviceId, int channelId, String sign) {
        this.payParams = payParams;
        this.atOrderId = atOrderId;
        this.clientId = clientId;
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.sign = sign;
    }
}
