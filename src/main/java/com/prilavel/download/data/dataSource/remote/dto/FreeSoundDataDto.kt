/*
 * Holds a free-sound response that Gson maps from the JSON keys named in each SerializedName
 * annotation.
 */
package com.prilavel.download.data.dataSource.remote.dto

import com.google.gson.annotations.SerializedName

data class FreeSoundDataDto(
    @SerializedName("contentId")
    var contentId: Int? = null,
    @SerializedName("sureIds")
    var sureIds: ArrayList<Int> = arrayListOf(),
    @SerializedName("freeDownloadLimit")
    var freeDownloadLimit: Int = 0
)
