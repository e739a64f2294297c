package com.welretia.sdk.server.json;

import lombok.ToString;

/**
 * A paid order that is not consumed yet.
 */
@ToString
public class PurchaseInfo {

    private String productId;

    private String cpOrderId;

    private long purchaseTime;

    private String extension;
}
