/*
 * Gson-mapped WorkManager constraints, whose internet flag stays null when the JSON omits it.
 */
package com.prilavel.home.data.model

import com.google.gson.annotations.SerializedName

data class WorkManagerConstraints(
    @SerializedName("internet")
    var internet: Boolean? = null
)
