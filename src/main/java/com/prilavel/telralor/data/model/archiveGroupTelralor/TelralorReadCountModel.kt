package com.prilavel.telralor.data.model.archiveGroupTelralor

import serialization.FieldName

data class TelralorReadCountModel(
    @FieldName("id")
    var id: Int,

    @FieldName("count")
    var count: String,
)
