package com.prilavel.payment.pay.data.model

import d2.b_2

/**
 * Only isSuccessful is required and every other field defaults to null, so a failed result can
 * carry just the flag and errorMessage.
 */
data class FinishPaymentRequestModel(
    @b_2("isSuccessful")
    val isSuccessful: Boolean,
    @b_2("orderId")
    val orderId: String? = null,
    @b_2("productCode")
    val productCode: String? = null,
    @b_2("purchaseState")
    val purchaseState: Int? = null,
    @b_2("purchaseTime")
    val purchaseTime: String? = null,
    @b_2("purchaseToken")
    val purchaseToken: String? = null,
    @b_2("signature")
    val signature: String? = null,
    @b_2("payload")
    val payload: String? = null,
    @b_2("errorMessage")
    val errorMessage: String? = null,
    @b_2("itemType")
    val itemType: String? = null,
    @b_2("originalJson")
    val originalJson: String? = null,
)
