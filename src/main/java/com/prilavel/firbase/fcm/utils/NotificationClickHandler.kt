/*
 * Activity opened by a notification tap. It reads the notification's id and link fields from the
 * launching intent's extras and cancels that notification. It then either hands the link to
 * AppLinkHandler or starts SplashActivity, and finishes. The companion keys name the extras the
 * launching intent must carry.
 */
package com.prilavel.firbase.fcm.utils

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prilavel.splash.ui.SplashActivity
import dagger.hilt.android.AndroidEntryPoint
import app.download4.AppLinkHandler

@AndroidEntryPoint
class NotificationClickHandler : AppCompatActivity() {

    companion object {
        const val NOTIFICATION_ID_KEY = "notificationId"
        const val NOTIFICATION_SERVER_ID_KEY = "notificationServerId"
        const val NOTIFICATION_LINK_KEY = "notificationLink"
        const val NOTIFICATION_NEED_TOKEN_KEY = "notificationNeedToken"
        const val NOTIFICATION_OPEN_TYPE_KEY = "notificationOpenType"
    }

    private fun destroyNotification(notificationId: Int) {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    private fun openLink(link: String, needToken: Boolean?, openType: String?) {

        if (link.isNotEmpty()) {
            with(AppLinkHandler(this)) {
                appendDeviceData = needToken!!
                handleUrl(this@NotificationClickHandler, link)
            }
        } else {
            // An empty link, including one whose extra is missing, falls back to launching the
            // splash screen.
            startActivity(Intent(this, SplashActivity::class.java))
        }
        // finish runs after both branches, so this activity closes once it has routed the tap.
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no extras bundle the id becomes 0, and getInt also yields 0 for an absent key, so
        // cancel then targets id 0.
        val notificationId = intent.extras?.getInt(NOTIFICATION_ID_KEY) ?: 0
        val notificationServerId = intent.extras?.getString(NOTIFICATION_SERVER_ID_KEY)
        val notificationLink = intent.extras?.getString(NOTIFICATION_LINK_KEY) ?: ""
        val notificationNeedToken = intent.extras?.getBoolean(NOTIFICATION_NEED_TOKEN_KEY)
        val notificationOpenType = intent.extras?.getString(NOTIFICATION_OPEN_TYPE_KEY)

        destroyNotification(notificationId)
        openLink(notificationLink, notificationNeedToken, notificationOpenType)
    }

}
