package com.prilavel.playsound

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

/**
 * Foreground service behind the playback notification. PlaySound binds to it, registers itself as
 * playSound (setInitializerNotification) and posts its notification through startForeground. The
 * notification buttons (MusicNotification.getAction) start this service with a com.mth.notify.*
 * action, which is handed to the playing PlaySound.
 */
class MusicService : Service() {

    /** The PlaySound that currently drives the notification, or null. */
    var playSound: PlaySound? = null

    inner class MusicBinder : Binder() {
        val service: MusicService
            get() = this@MusicService
    }

    private val binder = MusicBinder()

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        if (action != null) {
            if (action.equals(ACTION_STOP_FOREGROUND, ignoreCase = true)) {
                // The close button: stop the sound and remove the notification.
                playSound?.stopClickPanel()
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            } else if (action.startsWith(ACTION_PREFIX)) {
                playSound?.manageClickNotification(action)
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        playSound = null
        super.onDestroy()
    }

    companion object {
        const val ACTION_PREFIX = "com.mth.notify.action."
        const val ACTION_STOP_FOREGROUND = "com.mth.notify.stopforeground"
    }
}
