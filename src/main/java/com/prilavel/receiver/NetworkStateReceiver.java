/*
 * Reacts to connectivity broadcasts. When the reported network is connected, it starts a
 * background thread that first refreshes news if due and then reads stored preference flags and
 * product ids. For a special edition, it may start one consume-purchase flow for a subscription,
 * one for a gift, or both. Each flow is posted back to the main looper and built by
 * consumePurchase.
 */
package com.prilavel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.prilavel.payment.MarketsPaymentImpl;
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum;
import com.prilavel.payment.pay.data.model.ProductPurchaseInfo;
import com.prilavel.payment.pay.util.market.subscription.GotToMarket;

import app.config4.FontConfig;
import news.sync.NewsFetcher;

public class NetworkStateReceiver extends BroadcastReceiver
{
    public static final int INITIAL_STATE = 0;

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Broadcasts without extras are ignored, since the network info is read from them.
        if (intent.getExtras() != null)
        {
            // Kept for the thread and posted tasks, which run after onReceive has returned.
            final Context applicationContext = context.getApplicationContext();
            NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
            // A null info or any state other than CONNECTED, such as CONNECTING, does nothing.
            if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED)
            {
                // The receiver returns at once without waiting for this thread.
                new Thread(() -> {
                    NewsFetcher newsFetcher = new NewsFetcher(applicationContext, false, null);
                    // Runs before the purchase checks, on the same thread.
                    newsFetcher.refreshNewsIfDue();
                    if (!FontConfig.isFontEnabled) {
                        // Posts only when activated (isFontEnabled is true while not), the edition is
                        // special and "isMasraf" is not stored as true.
                        if (NewsFetcher.isSpecialEdition() && !newsFetcher.settings.preferences.getBoolean("isMasraf", false)) {
                            String prId = newsFetcher.settings.preferences.getString("proId", "");
                            // Posted to the main looper so the consume flow starts on the UI thread.
                            new Handler(Looper.getMainLooper()).post(() ->
                                    consumePurchase(applicationContext, prId, WebViewTargetEnum.SUBSCRIPTION));
                        }
                    }
                    // Checked whatever isFontEnabled is, so one pass can post both the
                    // subscription and the gift flow.
                    if (NewsFetcher.isSpecialEdition() && !newsFetcher.settings.preferences.getBoolean("isGiftPaymentConsume", false)) {
                        // A missing giftproId reads as "" and posts nothing.
                        if (!newsFetcher.settings.preferences.getString("giftproId", "").isEmpty()) {
                            String proId = newsFetcher.settings.preferences.getString("giftproId", "");
                            new Handler(Looper.getMainLooper()).post(() ->
                                    consumePurchase(applicationContext, proId, WebViewTargetEnum.GIFT));
                        }
                    }
                }).start();
            }
        }
    }

    /** Starts a consume-purchase flow for productId, with target as the web view target. */
    private static void consumePurchase(Context context, String productId, WebViewTargetEnum target) {
        // Only the product id is set; the other two fields stay null.
        ProductPurchaseInfo info = new ProductPurchaseInfo(productId, null, null);
        MarketsPaymentImpl consumePaymentImpl = new MarketsPaymentImpl(context, null, info);

        // The target passed in selects subscription or gift handling for the same consume call.
        GotToMarket gotToMarket = new GotToMarket(target, context, consumePaymentImpl);
        gotToMarket.startConsumePurchase();
    }
}
