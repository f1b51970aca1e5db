/*
 * Turns a NotificationCreateModel into a NotificationCompat.Builder, first making sure the model's
 * channel exists on Android O and later. A channel is created only when the system has none under
 * that id, so a changed title, importance or sound in the model never reaches an existing channel.
 * The returned builder is not posted; the caller still has to pass its build() result to the
 * notification manager.
 */
package app.notification2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.notification.model.NotificationCreateModel

/**
 * Provides a way to create a [NotificationCompat.Builder].
 *
 * @param notificationManager [NotificationManager] used to retrieve a [NotificationChannel].
 * @param context [Context] used to load color resource needed to create [NotificationCompat.Builder].
 */
class NotificationHelper(
    private val notificationManager: NotificationManager,
    private val context: Context
) {

    /**
     * Creates a [NotificationCompat.Builder] according to provided [NotificationCreateModel].
     * This method uses model's group value to group builder.
     *
     * @param notificationCreateModel [NotificationCreateModel] describing the notification.
     * @return [NotificationCompat.Builder] used to create and customize a notification.
     */
    fun buildNotification(
        notificationCreateModel: NotificationCreateModel
    ): NotificationCompat.Builder {
        // Channels exist only from API 26; on older versions the priority and sound set on the
        // builder below decide how the notification behaves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChanel = notificationManager.getNotificationChannel(
                notificationCreateModel.channelId
            )
            // A null lookup means no channel with this id is registered yet, so one is created
            // from the model's title and importance.
            if (notificationChanel == null) {
                val channel = NotificationChannel(
                    notificationCreateModel.channelId,
                    notificationCreateModel.channelTitle,
                    notificationCreateModel.importance
                )
                // Sound is attached to the channel only when the model has a URI; otherwise the
                // channel keeps the system default notification sound.
                if (notificationCreateModel.soundUri != null) {
                    val audioAttributes = AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                    channel.setSound(
                        notificationCreateModel.soundUri,
                        audioAttributes
                    )
                }
                notificationManager.createNotificationChannel(channel)
            }
        }

        // The model's color is a color resource id resolved through ContextCompat, and soundUri is
        // also set here so devices before O still play it.
        val builder =
            NotificationCompat.Builder(context, notificationCreateModel.channelId)
                .setStyle(notificationCreateModel.style)
                .setCustomContentView(notificationCreateModel.smallNotificationLayout)
                .setCustomBigContentView(notificationCreateModel.bigNotificationLayout)
                .setContentTitle(notificationCreateModel.title)
                .setSmallIcon(notificationCreateModel.iconDrawableId)
                .setPriority(notificationCreateModel.priority)
                .setAutoCancel(notificationCreateModel.isAutoCancel)
                .setOngoing(notificationCreateModel.isOnGoing)
                .setShowWhen(notificationCreateModel.shouldShowWhen)
                .setSound(notificationCreateModel.soundUri)
                .setContentIntent(notificationCreateModel.intent)
                .setColor(
                    ContextCompat.getColor(context, notificationCreateModel.color)
                )
                .setOnlyAlertOnce(notificationCreateModel.isOnlyAlertOnce)

        // A blank group string leaves the notification ungrouped rather than setting an empty
        // group key.
        if (notificationCreateModel.group.isNotBlank()) {
            builder.setGroup(notificationCreateModel.group)
        }

        return builder
    }
}
