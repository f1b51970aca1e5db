/*
 * Gson-mapped connect and read timeouts for downloads, each defaulting to 120000 when absent from
 * the JSON.
 */
package com.prilavel.home.data.model

import com.google.gson.annotations.SerializedName

data class DownloadTimeout(
    @SerializedName("connectTimeout")
    val connectTimeout: Int = 120000,
    @SerializedName("readTimeout")
    val readTimeout: Int = 120000
)
