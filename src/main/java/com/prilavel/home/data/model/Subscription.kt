/*
 * Gson-mapped subscription settings, holding renewal days with a default of 3.
 */
package com.prilavel.home.data.model

import com.google.gson.annotations.SerializedName

data class Subscription(
    @SerializedName("renewalDays")
    val renewalDays: Int = 3
)
