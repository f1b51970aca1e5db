package com.prilavel.payment.consumeproduct.data.model

import com.prilavel.payment.pay.data.model.FinishPaymentRequestModel
import d2.b_2

/**
 * purchaseInfo may be null. productCode, title and purpose are always non-null.
 */
data class ProductsInfoResponse(
        @b_2("productCode")
    val productCode: String,
        @b_2("title")
    val title: String,
        @b_2("purpose")
    val purpose: String,
        @b_2("purchaseInfo")
    val purchaseInfo: FinishPaymentRequestModel?
)
