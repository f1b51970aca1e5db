/*
 * Request body for the user-id check call, sent by Gson with each field under its serialized name;
 * every field defaults to null.
 */
package com.prilavel.payment.main.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GetUrlRequest(
    @SerializedName("productCode")
    val productCode: String? = null,
    @SerializedName("discountCode")
    val discountCode: String? = null,
    @SerializedName("giftId")
    val giftId: String? = null,
    @SerializedName("data")
    val data: String? = null,
)
