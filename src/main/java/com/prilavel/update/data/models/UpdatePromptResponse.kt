/*
 * Gson-mapped update prompt: download link, version name, size, a numeric type, a force flag and
 * message blocks that may be null.
 */
package com.prilavel.update.data.models

import com.google.gson.annotations.SerializedName

data class UpdatePromptResponse(
    @SerializedName("appLink") val appLink: String,
    @SerializedName("versionName") val versionName: String,
    @SerializedName("apkSize") val apkSize: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("hasForceUpdate") val hasForceUpdate: Boolean,
    @SerializedName("updateMessages") val updateMessages: ArrayList<UpdateMessageData>?
)
