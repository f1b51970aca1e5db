/*
 * Gson model pairing a product code, title and purpose with optional purchase details typed as the
 * pay module's FinishPaymentRequestModel.
 */
package com.prilavel.payment.consumeproduct.data.model

import com.prilavel.payment.pay.data.model.FinishPaymentRequestModel
import com.google.gson.annotations.SerializedName
/**
 * Only purchaseInfo is nullable, so it must be null-checked before use.
 */
data class ProductsInfoResponse(
        @SerializedName("productCode")
    val productCode: String,
        @SerializedName("title")
    val title: String,
        @SerializedName("purpose")
    val purpose: String,
        @SerializedName("purchaseInfo")
    val purchaseInfo: FinishPaymentRequestModel?
)
