/*
 * Gson request body for callStartSadadGiftPayment, serialized as a single productCode key.
 */
package com.prilavel.payment.pay.data.model.gift;

import com.google.gson.annotations.SerializedName;
public class GiftSadadPaymentModel {
    @SerializedName("productCode")
    private String productCode;

    public GiftSadadPaymentModel(String productCode) {
        this.productCode = productCode;
    }
}
