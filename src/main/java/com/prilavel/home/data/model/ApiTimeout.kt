package com.prilavel.home.data.model

import d2.b_2

/**
 * Each timeout falls back to 30000 when its key is absent.
 */
data class ApiTimeout(
    @b_2("connectTimeout")
    val connectTimeout: Int = 30000,
    @b_2("readTimeout")
    val readTimeout: Int = 30000,
    @b_2("writeTimeout")
    val writeTimeout: Int = 30000
)
