/*
 * Gson-mapped response of three optional strings; any key missing from the JSON leaves its field
 * null.
 */
package com.prilavel.update.data.models

import com.google.gson.annotations.SerializedName

data class NewUserTokenResponse(
    @SerializedName("newRToken") val newRToken: String? = null,
    @SerializedName("equation") val equation: String? = null,
    @SerializedName("pass") val pass: String? = null)
