package com.prilavel.firbase.fcm.data.model

import d2.b_2

/**
 * Each field has a default, so absent keys leave empty strings and needToken false.
 */
data class NotificationButton(
    @b_2("link")
    var link: String = "",
    @b_2("color")
    var color: String = "",
    @b_2("title")
    var title: String = "",
    @b_2("openType")
    var openType: String = "",
    @b_2("needToken")
    var needToken: Boolean = false
)
