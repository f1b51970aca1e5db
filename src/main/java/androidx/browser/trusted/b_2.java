package androidx.browser.trusted;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Shrinker helper: the channel of the ongoing download-progress notification.
 */
public final class b_2 {
    public static NotificationChannel e(String channelId, CharSequence channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
    }
}
