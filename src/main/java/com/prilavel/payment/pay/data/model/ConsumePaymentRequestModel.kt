package com.prilavel.payment.pay.data.model

import d2.b_2

/**
 * Only consumeStatus is required and all other fields default to null. Its key is purchaseStatus,
 * unlike purchaseState in FinishPaymentRequestModel.
 */
data class ConsumePaymentRequestModel(
    @b_2("consumeStatus")
    val consumeStatus:Boolean,
    @b_2("orderId")
    val orderId:String? = null,
    @b_2("productCode")
    val productCode:String? = null,
    @b_2("purchaseStatus")
    val purchaseStatus:Int? = null,
    @b_2("purchaseTime")
    val purchaseTime:String? = null,
    @b_2("purchaseToken")
    val purchaseToken:String? = null,
    @b_2("signature")
    val signature:String? = null,
    @b_2("payload")
    val payload:String? = null,
    @b_2("itemType")
    val itemType:String? = null,
    @b_2("originalJson")
    val originalJson:String? = null,
)
