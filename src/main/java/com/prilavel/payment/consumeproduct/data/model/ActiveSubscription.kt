/*
 * Gson model of an active subscription's gift details and device limit.
 */
package com.prilavel.payment.consumeproduct.data.model

import com.google.gson.annotations.SerializedName
/**
 * giftImage and giftPurpose may be null; isGift defaults to false and maxDevice to 1 when built in
 * Kotlin without them.
 */
data class ActiveSubscription(
        @SerializedName("giftImage")
        val giftImage: String?,
        @SerializedName("giftPurpose")
        val giftPurpose: String?,
        @SerializedName("isGift")
        val isGift: Boolean = false,
        @SerializedName("maxDevice")
        val maxDevice: Int = 1,
)
