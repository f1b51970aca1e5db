package model

import com.prilavel.firbase.fcm.data.model.NotificationButton

/**
 * One push message as the app shows it (firbase/fcm/MyFireBaseMessagingService builds it from the
 * data keys id, title, description, uri, icon, fontColor, backgroundColor, language, imageLink,
 * openType, needToken, buttons - in that order).
 */
data class FcmNotificationModel(
    val serverId: String,
    val title: String,
    val message: String,
    val link: String,
    val smallImage: String,
    val color: String,
    val colorCode: String,
    val language: String,
    val bigImage: String,
    val openType: String,
    val needToken: Boolean,
    val buttons: ArrayList<NotificationButton>
)
