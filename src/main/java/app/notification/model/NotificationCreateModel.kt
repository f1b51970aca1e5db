/*
 * Carries the settings for building one notification: custom small and big RemoteViews layouts,
 * channel id and title, sound, the PendingIntent, icon and color resource ids, priority,
 * importance, behavior flags, style and group. The init block sets importance to IMPORTANCE_HIGH
 * on API 26 and up, so on those versions an importance passed to the constructor never survives
 * construction. equals, hashCode and toString are written out by hand over the same seventeen
 * constructor properties, so a property added to the constructor has to be added to all three.
 */
package app.notification.model

import android.app.NotificationManager
import android.app.PendingIntent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.prilavel.hablolmatin.R

/**
 * Most properties are var, so changing one after the object is stored in a hash-based set or map
 * changes its hashCode and can hide it from lookups. style defaults to a new
 * DecoratedCustomViewStyle for each instance, and color and iconDrawableId hold resource ids
 * rather than resolved values.
 */
class NotificationCreateModel constructor(
    var smallNotificationLayout: RemoteViews? = null,
    var bigNotificationLayout: RemoteViews? = null,
    var title: String = "",
    var channelId: String = "",
    var channelTitle: String = "",
    val soundUri: Uri? = Settings.System.DEFAULT_NOTIFICATION_URI,
    var intent: PendingIntent? = null,
    var iconDrawableId: Int = R.drawable.notification_small_icon,
    var priority: Int = NotificationCompat.PRIORITY_MAX,
    var importance: Int = -1,
    var isAutoCancel: Boolean = false,
    var isOnGoing: Boolean = false,
    val shouldShowWhen: Boolean = false,
    val style: NotificationCompat.DecoratedCustomViewStyle? = NotificationCompat.DecoratedCustomViewStyle(),
    val color: Int = R.color.badomezi,
    val isOnlyAlertOnce: Boolean = true,
    var group: String = ""
) {
    init {
        // Notification channels (API 26+) take the importance instead of the priority
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below API 26 importance keeps the constructor value, which defaults to -1.
            importance = NotificationManager.IMPORTANCE_HIGH
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check also returns false for null.
        if (other !is NotificationCreateModel) return false

        // Kotlin == on the nullable properties is null-safe, so two nulls compare equal.
        return smallNotificationLayout == other.smallNotificationLayout &&
                bigNotificationLayout == other.bigNotificationLayout &&
                title == other.title &&
                channelId == other.channelId &&
                channelTitle == other.channelTitle &&
                soundUri == other.soundUri &&
                intent == other.intent &&
                iconDrawableId == other.iconDrawableId &&
                priority == other.priority &&
                importance == other.importance &&
                isAutoCancel == other.isAutoCancel &&
                isOnGoing == other.isOnGoing &&
                shouldShowWhen == other.shouldShowWhen &&
                style == other.style &&
                color == other.color &&
                isOnlyAlertOnce == other.isOnlyAlertOnce &&
                group == other.group
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next property's hash, with
        // null contributing 0, and Int overflow wraps silently. For example, a null small layout
        // starts the result at 0, and a null big layout keeps it at 31 * 0 + 0 = 0.
        var result = smallNotificationLayout?.hashCode() ?: 0
        result = 31 * result + (bigNotificationLayout?.hashCode() ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + channelTitle.hashCode()
        result = 31 * result + (soundUri?.hashCode() ?: 0)
        result = 31 * result + (intent?.hashCode() ?: 0)
        result = 31 * result + iconDrawableId.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + importance.hashCode()
        result = 31 * result + isAutoCancel.hashCode()
        result = 31 * result + isOnGoing.hashCode()
        result = 31 * result + shouldShowWhen.hashCode()
        result = 31 * result + (style?.hashCode() ?: 0)
        result = 31 * result + color.hashCode()
        result = 31 * result + isOnlyAlertOnce.hashCode()
        result = 31 * result + group.hashCode()

        return result
    }

    override fun toString(): String {
        return "NotificationCreateModel(" +
                "smallNotificationLayout=$smallNotificationLayout, " +
                "bigNotificationLayout=$bigNotificationLayout, " +
                "title=$title, " +
                "channelId=$channelId, " +
                "channelTitle=$channelTitle, " +
                "soundUri=$soundUri, " +
                "intent=$intent, " +
                "iconDrawableID=$iconDrawableId, " +
                "priority=$priority, " +
                "importance=$importance, " +
                "isAutoCancel=$isAutoCancel, " +
                "isOnGoing=$isOnGoing, " +
                "shouldShowWhen=$shouldShowWhen, " +
                "style=$style, " +
                "color=$color, " +
                "isOnlyAlertOnce=$isOnlyAlertOnce, " +
                "group=$group" +
                ")"
    }

}
