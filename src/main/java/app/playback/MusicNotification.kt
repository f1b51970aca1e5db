/*
 * Builds the playback notification whose buttons control MusicService. updatePlaySound stores the
 * play state, sura title, reciter and "title : aye" line in this object's fields. buildRemoteViews
 * then renders a minimal and an expanded layout from those fields plus the times it is given.
 * Every button and the delete intent fire a PendingIntent from getAction, which starts
 * MusicService with a fixed action string.
 */
package app.playback

import com.prilavel.hablolmatin.R

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.config4.GlobalFunction
import app.ui.extensions.formatDuration
import com.prilavel.playsound.MusicService

class MusicNotification(val context: Context) {

    val notificationManager: NotificationManager

    init {
        notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Int copies of the last elapsed and duration values given to updatePlaySound;
     * buildRemoteViews reads its own Long arguments instead.
     */
    var elapsed = 0
    var total = 0
    var playing = false
    /**
     * Read by buildRemoteViews, so updatePlaySound must set them before building either layout.
     */
    var title: String? = null
    var subtitle: String? = null
    var text: String = ""

    /**
     * The request code is the action string's hash, so each action keeps one PendingIntent, which
     * FLAG_UPDATE_CURRENT refreshes rather than duplicates.
     */
    fun getAction(action: String): PendingIntent {
        val intent = Intent(context, MusicService::class.java)
            .setAction(action)
        return PendingIntent.getService(
            context,
            action.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun buildRemoteViews(
        layoutId: Int,
        minLayout: Boolean,
        elapsed: Long,
        duration: Long
    ): RemoteViews {
        val remote = RemoteViews(context.packageName, layoutId)

        // The seek bar and time labels exist only on the expanded layout.
        if (!minLayout) {
            // Percentage played: for example, elapsed 30000 and duration 120000 give 25. A zero
            // duration makes the quotient NaN or infinite, which toInt turns into 0 or
            // Int.MAX_VALUE.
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
        val subtitle = if (minLayout) "$title - ${this.subtitle ?: context.getString(R.string.yh_reciter)}"
        else this.subtitle
        // On the minimal layout the reciter line also carries the sura title as "title - reciter",
        // with the string resource used when no artist name is set. The expanded layout shows the
        // artist name alone.
        remote.setTextViewText(R.id.notification_text_reciter, subtitle)
        remote.setTextViewText(R.id.notification_text_title, text)
        // Shows the pause icon while playing and the play icon otherwise.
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
        // The close button sends the same stop action as the notification's delete intent.
        remote.setOnClickPendingIntent(
            R.id.notification_button_close,
            getAction("com.mth.notify.stopforeground")
        )

        return remote
    }

    /**
     * Builds the playback notification PlaySound posts with startForeground: the sura name and aye
     * being played, the reciter, play/pause state and the elapsed/total time of the part, on the
     * full and the minimal layout. cancelNotification makes it dismissible (playback stopped).
     */
    fun updatePlaySound(
        sura: Int,
        aye: Int,
        artistName: String?,
        isPlay: Boolean,
        playModeId: Int,
        showMode: Int,
        isAyeListPlay: Boolean,
        values: IntArray?,
        elapsed: Long,
        duration: Long,
        cancelNotification: Boolean,
    ): Notification {
        playing = isPlay
        this.elapsed = elapsed.toInt()
        total = duration.toInt()
        title = GlobalFunction.getSureName(context, sura)
        subtitle = artistName
        text = "$title : $aye"
        // Channels exist only from Android O; the lookup avoids recreating the channel on every
        // update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            notificationManager.getNotificationChannel(CHANNEL_ID) == null
        ) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.yh_reciter), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // The collapsed view uses the minimal layout and the expanded view the full one.
        // setOngoing blocks swiping away only while playing and not asked to cancel.
        // setOnlyAlertOnce keeps repeated progress updates silent after the first alert.
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_play_white)
            .setCustomContentView(buildRemoteViews(R.layout.notification_player_min, true, elapsed, duration))
            .setCustomBigContentView(buildRemoteViews(R.layout.notification_player, false, elapsed, duration))
            .setOngoing(isPlay && !cancelNotification)
            .setOnlyAlertOnce(true)
            .setDeleteIntent(getAction("com.mth.notify.stopforeground"))
            .build()
    }

    companion object {
        /**
         * Changing this id registers a new channel on Android O and later, leaving the old one
         * with its settings.
         */
        const val CHANNEL_ID = "quran_player"
    }
}
