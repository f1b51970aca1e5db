/*
 * Builds the download-result notification channel at default importance, which lets the system
 * play its sound, unlike the low-importance progress channel.
 */
package androidx.core.graphics;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The channel of the download-result notification.
 */
public final class DownloadResultChannel {
    public static NotificationChannel create(String channelId, CharSequence channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
