package com.prilavel.telralor.data.model.telralorPages

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a no-argument instance exists as TelralorPagesResponse's default.
 */
data class ParticipateTelralorDetails(
    @SerializedName("reqId")
    var reqId: Int? = null,

    @SerializedName("idkhatm")
    var idkhatm: Int? = null,

    @SerializedName("telralorInfo")
    var telralorInfo: String? = null,

    @SerializedName("startPage")
    var startPage: Int? = null,

    @SerializedName("endPage")
    var endPage: Int? = null,
)
