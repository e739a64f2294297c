/*
 * Holds the fields of a consume-purchase request, all printed by Lombok's toString; sign comes
 * from the constructor or its setter.
 */
package com.welretia.sdk.server.json;

import com.welretia.sdk.utils.EncryptUtils;

import lombok.Setter;
import lombok.ToString;

@ToString
public class ConsumePurchaseParams {

    /**
     * Takes the MD5 of clientId, cpOrderId, the literal "/WelreTia", productId and extension,
     * joined in that order with no separators; a null field is joined as the text "null".
     */
    public String generateSign() {
        return EncryptUtils.md5(this.clientId + this.cpOrderId + "/WelreTia" + this.productId + this.extension);
    }

    private String productId;

    private String extension;

    private String cpOrderId;

    private String clientId;

    @Setter
    private String sign;

    public ConsumePurchaseParams(String productId, String extension, String cpOrderId, String clientId, String sign) {
        this.productId = productId;
        this.extension = extension;
        this.cpOrderId = cpOrderId;
        this.clientId = clientId;
        this.sign = sign;
    }
}
