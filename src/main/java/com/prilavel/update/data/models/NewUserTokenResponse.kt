package com.prilavel.update.data.models

import serialization.FieldName

/**
 * Every field is nullable with a null default, so any key absent from the response just stays
 * null.
 */
data class NewUserTokenResponse(
    @FieldName("newRToken") val newRToken: String? = null,
    @FieldName("equation") val equation: String? = null,
    @FieldName("pass") val pass: String? = null)
