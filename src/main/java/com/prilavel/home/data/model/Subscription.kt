package com.prilavel.home.data.model

import d2.b_2

/**
 * renewalDays falls back to 3 when the key is absent.
 */
data class Subscription(
    @b_2("renewalDays")
    val renewalDays: Int = 3
)
