/*
 * Gson-mapped Sentry settings: an enabled switch, DSN, sample rate, switches for default PII,
 * breadcrumbs and user interaction, and a version, defaulting to disabled with no DSN.
 */
package com.prilavel.home.data.model

import com.google.gson.annotations.SerializedName

data class SentryConfig(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("dsn") val dsn: String? = null,
    @SerializedName("sampleRate") val sampleRate: Double? = 1.0,
    @SerializedName("sendDefaultPii") val sendDefaultPii: Boolean = false,
    @SerializedName("breadcrumbs") val breadcrumbs: Boolean = true,
    @SerializedName("userInteraction") val userInteraction: Boolean = true,
    @SerializedName("version") val version: Int = 0
)
