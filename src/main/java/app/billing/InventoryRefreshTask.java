/*
 * Runs an inventory query on a worker thread and posts the outcome through the given Handler to
 * MarketsPaymentImpl.onInventoryQueried, passing along the listener's lifecycleIntegration and hub
 * fields. It starts from a success result and no inventory; a g_2 thrown by queryInventory
 * replaces the result with its a field and leaves the inventory null. iab.c() is called once the
 * query ends either way, and nothing is posted if the helper was disposed in the meantime.
 */
package app.billing;

import android.os.Handler;

import com.prilavel.payment.ActivityScopeCallback;
import com.prilavel.payment.MarketsPaymentImpl;
import com.prilavel.payment.pay.util.market.listeners.MarketInventoryListener;

import ir.myket.billingclient.util.g_2;
import ir.myket.billingclient.util.h_2;
import ir.myket.billingclient.util.i_2;

public final class InventoryRefreshTask implements Runnable {
    public final ActivityScopeCallback listener;
    public final Handler handler;
    public final BillingHelper helper;

    public InventoryRefreshTask(BillingHelper billingHelper,ActivityScopeCallback listener,Handler handler) {
        super();
        this.helper = billingHelper;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void run() {
        h_2 result = new h_2(0, "Inventory refresh successful.");
        i_2 inventory = null;

        try {
            inventory = helper.queryInventory();
        } catch (g_2 ex) {
            result = ex.a;
        }

        helper.iab.c();
        if (!helper.disposed) {
            final h_2 finalResult = result;
            final i_2 finalInventory = inventory;
            Runnable notifyRunnable = new Runnable() {
                @Override
                public final void run() {
                    MarketsPaymentImpl.onInventoryQueried((MarketInventoryListener) listener.lifecycleIntegration, (MarketsPaymentImpl) listener.hub, finalResult, finalInventory);
                }
            };
            handler.post(notifyRunnable);
        }

    }
}
