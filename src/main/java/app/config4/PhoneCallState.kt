/*
 * Requests audio focus for music playback and turns focus changes into call start and end
 * callbacks on FocusListener. A transient loss, with or without ducking, reports onCallStarted.
 * Regaining focus reports onCallEnded only while the audio mode is normal. A permanent loss
 * reports nothing. Each callback runs on an IO coroutine after a 200 ms delay, so the listener is
 * not called on the thread that delivered the change.
 */
package app.config4

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.AudioManager.AUDIOFOCUS_GAIN
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
import android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
import android.os.Build
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PhoneCallState(val audioManager: AudioManager, private val listener: FocusListener?) {

    interface FocusListener {
        fun onCallStarted()
        fun onCallEnded()
    }

    var focusRequest: AudioFocusRequest? = null
    val onAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener { focusChange ->
            val started = focusChange == AUDIOFOCUS_LOSS_TRANSIENT ||
                    focusChange == AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
            val canResume = focusChange == AUDIOFOCUS_GAIN
            // A new scope is made for each focus change and never cancelled; audioManager.mode is
            // read after the delay, not when the change arrived.
            CoroutineScope(Dispatchers.IO).launch {
                delay(200.milliseconds)
                if (started)
                    listener?.onCallStarted()
                else if (canResume && audioManager.mode == AudioManager.MODE_NORMAL) { // resume only when no call is in progress
                    listener?.onCallEnded()
                }
            }
        }

    /** The focus-change listener registered with the audio manager. */
    val focusChangeListener: AudioManager.OnAudioFocusChangeListener
        get() = onAudioFocusChangeListener

    fun requestFocus() {
        // API 25 and below use the stream-based request, which returns its result directly and
        // leaves focusRequest untouched.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            audioManager.requestAudioFocus(
                onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        } else {
            val ab = AudioFocusRequest.Builder(AUDIOFOCUS_GAIN)
            val ta = AudioAttributes.Builder().apply {
                setUsage(AudioAttributes.USAGE_MEDIA)
                setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                setLegacyStreamType(AudioManager.STREAM_MUSIC)
            }.build()
            ab.setAudioAttributes(ta)
            // With delayed gain accepted, focus may be granted later through this listener as
            // AUDIOFOCUS_GAIN, which then reports onCallEnded if the mode is normal.
            ab.setAcceptsDelayedFocusGain(true)
            ab.setOnAudioFocusChangeListener(onAudioFocusChangeListener)
            focusRequest = ab.build()
        }

        // This method sets focusRequest only on API 26 and above, so older devices skip this
        // second request.
        focusRequest?.let { req ->
            audioManager.requestAudioFocus(req)
        }
    }

}
