/*
 * Asks the support API for ticket notifications and, if ApiCaller reports success, posts one local
 * notification that opens SupportActivity. The request goes through getTicketNotifications, which
 * ApiCaller.callApi wraps into an ApiResult. The Success branch sets up a ShowNotification
 * instance and fills a RemoteViews layout chosen by the current language's text direction. It then
 * hands that layout to the instance's channel builder or its plain builder, depending on the
 * Android version. The Error branch does nothing.
 */
package ticket

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.prilavel.hablolmatin.R
import com.prilavel.news.service.ShowNotification
import com.prilavel.support.ui.activity.SupportActivity
import app.config2.LanguageRepository
import repository.TicketRepository
import app.network.ApiCaller
import app.network.ApiResult
import app.support.AppUtils

suspend fun showTicketNotifications(
    dataSource: TicketRepository,
    appUtils: AppUtils,
    context: Context,
) {
    val apiCaller =
        ApiCaller.callApi { getTicketNotifications(dataSource) }
    when (apiCaller) {
        is ApiResult.Success -> {
            ShowNotification().apply {
                // context is assigned first because the notificationManager lookup below reads
                // this.context.
                this.context = context
                val title = context.getString(R.string.support_notification_title)
                val description = context.getString(R.string.support_notification_message)
                // The app name string also serves as the notification channel id.
                val channelId = context.getString(R.string.app_name)
                val channel = context.getString(R.string.notify_support_channel_name)
                val description1 = context.getString(R.string.ticket_new_notification_description)
                // A manager already held by this ShowNotification is reused, and the system
                // service is fetched only when none is set.
                if (notificationManager == null) {
                    notificationManager =
                        this.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                }
                // The layout follows the text direction of the current language.
                val rtl =
                    LanguageRepository.holder.instance
                        .getLanguage().isRTL
                val layout =
                    if (rtl) R.layout.notification_item_rtl else R.layout.notification_item
                val contentRemoteViews =
                    RemoteViews(this.context.packageName, layout)
                contentRemoteViews.setTextViewText(R.id.title, title)
                contentRemoteViews.setTextViewText(R.id.description, description)
                val intent = Intent(
                    context,
                    SupportActivity::class.java
                )
                // FLAG_ACTIVITY_NEW_TASK is needed because the given context may not be an
                // Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("tab", 2)
                // With request code 0 and FLAG_ONE_SHOT, the pending intent can be sent only once,
                // and FLAG_IMMUTABLE stops the sender from changing its intent.
                val pendingIntent = PendingIntent.getActivity(
                    context, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
                val ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val smallIcon = R.drawable.ic_notification
                val builder: NotificationCompat.Builder
                // Android O and later require a notification channel, so only this path receives
                // the channel name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder =
                        buildChannelNotification(
                            contentRemoteViews, pendingIntent, channelId, channel, ringtone,
                            smallIcon, description1
                        )
                } else {
                    builder = buildNotification(
                        contentRemoteViews, pendingIntent, channelId, ringtone, smallIcon,
                        description1
                    )
                }
                // Because the id is fixed at 1003, a later call replaces this notification instead
                // of adding another one.
                notificationManager.notify(1003, builder.build())
            }
        }

        is ApiResult.Error -> {

        }
    }
}
