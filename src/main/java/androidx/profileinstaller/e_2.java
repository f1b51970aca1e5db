/*
 * Runnable with two jobs chosen by taskType. Type 0 hands the context to
 * ProfileInstallerInitializer.c. Every other value refreshes news through a NewsFetcher and may
 * then post payment follow-ups to the main thread. Both follow-ups read flags and product ids from
 * the fetcher's shared preferences. Each is posted as a TaskRunnable with code 3 on a new
 * main-looper Handler, so it runs after this method returns.
 */
package androidx.profileinstaller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum;
import com.prilavel.receiver.NetworkStateReceiver;

import app.config4.FontConfig;
import app.task.TaskRunnable;
import news.sync.NewsFetcher;

public final class e_2 implements Runnable {
    public final int taskType;

    public final Context context;

    public e_2(Context context, int taskType) {
        this.taskType = taskType;
        this.context = context;
    }

    @Override
    public final void run() {

        Context context = this.context;
        switch (taskType) {
            case 0:
                ProfileInstallerInitializer.c(context);
                return;
            default:
                int networkStateFromSP = NetworkStateReceiver.iconSliderState;
                NewsFetcher newsFetcher = new NewsFetcher(context, false, null);
                // refreshNewsIfDue runs before any flag is checked, so it runs for every non-zero
                // taskType.
                newsFetcher.refreshNewsIfDue();
                if (!FontConfig.isFontEnabled) {
                    // The subscription follow-up needs the font flag off, isSpecialEdition() true
                    // and "isMasraf" false or absent. Unlike the gift branch, "proId" is not
                    // checked for emptiness before it is posted.
                    if (NewsFetcher.isSpecialEdition() && !newsFetcher.settings.preferences.getBoolean("isMasraf", false)) {
                        String prId = newsFetcher.settings.preferences.getString("proId", "");
                        new Handler(Looper.getMainLooper()).post(new TaskRunnable(newsFetcher,
                                prId, 3, WebViewTargetEnum.SUBSCRIPTION));
                    }
                }
                // The gift follow-up does not depend on the font flag. It needs isSpecialEdition()
                // true, "isGiftPaymentConsume" false or absent, and a non-empty "giftproId", which
                // is then read a second time for the post.
                if (NewsFetcher.isSpecialEdition() && !newsFetcher.settings.preferences.getBoolean("isGiftPaymentConsume", false)) {
                    if (!newsFetcher.settings.preferences.getString("giftproId", "").isEmpty()) {
                        String proId = newsFetcher.settings.preferences.getString("giftproId", "");
                        new Handler(Looper.getMainLooper()).post(new TaskRunnable(newsFetcher,
                                proId, 3, WebViewTargetEnum.GIFT));
                    }
                }
                return;
        }
    }
}
