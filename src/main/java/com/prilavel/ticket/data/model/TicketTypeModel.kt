/*
 * One selectable subject or type option, with a local selected flag.
 */
package com.prilavel.ticket.data.model

import com.google.gson.annotations.SerializedName

data class TicketTypeModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
) {
    var selected: Boolean = false
}
