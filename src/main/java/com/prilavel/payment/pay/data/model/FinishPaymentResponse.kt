package com.prilavel.payment.pay.data.model

import d2.b_2

/**
 * All three fields are non-null, unlike the optional fields of the request models.
 */
data class FinishPaymentResponse(
    @b_2("url")
    val url : String,
    @b_2("message")
    val message : String,
    @b_2("status")
    val status : String,
)
