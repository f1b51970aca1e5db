/*
 * Gson wrapper holding an optional active and an optional reserve subscription; both default to
 * null, so either or both may be absent.
 */
package com.prilavel.payment.consumeproduct.data.model

import com.google.gson.annotations.SerializedName
data class SubscriptionInfo(
        @SerializedName("active")
        val active: ActiveSubscription? = null,
        @SerializedName("reserve")
        val reserve: ReserveSubscription? = null,
)
