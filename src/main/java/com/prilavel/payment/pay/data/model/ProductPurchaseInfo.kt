/*
 * Identifies a product to buy. dynamicPriceToken and payload default to null.
 */
package com.prilavel.payment.pay.data.model

data class ProductPurchaseInfo(
    val productId: String,
    val dynamicPriceToken: String? = null,
    val payload: String? = null
)
