/*
 * Gson-mapped connect, read and write timeouts for API calls, each defaulting to 30000 when its
 * key is absent.
 */
package com.prilavel.home.data.model

import com.google.gson.annotations.SerializedName

data class ApiTimeout(
    @SerializedName("connectTimeout")
    val connectTimeout: Int = 30000,
    @SerializedName("readTimeout")
    val readTimeout: Int = 30000,
    @SerializedName("writeTimeout")
    val writeTimeout: Int = 30000
)
