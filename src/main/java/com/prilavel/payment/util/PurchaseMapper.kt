/*
 * Converts purchases in both directions between the app's iabhelper Purchase and the billing
 * client's Purchase. The outgoing conversion keeps only the item type, the JSON and the signature,
 * while the incoming conversion copies ten fields in constructor order.
 */
package com.prilavel.payment.util

import com.prilavel.payment.pay.util.iabhelper.Purchase
import ir.myket.billingclient.util.Purchase as MyketPurchase

fun com.prilavel.payment.pay.util.iabhelper.Purchase.toAppPurchase(): MyketPurchase {
    return MyketPurchase(this.itemType, this.originalJson, this.signature)
}

fun MyketPurchase.toAppPurchase(): Purchase {
    return Purchase(
        this.a,
        this.b,
        this.c,
        this.d,
        this.e,
        this.f,
        this.g,
        this.h,
        this.i,
        this.j
    )

}
