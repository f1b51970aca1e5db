package app.billing;

import android.os.Handler;

import com.prilavel.payment.MarketsPaymentImpl;

import ir.myket.billingclient.util.g_2;
import ir.myket.billingclient.util.h_2;
import ir.myket.billingclient.util.j;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Consumes each purchase in order on a worker thread. A failure doesn't stop the rest: its result
 * takes the same index in results.
 */
public final class ConsumeTask implements Runnable {
    public final androidx.fragment.app.e_2 listener;
    public final ArrayList purchases;
    public final Handler handler;
    public final BillingHelper helper;

    public ConsumeTask(BillingHelper billingHelper, ArrayList arrayList, androidx.fragment.app.e_2 listener, Handler handler) {
        super();
        this.helper = billingHelper;
        this.purchases = arrayList;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void run() {
        final ArrayList results = new ArrayList();
        Iterator iterator = this.purchases.iterator();

        while (iterator.hasNext()) {
            j purchase = (j) iterator.next();
            try {
                helper.consume(purchase);
                results.add(new h_2(0, "Successful consume of sku " + purchase.d));
            } catch (g_2 ex) {
                results.add(ex.a);
            }
        }

        // iab.c runs after all consumes, matching the iab.d call made before this task's thread
        // starts.
        helper.iab.c();
        if (!helper.disposed) {
            Runnable notifyRunnable = new Runnable() {
                @Override
                public final void run() {
                    // Only the first purchase and its result are reported, so purchases must be
                    // non-empty. consumeAsync always passes exactly one.
                    MarketsPaymentImpl.onConsumeFinished((MarketsPaymentImpl) listener.b, (j) purchases.get(0), (h_2) results.get(0));
                }
            };

            handler.post(notifyRunnable);
        }

    }
}
