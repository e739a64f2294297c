/*
 * Immutable holder for a created order's product id, cpOrderId, purchase time and extension, set
 * once by the constructor and read through Lombok getters.
 */
package com.welretia.sdk.server.json;

import lombok.Getter;
import lombok.ToString;

@ToString
public class NewOrderData {

    @Getter
    private String productId;

    @Getter
    private String cpOrderId;

    @Getter
    private long purchaseTime;

    @Getter
    private String extension;

    public NewOrderData(String productId, String cpOrderId, long purchaseTime, String extension) {
        this.productId = productId;
        this.cpOrderId = cpOrderId;
        this.purchaseTime = purchaseTime;
        this.extension = extension;
    }
}
