package app.playback

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.ui.extensions.formatDuration
import com.prilavel.playsound.MusicService

/**
 * Holds playback state that buildRemoteViews reads when it builds both the full and the minimal
 * notification layouts.
 */
class MusicNotification(val context: Context) {

    val notificationManager: NotificationManager

    init {
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    var elapsed = 0
    var total = 0
    var playing = false
    var title: String? = null
    var subtitle: String? = null
    var text: String = ""

    fun getAction(action: String): PendingIntent {
        val intent = Intent(context, MusicService::class.java)
            .setAction(action)
        // Each action's hash is its request code, so the buttons get distinct PendingIntents.
        // FLAG_IMMUTABLE is mandatory when targeting Android 12+.
        return PendingIntent.getService(
            context,
            action.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * The elapsed parameter shadows the elapsed property, so this method never reads the stored
     * elapsed or total.
     */
    fun buildRemoteViews(
        layoutId: Int,
        minLayout: Boolean,
        elapsed: Long,
        duration: Long
    ): RemoteViews {
        val remote = RemoteViews(context.packageName, layoutId)

        // The minimal layout has no seekbar or time views, so it gets only the shared fields.
        if (!minLayout) {
            // Percentage of the track played, e.g. 30000/120000 gives 25. With duration 0 this is
            // 0 when elapsed is 0, otherwise Int.MAX_VALUE.
            val progress = (elapsed.toFloat() / duration.toFloat() * 100).toInt()
            remote.setProgressBar(R.id.notification_seekbar, 100, progress, false)
            remote.setTextViewText(
                R.id.notification_text_elapsed,
                formatDuration(elapsed)
            )
            remote.setTextViewText(
                R.id.notification_text_duration,
                formatDuration(duration)
            )
        }
        remote.setTextViewText(R.id.notification_text_repeat, "%d".format(5))
        remote.setTextViewText(R.id.notification_text_repeat_mini, "%d".format(5))

        // create composite subtitle
        val subtitle = if (minLayout) "$title - ${context.getString(R.string.yh_reciter)}"
        else this.subtitle
        remote.setTextViewText(R.id.notification_text_reciter, subtitle)
        remote.setTextViewText(R.id.notification_text_title, text)
        // Shows pause while playing and play while paused.
        remote.setImageViewResource(
            R.id.notification_button_play,
            if (playing) R.drawable.ic_pause else R.drawable.ic_play_white
        )
        remote.setOnClickPendingIntent(
            R.id.notification_button_play,
            getAction("com.mth.notify.action.play")
        )
        remote.setOnClickPendingIntent(
            R.id.notification_button_next,
            getAction("com.mth.notify.action.next")
        )
        remote.setOnClickPendingIntent(
            R.id.notification_button_prev,
            getAction("com.mth.notify.action.prev")
        )
        remote.setOnClickPendingIntent(
            R.id.notification_button_back5,
            getAction("com.mth.notify.action.backward5sec")
        )
        remote.setOnClickPendingIntent(
            R.id.notification_button_forward5,
            getAction("com.mth.notify.action.forward5sec")
        )
        remote.setOnClickPendingIntent(
            R.id.notification_button_close,
            getAction("com.mth.notify.stopforeground")
        )

        return remote
    }


}
