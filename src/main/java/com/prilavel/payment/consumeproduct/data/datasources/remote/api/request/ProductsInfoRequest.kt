/*
 * Request body describing one purchase, which Gson serializes with each property written under the
 * JSON key named in its SerializedName annotation.
 */
package com.prilavel.payment.consumeproduct.data.datasources.remote.api.request

import com.google.gson.annotations.SerializedName
/**
 * All eight fields are non-null, so every one must be supplied; purchaseState is an integer while
 * purchaseTime is sent as a string.
 */
data class ProductsInfoRequest(
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("productCode")
    val productCode: String,
    @SerializedName("purchaseState")
    val purchaseState:Int,
    @SerializedName("purchaseTime")
    val purchaseTime: String,
    @SerializedName("purchaseToken")
    val purchaseToken: String,
    @SerializedName("signature")
    val signature: String,
    @SerializedName("originalJson")
    val originalJson: String,
    @SerializedName("itemType")
    val itemType: String
)
