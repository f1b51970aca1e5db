package androidx.core.graphics;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Shrinker helper: the channel of the download-result notification.
 */
public final class a_2 {
    public static NotificationChannel d(String channelId, CharSequence channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
