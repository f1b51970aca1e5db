/*
 * Consumes a list of purchases on a worker thread and reports back through a Handler;
 * BillingHelper.consumeAsync builds it with a one-element list and starts it on a new Thread. Each
 * purchase goes through the helper's synchronous consume, and either a success result or the
 * thrown exception's result is recorded. After the loop iab.c() is called, and unless the helper
 * has been disposed by then, the listener is posted the first purchase together with its result.
 */
package app.billing;

import android.os.Handler;


import ir.myket.billingclient.util.IabException;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConsumeTask implements Runnable {
    public final BillingHelper.OnConsumeFinishedListener listener;
    public final ArrayList purchases;
    public final Handler handler;
    public final BillingHelper helper;

    public ConsumeTask(BillingHelper billingHelper, ArrayList arrayList, BillingHelper.OnConsumeFinishedListener listener, Handler handler) {
        super();
        this.helper = billingHelper;
        this.purchases = arrayList;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Filled in the same order as purchases, so index i of results belongs to index i of
        // purchases.
        final ArrayList results = new ArrayList();
        Iterator iterator = this.purchases.iterator();

        while (iterator.hasNext()) {
            Purchase purchase = (Purchase) iterator.next();
            try {
                helper.consume(purchase);
                results.add(new IabResult(0, "Successful consume of sku " + purchase.d));
            } catch (IabException ex) {
                results.add(ex.a);
            }
        }

        helper.iab.c();
        if (!helper.disposed) {
            Runnable notifyRunnable = new Runnable() {
                @Override
                public final void run() {
                    listener.onConsumeFinished((Purchase) purchases.get(0), (IabResult) results.get(0));
                }
            };

            handler.post(notifyRunnable);
        }

    }
}
