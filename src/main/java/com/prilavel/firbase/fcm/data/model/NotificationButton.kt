/*
 * Gson-mapped button for a notification: a link with its color, title, open type and token flag,
 * where missing keys keep the empty-string or false defaults.
 */
package com.prilavel.firbase.fcm.data.model

import com.google.gson.annotations.SerializedName

data class NotificationButton(
    @SerializedName("link")
    var link: String = "",
    @SerializedName("color")
    var color: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("openType")
    var openType: String = "",
    @SerializedName("needToken")
    var needToken: Boolean = false
)
