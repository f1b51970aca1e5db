package com.prilavel.home.data.model

import d2.b_2

/**
 * Off by default with no dsn; sampleRate is nullable but starts at 1.0.
 */
data class SentryConfig(
    @b_2("enabled") val enabled: Boolean = false,
    @b_2("dsn") val dsn: String? = null,
    @b_2("sampleRate") val sampleRate: Double? = 1.0,
    @b_2("sendDefaultPii") val sendDefaultPii: Boolean = false,
    @b_2("breadcrumbs") val breadcrumbs: Boolean = true,
    @b_2("userInteraction") val userInteraction: Boolean = true,
    @b_2("version") val version: Int = 0
)
