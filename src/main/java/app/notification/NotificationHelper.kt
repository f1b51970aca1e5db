/*
 * Builds and shows a custom notification from an FcmNotificationModel. The title, message and
 * button labels are drawn as bitmaps with TableTextRenderer, so the configured typeface is used.
 * showNotification first sets the per-notification state (id, serverId, model, paintUtil), and
 * populateViews and bindButton read that state, so they must run after it. Both the small and big
 * layouts get the title, the colour tint and the images. Only the big layout gets the message and
 * up to two buttons. Taps open NotificationClickHandler with extras for the link, the token need
 * and the open type.
 */
package app.notification

import com.prilavel.hablolmatin.R

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.WindowManager
import android.widget.RemoteViews
import androidx.annotation.IdRes
import androidx.core.app.NotificationCompat
import app.config4.FontConfig
import app.notification.fcm.FcmNotificationConfig
import app.notification.model.NotificationCreateModel
import com.prilavel.firbase.fcm.data.model.NotificationButton
import com.prilavel.firbase.fcm.utils.NotificationClickHandler
import model.FcmNotificationModel
import app.notification2.NotificationHelper as NotificationProvider
import textrender.TableTextRenderer
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random

class NotificationHelper(private val context: Context) {

    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val fontRenderer = TableTextRenderer()
    /**
     * Set to a random value from 0 to 999 on each showNotification. It serves as the notify id and
     * is folded into each button's request code.
     */
    private var notificationId = 0
    /**
     * These lateinit fields are assigned at the start of showNotification. Calling populateViews
     * or bindButton before that throws.
     */
    lateinit var paintUtil: FcmNotificationConfig
    lateinit var serverId: String
    lateinit var fcmNotificationModel: FcmNotificationModel

    fun showNotification(notificationModel: FcmNotificationModel) {
        this.fcmNotificationModel = notificationModel
        notificationId = Random().nextInt(1000)
        serverId = notificationModel.serverId

        paintUtil = FcmNotificationConfig(context, fcmNotificationModel)

        val provider = NotificationProvider(notificationManager, context)
        val customRemoteView = RemoteViews(context.packageName, R.layout.custom_drawer_notification)
        // populateViews runs once per layout, so both images are downloaded again for each layout.
        populateViews(customRemoteView)

        val customBigRemoteView = RemoteViews(context.packageName, R.layout.custom_drawer_notification_big)
        populateViews(customBigRemoteView)

        // The message is drawn two size units smaller than the title, using the model's message
        // colour.
        val messagePaint = paintUtil.typefacesHelper.createPaint(
            paintUtil.typeface,
            paintUtil.fallbackFontSize - 2,
            paintUtil.messageColor,
            false
        )

        val screenWidth = getScreenWidth()

        customBigRemoteView.setImageViewBitmap(
            R.id.tvNotificationMessageLabel,
            fontRenderer.renderLines(messagePaint, arrayOf(fcmNotificationModel.message), screenWidth)
        )

        val buttons = fcmNotificationModel.buttons
        // Only the first two buttons are used, with request-code bases 5001 and 5002. Any further
        // buttons are ignored.
        if (!buttons.isEmpty()) {
            val firstButton = buttons[0]
            bindButton(customBigRemoteView, R.id.tvNotificationLeft, firstButton, 5001)

            if (buttons.size >= 2) {
                val secondButton = buttons[1]
                bindButton(customBigRemoteView, R.id.tvNotificationRight, secondButton, 5002)
            }
        }

        val title = context.getString(R.string.raja)
        val text = context.getString(R.string.packageName)

        val intent = Intent(context, NotificationClickHandler::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("notificationId", notificationId)
        intent.putExtra("notificationServerId", serverId)
        intent.putExtra("notificationLink", fcmNotificationModel.link)
        intent.putExtra("notificationNeedToken", fcmNotificationModel.needToken)
        intent.putExtra("notificationOpenType", fcmNotificationModel.openType)

        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent instead of
        // keeping the old ones.
        val pendingIntent = PendingIntent.getActivity(
            context,
            Random().nextInt(1000),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val channelId = context.getString(R.string.defaultNotificationChannelId)
        // The helper channel title comes from a string resource, while the displayed title comes
        // from the model.
        val createdNotification: NotificationCompat.Builder = provider.buildNotification(
            NotificationCreateModel(
                smallNotificationLayout = customRemoteView,
                bigNotificationLayout = customBigRemoteView,
                title = fcmNotificationModel.title,
                channelTitle = title,
                intent = pendingIntent,
                channelId = channelId
            )
        )
        notificationManager.notify(notificationId, createdNotification.build())
    }

    fun bindButton(remoteViews: RemoteViews, @IdRes imageViewId: Int, button: NotificationButton, requestCode: Int) {
        val hashValue = "#"
        // ساخت Paint و تنظیم رنگ
        val paint = paintUtil.typefacesHelper.createPaint(
            paintUtil.typeface,
            paintUtil.fallbackFontSize - 2,
            paintUtil.fallbackColor,
            true
        )
        val color = button.color
        // The colour is accepted with or without a leading '#', e.g. "FF0000" becomes "#FF0000".
        // An empty or unparseable value keeps the paint's fallback colour.
        if (color.length > 0) {
            // If the colour cannot be parsed, the paint keeps its current colour.
            paint.color = try {
                Color.parseColor(if (color.startsWith(hashValue)) color else hashValue + color)
            } catch (e: IllegalArgumentException) {
                paint.color
            }
        }
        val buttonText = button.title

        // محاسبه ارتفاع متن بر اساس فونت
        val fm = paint.fontMetricsInt
        // Ascent is negative, so an ascent of -30 and a descent of 8 give a line height of 38.
        val textHeight = (fm.descent - fm.ascent).toFloat()

        // برای ذخیره هر خط متن
        val textLines = arrayOf(buttonText)

        // اندازه گیری کاراکترها و خطوط مورد نیاز
        val alignment = Paint.Align.CENTER
        // Lines are measured before rendering, and the bitmap is sized from that measurement.
        fontRenderer.measureItems(paint, textLines, 0, textHeight)
        val buttonBitmap = fontRenderer.renderBitmap(paint, textLines, alignment, textHeight)

        // تنظیم Bitmap به ImageView
        remoteViews.setImageViewBitmap(imageViewId, buttonBitmap)

        // ساخت PendingIntent برای اکشن دکمه (در صورت نیاز)
        var buttonPendingIntent: PendingIntent? = null
        val notificationLink = button.link
        // A button with an empty link gets its label but no click action.
        if (!notificationLink.isEmpty()) {
            val buttonIntent = Intent(context, NotificationClickHandler::class.java)
            buttonIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            buttonIntent.putExtra("notificationId", notificationId)
            buttonIntent.putExtra("notificationServerId", serverId)
            buttonIntent.putExtra("notificationLink", button.link)
            buttonIntent.putExtra("notificationNeedToken", button.needToken)
            buttonIntent.putExtra("notificationOpenType", button.openType)

            // For example, base 5001 with notification id 42 gives request code 5001042. This
            // keeps each button's request code distinct from the other button and from the body
            // intent's 0 to 999 range.
            buttonPendingIntent = PendingIntent.getActivity(
                context,
                requestCode * 1000 + notificationId,
                buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        if (buttonPendingIntent != null) {
            remoteViews.setOnClickPendingIntent(imageViewId, buttonPendingIntent)
        }
    }

    fun getScreenWidth(): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        // Subtracts a margin scaled by zoomScale: a width of 1080 with a scale of 2.0 gives 1070.
        return display.width - (5 * FontConfig.zoomScale).toInt()
    }

    fun populateViews(customRemoteView: RemoteViews) {
        val titlePaint = paintUtil.typefacesHelper.createPaint(
            paintUtil.typeface,
            paintUtil.fallbackFontSize,
            paintUtil.fallbackColor,
            true
        )

        // The title is wrapped to the scaled screen width. The same paint draws it on both
        // layouts.
        val screenWidth = getScreenWidth()
        customRemoteView.setImageViewBitmap(
            R.id.tvNotificationTitle,
            fontRenderer.renderLines(titlePaint, arrayOf(fcmNotificationModel.title), screenWidth)
        )

        val notificationColorStr = fcmNotificationModel.color

        val hashValue = "#"
        // Same '#' normalisation as the button colour. An empty or unparseable colour leaves the
        // layout's own tint.
        if (notificationColorStr.length != 0) {
            // setColorFilter is invoked by name on the tint view inside the notification.
            try {
                customRemoteView.setInt(
                    R.id.crNotificationColor,
                    "setColorFilter",
                    Color.parseColor(if (notificationColorStr.startsWith(hashValue)) notificationColorStr else hashValue + notificationColorStr)
                )
            } catch (e: IllegalArgumentException) {
            }
        }

        loadImage(customRemoteView, R.id.ivNotificationPhoto, fcmNotificationModel.bigImage)
        loadImage(customRemoteView, R.id.ivNotificationIcon, fcmNotificationModel.smallImage)
    }

    companion object {
        fun loadImage(customRemoteView: RemoteViews, @IdRes resId: Int, imageUrl: String) {
            if (imageUrl.length > 0) {
                var bitmap: Bitmap? = null
                try {
                    val url = URL(if (imageUrl.startsWith("http")) imageUrl else "http://$imageUrl")
                    val connection = url.openConnection() as HttpURLConnection
                    try {
                        connection.doInput = true
                        connection.connect()
                        val input = connection.inputStream
                        bitmap = input.use { BitmapFactory.decodeStream(it) }
                    } finally {
                        connection.disconnect()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                if (bitmap != null) {
                    customRemoteView.setViewVisibility(resId, View.VISIBLE)
                    customRemoteView.setImageViewBitmap(resId, bitmap)
                } else {
                    customRemoteView.setViewVisibility(resId, View.GONE)
                }
            } else {
                customRemoteView.setViewVisibility(resId, View.GONE)
            }
        }
    }
}
