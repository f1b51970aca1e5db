package com.prilavel.payment.consumeproduct.data.model

import d2.b_2

/**
 * Both parts default to null, so either, both or neither may be present.
 */
data class SubscriptionInfo(
        @b_2("active")
        val active: ActiveSubscription? = null,
        @b_2("reserve")
        val reserve: ReserveSubscription? = null,
)
