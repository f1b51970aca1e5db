/*
 * Turns a broadcast into either a full alarm reschedule or one posted notification, driven by the
 * Mode, telralorID and telralorType extras. For a notification, the telralor is loaded from the
 * personal store or the history table according to its type. TelralorWidgetBuilder then renders it
 * as the notification's views, and an Intent to QuranActivity carries the reading position. That
 * Intent is wrapped in a PendingIntent, passed through NotificationCreateModel to
 * NotificationHelper, and posted under an id derived from the type and telralor id.
 */
package com.prilavel.receiver

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.quranShow.quran.QuranActivity
import app.alarm.AlarmScheduler
import app.alarm.TelralorWidgetBuilder
import app.telralor.data.HistoryDatabaseHelper
import app.telralor.data.PersonalTelralorDatabase
import app.chart.TelralorModel
import app.notification2.NotificationHelper
import app.notification.model.NotificationCreateModel
import app.animation.JozoHezbManager

/**
 * Handles telralor alarms. Mode 1 rebuilds every alarm schedule, and Mode 2 or higher posts a
 * progress notification for one telralor.
 */
class AlarmTelralorManager : BroadcastReceiver() {

    /**
     * Assigned at the start of every onReceive; only the mode 1 branch reads it, through
     * AlarmScheduler.
     */
    private lateinit var context: Context

    override fun onReceive(context: Context, intent: Intent) {
        this.context = context
        val bundle = intent.extras
        if (bundle != null) {
            // A missing Mode reads as 0 and ends at the mode check below without any work; missing
            // telralorID or telralorType read as 0.
            val mode = bundle.getInt("Mode", 0)
            val uniqueTelralorId = bundle.getInt("telralorID")
            val currentTelralorType = bundle.getInt("telralorType")

            when (mode) {
                1 -> {
                    val alarmScheduler = AlarmScheduler(this.context)
                    // Every alarm is cancelled before all are scheduled again, so a rebuild does
                    // not add duplicates to alarms that are already set.
                    alarmScheduler.cancelAllAlarms()
                    alarmScheduler.scheduleAllAlarms()
                    return
                }
            }
            if (mode < 2) return

            val applicationContext = MyApplication.getAppContext()
            val builder: TelralorWidgetBuilder =
                TelralorWidgetBuilder(applicationContext, uniqueTelralorId, currentTelralorType)
            var currentTelralorModel: TelralorModel? = null
            if (currentTelralorType == 1) {
                // Type 1 is a personal telralor, read after fixSureCounts(). Any other type comes
                // from the history table.
                PersonalTelralorDatabase.fixSureCounts()
                currentTelralorModel = PersonalTelralorDatabase.getPersonalTelralor(uniqueTelralorId)
            } else {
                if (HistoryDatabaseHelper.createHistoryTABLE())
                    currentTelralorModel = HistoryDatabaseHelper.getHistoryById(uniqueTelralorId)
            }
            builder.telralor = currentTelralorModel
            // The builder is given the model before this check, so it can hold null. The method
            // stops here when the store has no row for the id, or when createHistoryTABLE()
            // returned false.
            if (currentTelralorModel == null) return
            val notificationManager: NotificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val contentIntent = Intent(applicationContext, QuranActivity::class.java)
            val startArray: IntArray
            val endArray: IntArray
            if (currentTelralorType == 1) {
                // A personal telralor opens at its stored current sure and aye and sends no end
                // position.
                contentIntent.putExtra("current", currentTelralorModel.currentSure)
                contentIntent.putExtra("aye", currentTelralorModel.currentAye)

            } else {
                // Only the first two entries of each array are read: index 0 goes out as the sure
                // and index 1 as the aye.
                val startPage: Int = (currentTelralorModel.fromPage).toInt()
                val endPage: Int = (currentTelralorModel.toPage).toInt()
                startArray = JozoHezbManager.getInstance().getSureAyeOfPage(startPage)
                // The telralor ends just before the first sure and aye of the page after endPage.
                // Page 604 has no next page, so -1, -1 is sent instead.
                endArray =
                    if (endPage < 604) {
                        JozoHezbManager.getInstance().getSureAyeOfPage(endPage + 1)
                    } else intArrayOf(-1, -1)
                contentIntent.putExtra("current", startArray[0])
                contentIntent.putExtra("aye", startArray[1])
                contentIntent.putExtra("sureTelralor", endArray[0])
                contentIntent.putExtra("ayeTelralor", endArray[1])
            }
            contentIntent.putExtra("telralorType", currentTelralorType)
            contentIntent.putExtra("telralorID", uniqueTelralorId)
            // The request code is the current time in milliseconds truncated to Int. Posts made at
            // different moments therefore get PendingIntents with different request codes, so
            // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification.
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                applicationContext,
                System.currentTimeMillis().toInt(),
                contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val notificationModel = NotificationCreateModel()
            // buildViews() is called once for the small layout and once for the big one.
            notificationModel.smallNotificationLayout = builder.buildViews()
            notificationModel.bigNotificationLayout = builder.buildViews()
            notificationModel.title = currentTelralorModel.title
            notificationModel.isAutoCancel = true
            notificationModel.channelId = applicationContext.getString(R.string.PushChannelID)
            notificationModel.channelTitle =
                applicationContext.getString(R.string.PushChannelName)
            notificationModel.group = applicationContext.getString(R.string.group_key)
            notificationModel.intent = pendingIntent
            notificationModel.iconDrawableId = R.drawable.ic_push_notification
            notificationModel.priority = NotificationCompat.PRIORITY_LOW
            // The notification is ongoing and also auto-cancels, so a tap on it clears it.
            notificationModel.isOnGoing = true
            val notMan = NotificationHelper(notificationManager, applicationContext)
            val notificationBuilder = notMan.buildNotification(notificationModel)
            // Light defaults are set on the builder only below Android O; from O on, such
            // behaviour belongs to the notification channel.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS)
            val notification = notificationBuilder.build()
            if (currentTelralorType == 1) {
                // Personal khatms use 3000 plus the id and others 4000 plus the id, so a repost
                // for the same telralor replaces its earlier notification.
                notificationManager.notify(3000 + uniqueTelralorId, notification)
            } else {
                notificationManager.notify(4000 + uniqueTelralorId, notification)
            }
        }
    }
}
