package com.prilavel.payment.consumeproduct.data.model

import d2.b_2

/**
 * Holds only a product code, with none of ActiveSubscription's gift or device fields.
 */
data class ReserveSubscription(
        @b_2("productCode")
    val productCode: String
)
