package com.prilavel.telralor.data.model.telralorPages

import serialization.FieldName

/**
 * Every field defaults to null, so a no-argument instance exists as TelralorPagesResponse's default.
 */
data class ParticipateTelralorDetails(
    @FieldName("reqId")
    var reqId: Int? = null,

    @FieldName("idkhatm")
    var idkhatm: Int? = null,

    @FieldName("telralorInfo")
    var telralorInfo: String? = null,

    @FieldName("startPage")
    var startPage: Int? = null,

    @FieldName("endPage")
    var endPage: Int? = null,
)
