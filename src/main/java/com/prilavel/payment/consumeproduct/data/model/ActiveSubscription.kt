package com.prilavel.payment.consumeproduct.data.model

import d2.b_2

/**
 * If isGift and maxDevice are not passed, they default to false and 1.
 */
data class ActiveSubscription(
        @b_2("giftImage")
        val giftImage: String?,
        @b_2("giftPurpose")
        val giftPurpose: String?,
        @b_2("isGift")
        val isGift: Boolean = false,
        @b_2("maxDevice")
        val maxDevice: Int = 1,
)
