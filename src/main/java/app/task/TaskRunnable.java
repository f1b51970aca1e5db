/*
 * Packs one deferred action into a Runnable: kind picks the action, and target, first and second
 * are cast to the types that action expects, so a value of the wrong type throws
 * ClassCastException when run. Kinds 0 to 3 each have their own branch and every other kind falls
 * to the default branch.
 */
package app.task;

import android.content.Intent;

import com.prilavel.download.ui.list.text.DownloadTextFragment;
import com.prilavel.payment.MarketsPaymentImpl;
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum;
import com.prilavel.payment.pay.data.model.ProductPurchaseInfo;
import com.prilavel.payment.pay.util.market.subscription.GotToMarket;
import com.prilavel.payment.webview.util.PaymentWebViewUri;

import io.sentry.android.core.e_2;
import io.sentry.b3_2;
import io.sentry.protocol.t_2;
import io.sentry.s5_2;
import io.sentry.u0_2;

import news.sync.NewsFetcher;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.acra.config.CoreConfiguration;
import org.acra.sender.LegacySenderService;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public TaskRunnable(Object target, Object first, int kind, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Kinds 0 and 1 only forward the two strings to a static helper on the target.
                PaymentWebViewUri.invokeConsume((PaymentWebViewUri) target, (String) first, (String) second);
                return;
            }
            case 1: {
                DownloadTextFragment.invokeShowDeleteDialog((DownloadTextFragment) target, (String) first, (String) second);
                return;
            }
            case 2: {
                s5_2 config = (s5_2) first;
                e_2 collector = (e_2) target;
                // Returns without touching the pending list when this flag on the collector is
                // set.
                if (collector.p.get()) return;
                ArrayList<b3_2.a_2> pending = collector.m_2;
                ArrayList<b3_2> results = new ArrayList<>(pending.size());
                // The guard is closed on both paths; on failure a close error is added as
                // suppressed so the original throwable still propagates.
                io.sentry.util.a_2.a_3 guard = collector.w.a();
                try {
                    for (b3_2.a_2 builder : pending) {
                        ConcurrentHashMap map = builder.c;
                        Double number = builder.e;
                        String label = builder.f;
                        t_2 firstId = builder.a;
                        t_2 secondId = builder.b;
                        File file = builder.d;
                        b3_2 chunk = new b3_2(firstId, secondId, file, map, number, label, config);
                        results.add(chunk);
                    }
                    // The pending list is cleared only after every entry was built, so a failure
                    // leaves it intact.
                    pending.clear();
                } catch (Throwable throwable) {
                    try {
                        guard.close();
                    } catch (Throwable suppressed) {
                        throwable.addSuppressed(suppressed);
                    }
                    throw throwable;
                }
                guard.close();
                // Results are handed to second after the guard is released, one call per built
                // entry in list order.
                for (b3_2 chunk : results) {
                    ((u0_2) second).g(chunk);
                }
                return;
            }
            case 3: {
                NewsFetcher newsFetcher = (NewsFetcher) target;
                String productId = (String) this.first;

                // The purchase info carries only the product id; its other two fields are null.
                ProductPurchaseInfo info = new ProductPurchaseInfo(productId, null, null);
                MarketsPaymentImpl consumePaymentImpl = new MarketsPaymentImpl(newsFetcher.context, null, info);

                GotToMarket gotToMarket = new GotToMarket((WebViewTargetEnum) this.second,
                        newsFetcher.context, consumePaymentImpl);
                // The consume flow starts with second as the web-view target and the fetcher's
                // context.
                gotToMarket.startConsumePurchase();
                return;
            }
            default: {
                // Any kind other than 0 to 3, including negative ones, ends here.
                CoreConfiguration coreConfiguration = (CoreConfiguration) this.first;
                Intent intent = (Intent) this.second;
                LegacySenderService.a((LegacySenderService) this.target, coreConfiguration, intent);
            }
        }
    }
}
