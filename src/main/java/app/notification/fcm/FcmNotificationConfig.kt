package app.notification.fcm

import android.content.Context
import android.graphics.Color
import com.prilavel.setting.pref.AppPreferences
import model.FcmNotificationModel
import app.font.TextPaintFactory
import com.prilavel.hablolmatin.R

class FcmNotificationConfig(context: Context, fcmNotificationModel: FcmNotificationModel) {
    val title = context.getString(R.string.fcm_notification_config_title)
    val notificationId = 14

    val channelHelper = TextPaintFactory(context)

    /** Draws the message and button texts (same factory as channelHelper). */
    val typefacesHelper: TextPaintFactory
        get() = channelHelper

    /** The app's text font file (fonts/<name>), as chosen in the settings. */
    val typeface: String = AppPreferences.getInstance(context).typeface

    /** Base text size in sp; the message and buttons use 2 less. */
    val fallbackFontSize: Int = 16

    var color: Int = context.resources.getColor(R.color.fcm_notification_config_color)
    var fallbackColor: Int = context.resources.getColor(R.color.fcm_notification_config_fallback_color)

    init {
        fcmNotificationModel.colorCode.apply {
            // An empty colorCode keeps the resource color.
            if (length > 0) {
                // Adds a missing "#", so "ff0000" becomes "#ff0000". Color.parseColor throws on a
                // code it cannot parse.
                color = try {
                    Color.parseColor(
                        if (!startsWith(
                                "#"
                            )
                        ) "#$this" else this
                    )
                } catch (e: IllegalArgumentException) {
                    color
                }
            }
        }

        // fallbackColor always ends up equal to color, replacing its resource value.
        fallbackColor = color
    }

    /** The message text colour (the notification's colour). */
    val messageColor: Int
        get() = color

}
