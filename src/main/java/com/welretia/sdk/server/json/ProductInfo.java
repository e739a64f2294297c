/*
 * One product entry: id, title, description and price, with the price kept as text rather than a
 * number, and Lombok getters.
 */
package com.welretia.sdk.server.json;

import lombok.Getter;
import lombok.ToString;

@ToString
public class ProductInfo {

    @Getter
    private String productId;

    @Getter
    private String productTitle;

    @Getter
    private String productDescription;

    @Getter
    private String price;
}
