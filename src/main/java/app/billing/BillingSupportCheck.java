/*
 * On a connection callback, starts the support check by passing the package name and a
 * BillingSetupCallback wrapping the same listener to helper.iab.i. The helper's iab must already
 * be set when onConnected runs.
 */
package app.billing;

import com.google.firebase.inappmessaging.internal.l;

import listeners.ConnectionListener;

public final class BillingSupportCheck implements ConnectionListener {
    public final BillingHelper helper;
    public final l listener;

    public BillingSupportCheck(BillingHelper insideBillingHelper, l listener) {
        super();
        this.helper = insideBillingHelper;
        this.listener = listener;
    }

    @Override
    public final void onConnected() {
        this.helper.iab.i(this.helper.context.getPackageName(), new BillingSetupCallback(listener));
    }
}
