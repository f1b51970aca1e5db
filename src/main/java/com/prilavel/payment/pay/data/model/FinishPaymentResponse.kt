/*
 * Holds a server reply that Gson fills from the keys url, message and status.
 */
package com.prilavel.payment.pay.data.model

import com.google.gson.annotations.SerializedName
data class FinishPaymentResponse(
    @SerializedName("url")
    val url : String,
    @SerializedName("message")
    val message : String,
    @SerializedName("status")
    val status : String,
)
