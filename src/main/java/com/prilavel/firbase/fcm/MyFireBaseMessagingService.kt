/*
 * Receives Firebase Cloud Messaging pushes and turns them into FcmNotificationModel objects shown
 * through NotificationHelper. onMessageReceived picks the path: a message with a data map is
 * checked by checkValidation and then parsed by getOnMessageReceive, while a message without data
 * goes to checkNoData, which builds the model from the notification block. No state is kept
 * between messages. onNewToken stores each new registration token in preferences and subscribes
 * the device to the topic_all topic.
 */
package com.prilavel.firbase.fcm

import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.prilavel.firbase.fcm.data.model.NotificationButton
import com.prilavel.setting.pref.AppPreferences

import dagger.hilt.android.AndroidEntryPoint

import model.FcmNotificationModel
import app.notification.NotificationHelper
import logging.status.ResultStatus

import java.util.Calendar
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONException

@AndroidEntryPoint
class MyFireBaseMessagingService : FirebaseMessagingService() {

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val context: Context = applicationContext
        // The data path wins, so a message carrying both data and a notification block goes only
        // through validation and parsing.
        if (remoteMessage.data.isNotEmpty()) {
            sendNotificationAfterValidation(context, remoteMessage)
        } else {
            checkNoData(remoteMessage, context)
        }
    }

    private fun checkNoData(remoteMessage: RemoteMessage, context: Context) {
        val notification: RemoteMessage.Notification? = remoteMessage.notification
        if (notification != null) {
            // A missing title becomes an empty string, which leaves the hash at its seed value 7.
            val title: String = notification.title ?: ""
            //id
            var titleHash = 7
            // Builds a rolling hash of the title kept below 1000000; for the title "A", 65 + 7 * 7
            // = 114, so dir is "114".
            for (character in title) {
                titleHash = (character.code + titleHash * 7) % 1000000
            }
            val dir = titleHash.toString()
            val c: Calendar = Calendar.getInstance(TimeZone.getDefault())
            val cal: Calendar = Calendar.getInstance(TimeZone.getDefault())
            // cal holds today's date at 00:00:00.000 in the device time zone, so the same title on
            // the same day always gives the same id "$dir-$date", and the next day gives a new
            // one.
            cal.set(
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                0,
                0,
                0
            )
            cal[Calendar.MILLISECOND] = 0
            val date = cal.timeInMillis.toString()
            val description = notification.body ?: ""
            val uri = notification.link?.toString() ?: ""
            // A blank icon falls back to the image URL, and if both are absent the model gets an
            // empty string.
            val icon: String? = if (notification.icon.isNullOrBlank()) {
                notification.imageUrl?.toString()
            } else notification.icon


            val fcmNotificationModel = FcmNotificationModel(
                "$dir-$date",
                title,
                description,
                uri,
                "",
                "",
                "",
                "",
                icon.orEmpty(),
                "",
                false,
                arrayListOf()
            )

            val newNotification = NotificationHelper(context)
            newNotification.showNotification(fcmNotificationModel)
        }
    }

    private fun sendNotificationAfterValidation(
        context: Context,
        remoteMessage: RemoteMessage
    ) {
        val notificationHelper = NotificationHelper(context)
        // Any result other than DISPLAY, such as a missing title or an unparsable condition, drops
        // the message without showing anything.
        if (checkValidation(remoteMessage.data) == ResultStatus.DISPLAY) {
            val generalMessageData: FcmNotificationModel? = getOnMessageReceive(remoteMessage)

            // A null model, caused by a JSON failure while parsing, also shows nothing.
            generalMessageData?.let { notificationData ->
                notificationHelper.showNotification(notificationData)
            }
        }
    }

    // A message needs a title; an optional condition must be a valid JSON array
    private fun checkValidation(fcmData: Map<String, String>): ResultStatus {
        if (fcmData["title"].isNullOrEmpty()) {
            return ResultStatus.BAD_REQUEST
        }
        // With no condition key the message is shown. With one, the code checks only that it
        // parses as a JSON array: "[]" passes and "{}" fails.
        val condition = fcmData["condition"] ?: return ResultStatus.DISPLAY
        return try {
            JSONArray(condition)
            ResultStatus.DISPLAY
        } catch (e: JSONException) {
            e.printStackTrace()
            ResultStatus.CONDITIONS_NOT_MET
        }
    }


    private fun getOnMessageReceive(remoteMessage: RemoteMessage): FcmNotificationModel? {
        if (remoteMessage.data.isEmpty()) {
            return null
        }

        val fcmData: Map<String, String> = remoteMessage.data

        try {

            // A missing buttons key parses as an empty array. A buttons value that is not a JSON
            // array throws and reaches the outer catch, so the whole notification is dropped.
            val notificationButtons =
                JSONArray(fcmData["buttons"] ?: "[]")
            val list: ArrayList<NotificationButton> = arrayListOf()

            val gson = Gson()

            for (i in 0 until notificationButtons.length()) {
                // A single malformed button element is skipped and the other buttons are kept.
                try {
                    val notificationButton: NotificationButton? =
                        gson.fromJson(notificationButtons[i].toString(), NotificationButton::class.java)
                    notificationButton?.let { list.add(it) }

                } catch (e: JsonParseException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

            // Every missing key maps to an empty string. needToken is true only for "true" in any
            // case, such as "TRUE", while "1" or an absent key gives false.
            return FcmNotificationModel(
                fcmData["id"] ?: "",
                fcmData["title"] ?: "",
                fcmData["description"] ?: "",
                fcmData["uri"] ?: "",
                fcmData["icon"] ?: "",
                fcmData["fontColor"] ?: "",
                fcmData["backgroundColor"] ?: "",
                fcmData["language"] ?: "",
                fcmData["imageLink"] ?: "",
                fcmData["openType"] ?: "",
                "true".equals(fcmData["needToken"] ?: "", true),
                list

            )


        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return null

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val pref = AppPreferences.getInstance(applicationContext)
        val editor = pref.preferences.edit()
        editor.putString(
            "token_fcm",
            token
        )
        // apply writes asynchronously, so the token under "token_fcm" may not be on disk yet when
        // this method returns.
        editor.apply()

        // The listener is empty, so the subscription result is ignored and a failed subscribe is
        // not retried here.
        FirebaseMessaging.getInstance().subscribeToTopic("topic_all").addOnCompleteListener {
        }

    }

}
