/*
 * Gson model for a response body that holds only a message string.
 */
package com.prilavel.personalInfo.models

import com.google.gson.annotations.SerializedName

data class PersonalInfoResponseModel(
    @SerializedName("message")
    val message: String
)
