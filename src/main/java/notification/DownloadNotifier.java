package notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.prilavel.download.ui.activity.DownloadActivity;

/**
 * Notification parts of the download service: the channel it posts on and the intent a tap opens
 * (the download hub on its queue tab).
 */
public class DownloadNotifier {
    public final Context context;
    public final NotificationManager notificationManager;
    public final String channelId = "download_channel";
    public final String channelName;

    public DownloadNotifier(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.channelName = context.getString(com.prilavel.hablolmatin.R.string.download_manager);
    }

    /**
     * requestCode keeps each PendingIntent separate.
     */
    public PendingIntent createPendingIntent(int requestCode) {
        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("typeDownload", DownloadActivity.DOWNLOAD_QUEUE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
