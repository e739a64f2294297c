/*
 * Carries a product-id list with client and channel ids for a product query; the list reference is
 * kept as given.
 */
package com.welretia.sdk.server.json;

import java.util.List;

import lombok.ToString;

@ToString
public class QueryProductsParams {

    private List<String> productIds;

    private String clientId;

    private int channelId;

    public QueryProductsParams(List<String> productIds, String clientId, int channelId) {
        this.productIds = productIds;
        this.clientId = clientId;
        this.channelId = channelId;
    }
}
