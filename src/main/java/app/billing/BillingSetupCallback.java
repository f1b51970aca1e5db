/*
 * Turns the integer result of the billing-support check into an h_2 carrying that code and a
 * message, and passes it to MarketsPaymentImpl.onMarketConnected with the startup listener held in
 * the l instance's b field. Any nonzero code is passed through with an error text; zero reports
 * success. BillingSupportCheck creates it once a connection is made.
 */
package app.billing;

import com.google.firebase.inappmessaging.internal.l;
import com.prilavel.payment.MarketsPaymentImpl;
import com.prilavel.payment.pay.util.market.listeners.MarketStartupListener;

import ir.myket.billingclient.util.h_2;

import listeners.BillingSupportListener;

public final class BillingSetupCallback implements BillingSupportListener {
    public final l listener;

    public BillingSetupCallback(l listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onResult(int response) {
        if (response != 0)
            MarketsPaymentImpl.onMarketConnected((MarketStartupListener) listener.b, new h_2(response, "Error checking for billing v3 support."));
        else
            MarketsPaymentImpl.onMarketConnected((MarketStartupListener) listener.b, new h_2(0, "Setup successful."));

    }
}
