/*
 * Callbacks for an inventory query: the full purchase list, a failure flag, one purchase on
 * success, or a thrown exception.
 */
package com.prilavel.payment.pay.util.market.listeners;

import com.prilavel.payment.pay.util.iabhelper.Purchase;

import java.util.ArrayList;

public interface MarketInventoryListener {
    void getAllPurchases(ArrayList<Purchase> arrayList);

    void isGettingInventoryFailed(boolean failed);

    void isGettingInventorySuccessful(Purchase purchase);

    void throwExceptionOnGetInventoryToMarket(Exception exc);
}
