/*
 * Receives the outcome of consuming a purchase: a plain failure, or success with a string.
 */
package com.prilavel.payment.pay.util.market.listeners;

public interface MarketConsumeListener {
    void consumeFailed();

    void consumeSuccessfully(String str);
}
