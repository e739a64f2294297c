/*
 * Holds one Moshi JSON adapter for the request and the response body type of each of four server
 * calls, and hands them out through one lazily created instance. The adapters are built once, when
 * that instance is constructed, so callers reuse the same adapter objects instead of asking Moshi
 * for them on every call. The getters only return the stored fields.
 */
package com.welretia.sdk.utils;

import com.welretia.sdk.server.json.ConsumePurchaseParams;
import com.welretia.sdk.server.json.ConsumePurchaseResult;
import com.welretia.sdk.server.json.NewOrderParams;
import com.welretia.sdk.server.json.NewOrderResult;
import com.welretia.sdk.server.json.QueryProductsParams;
import com.welretia.sdk.server.json.QueryProductsResult;
import com.welretia.sdk.server.json.QueryUnconsumedOrdersParams;
import com.welretia.sdk.server.json.QueryUnconsumedOrdersResult;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public class MoshiUtils {

    /**
     * This is static, so every adapter field below is built from the same Moshi. Static
     * initialisation runs before any constructor, so it is always ready before those fields are
     * set.
     */
    private static Moshi moshi = new Moshi.Builder().build();

    /**
     * Each adapter is created from the class alone, so it maps JSON by that class's fields; no
     * custom type adapters are added to the builder.
     */
    private JsonAdapter<NewOrderParams> newOrderParamsJsonAdapter = moshi.adapter(NewOrderParams.class);
    private JsonAdapter<NewOrderResult> newOrderResultJsonAdapter = moshi.adapter(NewOrderResult.class);
    private JsonAdapter<ConsumePurchaseParams> consumePurchaseParamsJsonAdapter =
            moshi.adapter(ConsumePurchaseParams.class);
    private JsonAdapter<ConsumePurchaseResult> consumePurchaseResultJsonAdapter =
            moshi.adapter(ConsumePurchaseResult.class);
    private JsonAdapter<QueryProductsParams> queryProductsParamsJsonAdapter =
            moshi.adapter(QueryProductsParams.class);
    private JsonAdapter<QueryProductsResult> queryProductsResultJsonAdapter =
            moshi.adapter(QueryProductsResult.class);
    private JsonAdapter<QueryUnconsumedOrdersParams> queryUnconsumedOrdersParamsJsonAdapter =
            moshi.adapter(QueryUnconsumedOrdersParams.class);
    private JsonAdapter<QueryUnconsumedOrdersResult> queryUnconsumedOrdersResultsJsonAdapter =
            moshi.adapter(QueryUnconsumedOrdersResult.class);

    private static MoshiUtils Instance;

    /**
     * The first call creates the instance together with all its adapters, and later calls return
     * that same object.
     */
    public static MoshiUtils getInstance() {
        if (Instance == null) {
            Instance = new MoshiUtils();
        }
        return Instance;
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain the adapters.
     */
    private MoshiUtils() {
    }

    public JsonAdapter<NewOrderParams> getNewOrderParamsJsonAdapter() {
        return newOrderParamsJsonAdapter;
    }

    public JsonAdapter<NewOrderResult> getNewOrderResultJsonAdapter() {
        return newOrderResultJsonAdapter;
    }

    public JsonAdapter<ConsumePurchaseParams> getConsumePurchaseParamsJsonAdapter() {
        return consumePurchaseParamsJsonAdapter;
    }

    public JsonAdapter<ConsumePurchaseResult> getConsumePurchaseResultJsonAdapter() {
        return consumePurchaseResultJsonAdapter;
    }

    public JsonAdapter<QueryProductsParams> getQueryProductsParamsJsonAdapter() {
        return queryProductsParamsJsonAdapter;
    }

    public JsonAdapter<QueryProductsResult> getQueryProductsResultJsonAdapter() {
        return queryProductsResultJsonAdapter;
    }

    public JsonAdapter<QueryUnconsumedOrdersParams> getQueryUnconsumedOrdersParamsJsonAdapter() {
        return queryUnconsumedOrdersParamsJsonAdapter;
    }

    public JsonAdapter<QueryUnconsumedOrdersResult> getQueryUnconsumedOrdersResultsJsonAdapter() {
        return queryUnconsumedOrdersResultsJsonAdapter;
    }

}
