/*
 * Carries the user, device and client ids for a query of unconsumed orders, fixed at construction
 * and printed by Lombok toString.
 */
package com.welretia.sdk.server.json;

import lombok.ToString;

@ToString
public class QueryUnconsumedOrdersParams {

    private String userId;

    private String deviceId;

    private String clientId;

    public QueryUnconsumedOrdersParams(String userId, String deviceId, String clientId) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.clientId = clientId;
    }
}
