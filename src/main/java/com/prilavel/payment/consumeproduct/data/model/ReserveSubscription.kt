/*
 * Gson model holding only the product code of a reserve subscription.
 */
package com.prilavel.payment.consumeproduct.data.model

import com.google.gson.annotations.SerializedName
data class ReserveSubscription(
        @SerializedName("productCode")
    val productCode: String
)
