/*
 * Carries the result of consuming a purchase as a Gson-serialized object. The @SerializedName keys
 * fix the JSON names, so renaming a Kotlin property leaves the wire format unchanged.
 */
package com.prilavel.payment.pay.data.model

import com.google.gson.annotations.SerializedName
/**
 * Only consumeStatus is required. Every other field defaults to null, and Gson leaves null fields
 * out of its output by default.
 */
data class ConsumePaymentRequestModel(
    @SerializedName("consumeStatus")
    val consumeStatus:Boolean,
    @SerializedName("orderId")
    val orderId:String? = null,
    @SerializedName("productCode")
    val productCode:String? = null,
    @SerializedName("purchaseStatus")
    val purchaseStatus:Int? = null,
    @SerializedName("purchaseTime")
    val purchaseTime:String? = null,
    @SerializedName("purchaseToken")
    val purchaseToken:String? = null,
    @SerializedName("signature")
    val signature:String? = null,
    @SerializedName("payload")
    val payload:String? = null,
    @SerializedName("itemType")
    val itemType:String? = null,
    @SerializedName("originalJson")
    val originalJson:String? = null,
)
