/*
 * Gson model of a gift purchase, with JSON keys orderId, signature, productCode, purchaseTime,
 * purchaseState and purchaseToken. Values are set only in the constructor and read through
 * getters. The class has no setters and no no-argument constructor.
 */
package com.prilavel.payment.pay.data.model.gift;

import com.google.gson.annotations.SerializedName;

public class GiftPaymentModel {

    @SerializedName("orderId")
    private String orderId;
    @SerializedName("signature")
    private String signature;
    @SerializedName("productCode")
    private String productCode;
    /**
     * Purchase time is kept as a string, with no numeric or date conversion.
     */
    @SerializedName("purchaseTime")
    private String purchaseTime;
    /**
     * Primitive int, so an absent JSON key decodes as 0 rather than null.
     */
    @SerializedName("purchaseState")
    private int purchaseState;
    @SerializedName("purchaseToken")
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
