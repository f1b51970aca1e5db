package com.prilavel.telralor.data.model.telralorPages

import serialization.FieldName

/**
 * "details" maps to participateTelralorDetails, which defaults to an empty details object rather than
 * null.
 */
data class TelralorPagesResponse(
    @FieldName("message")
    var message: String? = null,

    @FieldName("details")
    var participateTelralorDetails: ParticipateTelralorDetails? = ParticipateTelralorDetails(),
)
