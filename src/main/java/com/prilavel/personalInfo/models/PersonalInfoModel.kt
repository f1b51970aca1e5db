/*
 * Gson model for personal profile data that maps JSON names such as tel, educationLevel,
 * quranExpertise and birthYear onto these properties. phoneNumber defaults to an empty string, and
 * every other field is nullable and defaults to null.
 */
package com.prilavel.personalInfo.models

import com.google.gson.annotations.SerializedName

/**
 * error maps a JSON error field, so it can come back in the same object as the profile values.
 */
data class PersonalInfoModel(
    @SerializedName("tel") val phoneNumber: String = "",
    @SerializedName("city") val city: String? = null,
    @SerializedName("educationLevel") val education: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("quranExpertise") val quranicExpertise: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("birthYear") val yearOfBirth: Int? = null,
    @SerializedName("error") val error: String? = null
)
