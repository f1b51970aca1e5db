/*
 * Gson model pairing an id with a count that arrives as a string.
 */
package com.prilavel.telralor.data.model.archiveGroupTelralor

import com.google.gson.annotations.SerializedName

data class TelralorReadCountModel(
    @SerializedName("id")
    var id: Int,

    @SerializedName("count")
    var count: String,
)
