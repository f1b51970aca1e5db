package com.prilavel.update.data.models

import serialization.FieldName

/**
 * Only updateMessages may be absent or null. Every other field is non-null.
 */
data class UpdatePromptResponse(
    @FieldName("appLink") val appLink: String,
    @FieldName("versionName") val versionName: String,
    @FieldName("apkSize") val apkSize: Int,
    @FieldName("type") val type: Int,
    @FieldName("hasForceUpdate") val hasForceUpdate: Boolean,
    @FieldName("updateMessages") val updateMessages: ArrayList<UpdateMessageData>?
)
