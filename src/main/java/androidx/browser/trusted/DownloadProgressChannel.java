/*
 * Builds the channel for the ongoing download-progress notification at low importance, so its
 * updates appear without sound.
 */
package androidx.browser.trusted;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The channel of the ongoing download-progress notification.
 */
public final class DownloadProgressChannel {
    public static NotificationChannel create(String channelId, CharSequence channelName) {
        return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
    }
}
