package com.prilavel.payment.pay.data.model.gift

import com.google.gson.annotations.SerializedName

/**
 * Server reply to consuming a gift bought in the store: status done, failed or suspend, the page
 * to show next, the gift's product code and a message (blank: no dialog).
 */
data class ConfirmGiftMarketResponse(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("sku")
    val productCode: String = "",
    @SerializedName("message")
    val message: String = ""
)
