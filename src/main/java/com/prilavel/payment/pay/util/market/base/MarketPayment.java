/*
 * Declares the operations of a market billing connection. Every operation except initiateMarket
 * and destroyMarket takes a listener that receives its outcome, and consumePurchase also takes the
 * Purchase to consume.
 */
package com.prilavel.payment.pay.util.market.base;

import com.prilavel.payment.pay.util.iabhelper.Purchase;
import com.prilavel.payment.pay.util.market.listeners.MarketConsumeListener;
import com.prilavel.payment.pay.util.market.listeners.MarketInventoryListener;
import com.prilavel.payment.pay.util.market.listeners.MarketPurchaseStatusListener;
import com.prilavel.payment.pay.util.market.listeners.MarketStartupListener;

public interface MarketPayment {
    void checkInventory(MarketInventoryListener marketInventoryListener);

    void connectToMarket(MarketStartupListener marketStartupListener);

    void consumePurchase(MarketConsumeListener marketConsumeListener, Purchase purchase);

    void destroyMarket();

    void initiateMarket();

    /**
     * Takes no product argument, so what to buy is not passed through this call.
     */
    void launchPurchase(MarketPurchaseStatusListener marketPurchaseStatusListener);
}
