/*
 * Holds one attached file's type string and URL, as Gson reads them.
 */
package com.prilavel.ticket.models.ticket_messages_models

import com.google.gson.annotations.SerializedName

data class FileModel(
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String
)
