/*
 * Holds a product list and a purchase list side by side. The constructor keeps the given list
 * references and the getters return those same references, so a change to a list is seen through
 * both.
 */
package com.welretia.sdk.server;

import com.welretia.sdk.server.json.ProductInfo;
import com.welretia.sdk.server.json.PurchaseInfo;

import java.util.List;

public class Inventory {
    private List<ProductInfo> productInfos;
    private List<PurchaseInfo> purchaseInfos;

    public List<ProductInfo> getProductInfos() {
        return productInfos;
    }

    public List<PurchaseInfo> getPurchaseInfos() {
        return purchaseInfos;
    }

    @Override
    public String toString() {
        return "Inventory(productInfos=" + this.getProductInfos() + ", purchaseInfos=" + this.getPurchaseInfos() + ")";
    }

    public Inventory(List<ProductInfo> productInfos, List<PurchaseInfo> purchaseInfos) {
        this.productInfos = productInfos;
        this.purchaseInfos = purchaseInfos;
    }
}
