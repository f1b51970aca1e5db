package com.prilavel.home.data.model

import d2.b_2

/**
 * Each default is 120000, four times the ApiTimeout defaults.
 */
data class DownloadTimeout(
    @b_2("connectTimeout")
    val connectTimeout: Int = 120000,
    @b_2("readTimeout")
    val readTimeout: Int = 120000
)
