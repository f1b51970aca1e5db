/*
 * Holds the message list for one ticket from Gson, along with its status and the file size limit;
 * ticketId is parsed but kept private.
 */
package com.prilavel.ticket.models.ticket_messages_models

import com.google.gson.annotations.SerializedName

data class TicketMessagesResponseModel(
    @SerializedName("ticketId")
    private val ticketId: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("fileSizeLimitation")
    val fileSizeLimitation: Int,
    @SerializedName("messages")
    val listOfMessages: ArrayList<TicketMessagesResponseModelItem>,
)
