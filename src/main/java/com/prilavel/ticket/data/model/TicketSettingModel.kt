/*
 * Holds the ticket form settings from Gson: subject and type choices, accepted file types and the
 * file size limit.
 */
package com.prilavel.ticket.data.model

import com.google.gson.annotations.SerializedName

data class TicketSettingModel(
    @SerializedName("subjects")
    val subjects: List<TicketTypeModel>,
    @SerializedName("types")
    val types: List<TicketTypeModel>,
    @SerializedName("fileAcceptType")
    private val fileAcceptType: List<String>,
    @SerializedName("fileSizeLimitation")
    val fileSizeLimitation: Int,
)
