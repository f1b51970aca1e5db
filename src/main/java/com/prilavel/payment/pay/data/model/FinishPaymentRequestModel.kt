/*
 * Reports how a purchase flow ended, in success or failure, as a Gson-serialized object. The
 * annotated keys fix the JSON names apart from the property names.
 */
package com.prilavel.payment.pay.data.model

import com.google.gson.annotations.SerializedName
/**
 * Only isSuccessful is required. On failure, a caller can pass just errorMessage and leave the
 * purchase details null, and Gson drops those null fields by default.
 */
data class FinishPaymentRequestModel(
    @SerializedName("isSuccessful")
    val isSuccessful: Boolean,
    @SerializedName("orderId")
    val orderId: String? = null,
    @SerializedName("productCode")
    val productCode: String? = null,
    @SerializedName("purchaseState")
    val purchaseState: Int? = null,
    @SerializedName("purchaseTime")
    val purchaseTime: String? = null,
    @SerializedName("purchaseToken")
    val purchaseToken: String? = null,
    @SerializedName("signature")
    val signature: String? = null,
    @SerializedName("payload")
    val payload: String? = null,
    @SerializedName("errorMessage")
    val errorMessage: String? = null,
    @SerializedName("itemType")
    val itemType: String? = null,
    @SerializedName("originalJson")
    val originalJson: String? = null,
)
