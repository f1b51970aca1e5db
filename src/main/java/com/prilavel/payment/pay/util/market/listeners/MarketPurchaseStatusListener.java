/*
 * Reports a purchase outcome: the Purchase plus a string on success, or a failure flag with three
 * strings.
 */
package com.prilavel.payment.pay.util.market.listeners;

import com.prilavel.payment.pay.util.iabhelper.Purchase;

public interface MarketPurchaseStatusListener {
    void getPurchaseSuccessfulInfo(Purchase purchase, String str);

    void isPurchasingFailed(boolean failed, String str, String str2, String str3);
}
