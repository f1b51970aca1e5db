package com.prilavel.download.data.dataSource.remote.dto

import d2.b_2

/**
 * Defaults keep sureIds non-null and the limit at zero when unset.
 */
data class FreeSoundDataDto(
    @b_2("contentId")
    var contentId: Int? = null,
    @b_2("sureIds")
    var sureIds: ArrayList<Int> = arrayListOf(),
    @b_2("freeDownloadLimit")
    var freeDownloadLimit: Int = 0
)
