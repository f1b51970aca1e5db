/*
 * Reports a market connection attempt as a boolean result or as a thrown Throwable.
 */
package com.prilavel.payment.pay.util.market.listeners;

public interface MarketStartupListener {
    void isConnectToMarketSuccessfully(boolean connected);

    void throwExceptionOnConnectingToMarket(Throwable th);
}
