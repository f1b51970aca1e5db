package com.prilavel.payment.consumeproduct.data.datasources.remote.api.request

import d2.b_2

/**
 * Every field is non-null and must be supplied. purchaseState is an Int, while purchaseTime is a
 * String.
 */
data class ProductsInfoRequest(
    @b_2("orderId")
    val orderId: String,
    @b_2("productCode")
    val productCode: String,
    @b_2("purchaseState")
    val purchaseState:Int,
    @b_2("purchaseTime")
    val purchaseTime: String,
    @b_2("purchaseToken")
    val purchaseToken: String,
    @b_2("signature")
    val signature: String,
    @b_2("originalJson")
    val originalJson: String,
    @b_2("itemType")
    val itemType: String
)
