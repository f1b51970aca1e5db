package com.prilavel.payment.pay.data.model.gift;

import d2.b_2;

/**
 * Request body whose only field is productCode. There is no getter.
 */
public class GiftSadadPaymentModel {
    @b_2("productCode")
    private String productCode;

    public GiftSadadPaymentModel(String productCode) {
        this.productCode = productCode;
    }
}
