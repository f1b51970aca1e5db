/*
 * Holds one shared constant, the payload string "inapp".
 */
package com.prilavel.payment.pay.util.market.subscription;

public final class SubscriptionPaymentKt {
    public static final String IN_APP_PAYLOAD = "inapp";
}
