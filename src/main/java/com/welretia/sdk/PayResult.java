/*
 * Carries the result of a payment: product id, CP order id, product name and extension string. All
 * four are set together by the constructor and can be changed afterwards through the setters, with
 * no validation.
 */
package com.welretia.sdk;

public class PayResult {
    private String productId;
    private String cpOrderId;
    private String productName;
    private String extension;

    public String getProductId() {
        return this.productId;
    }

    public String getCpOrderId() {
        return this.cpOrderId;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getExtension() {
        return this.extension;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * The argument order is productId, cpOrderId, productName, extension, unlike PayParams where
     * productName follows productId. All four arguments are strings, so a swap still compiles.
     */
    public PayResult(String productId, String cpOrderId, String productName, String extension) {
        this.productId = productId;
        this.cpOrderId = cpOrderId;
        this.productName = productName;
        this.extension = extension;
    }

    @Override
    public String toString() {
        return "PayResult(productId=" + this.getProductId() + ", cpOrderId=" + this.getCpOrderId() + ", productName=" + this.getProductName() + ", extension=" + this.getExtension() + ")";
    }
}
