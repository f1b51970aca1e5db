package com.prilavel.telralor.data.model.telralorPages

import com.google.gson.annotations.SerializedName

/**
 * "details" maps to participateTelralorDetails, which defaults to an empty details object rather than
 * null.
 */
data class TelralorPagesResponse(
    @SerializedName("message")
    var message: String? = null,

    @SerializedName("details")
    var participateTelralorDetails: ParticipateTelralorDetails? = ParticipateTelralorDetails(),
)
