/*
 * Gson fills message and id from a JSON reply; each stays null when absent.
 */
package com.prilavel.telralor.data.model.suggestionNewTelralor

import com.google.gson.annotations.SerializedName

data class SuggestionNewTelralorResponse(
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("id")
    val id: Int? = null
)
