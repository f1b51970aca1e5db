package com.prilavel.payment.pay.data.model.gift;

import d2.b_2;

/**
 * Read-only: fields are set once in the constructor and there are no setters. Each annotation
 * string matches its field name.
 */
public class GiftPaymentModel {

    @b_2("orderId")
    private String orderId;
    @b_2("signature")
    private String signature;
    /**
     * Named productCode here, where PurchaseModel calls the same idea productId. Map between them
     * explicitly.
     */
    @b_2("productCode")
    private String productCode;
    @b_2("purchaseTime")
    private String purchaseTime;
    /**
     * Unlike the string fields, an int, so it is never null.
     */
    @b_2("purchaseState")
    private int purchaseState;
    @b_2("purchaseToken")
    private String purchaseToken;

    public GiftPaymentModel(String orderId, String signature, String productCode,
                            String purchaseTime, int purchaseState, String purchaseToken) {
        this.orderId = orderId;
        this.signature = signature;
        this.productCode = productCode;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getSignature() {
        return signature;
    }
}
