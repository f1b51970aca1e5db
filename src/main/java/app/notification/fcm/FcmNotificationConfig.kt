package app.notification.fcm

import android.content.Context
import android.graphics.Color
import fcm.FcmNotificationModel
import app.font.TextPaintFactory

class FcmNotificationConfig(context: Context, fcmNotificationModel: FcmNotificationModel) {
    val title = context.getString(2131821173)
    val notificationId = 14

    val channelHelper = TextPaintFactory(context)

    var color: Int = context.resources.getColor(2131100426)
    var fallbackColor: Int = context.resources.getColor(2131100429)

    init {
        fcmNotificationModel.colorCode.apply {
            // An empty colorCode keeps the resource color.
            if (length > 0) {
                // Adds a missing "#", so "ff0000" becomes "#ff0000". Color.parseColor throws on a
                // code it cannot parse.
                color = Color.parseColor(
                    if (!startsWith(
                            "#"
                        )
                    ) "#$this" else this
                )
            }
        }

        // fallbackColor always ends up equal to color, replacing its resource value.
        fallbackColor = color
    }

}
