/*
 * Drives an audio player panel bound from the given view: a seek bar, time labels, and forward,
 * backward, play, settings and speed buttons. The seek bar holds positions relative to
 * mediaStartOffset, and targetPosition and mediaDuration bound the playing part; -1 in any of the
 * three means unknown and blocks seeking. PlaySound supplies the real media position and receives
 * clicks and seeks. A CountDownTimer, built by startProgressTimer and started through startTimer,
 * sends progress reports and resyncs a ValueAnimator that moves the bar smoothly between ticks.
 * SeekBarListener shares the timer, animator and wasPlayingBeforeSeek fields to pause and resume
 * playback around a drag.
 */
package com.prilavel.playsound

import app.util.TaskHolder
import com.prilavel.core.dialog.manage_dialog.custom_popup_dialog.PopupItemData
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.math.MathUtils
import androidx.core.view.isVisible
import com.prilavel.core.dialog.manage_dialog.custom_popup_dialog.CustomPopupDialog
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.PlayerPanelBinding
import com.prilavel.setting.pref.AppPreferences
import java.util.concurrent.TimeUnit
import helper.AppHelper

class PlayerController(
    val context: Context,
    private val view: View,
    private val playSound: PlaySound
) {
    /**
     * Divides the animation, tick and countdown durations; it is separate from playerSpeed, which
     * the label and the speed dialog use.
     */
    var speed = 1f
    /**
     * Holds the saved playback speed read in init, which is matched against the dialog options to
     * mark the selected one.
     */
    var playerSpeed = 0f
    /**
     * These three hold the playing part in ms: its start in the media, the relative end the bar
     * animates toward, and its length.
     */
    var mediaStartOffset = -1
    var mediaDuration = -1
    var targetPosition = -1
    private val interpolator by lazy { LinearInterpolator() }
    val preferences by lazy {
        AppPreferences.getInstance(
            context
        )
    }

    /**
     * Holds the single animator that moves the bar; syncProgress cancels the previous one before
     * replacing it.
     */
    var animator: ValueAnimator? = null
    var wasPlayingBeforeSeek = false
    private var popupDialog: CustomPopupDialog? = null
    private val timeFormat by lazy {
        context.getString(R.string.timeFormat)
    }
    /**
     * startProgressTimer builds this timer but does not start it; startTimer and SeekBarListener
     * start it.
     */
    var countDownTimer: CountDownTimer? = null

    private var _binding: PlayerPanelBinding? = null
    /**
     * Binds on first access and then caches the result, so the first use in init binds the panel.
     */
    val binding: PlayerPanelBinding
        get() = _binding ?: PlayerPanelBinding.bind(view).also { _binding = it }

    init {
        binding.run {
            syncProgress(false)
            tvCurrentTime.text = "00 : 00"
            tvTotalTime.text = "00 : 00"
            // The listener reads and resets this controller's timer, animator and drag flag.
            sbProgress.setOnSeekBarChangeListener(SeekBarListener(this@PlayerController, playSound))

            // Set click listeners
            ivForward.setOnClickListener { seekBy(it, 10000) }
            ivBackward.setOnClickListener { seekBy(it, -10000) }
            ivPlay.setOnClickListener { playSound.onPlayPauseClicked() }
            ivSettings.setOnClickListener { playSound.onSettingIconClicked() }
            ivSpeed.setOnClickListener { showSpeedDialog(it) }

            // Initially update button states
            updateButtonAlpha(this)

            // The speed button and its label are shown only on Android 6.0 (API 23) and up.
            val isMarshmallowOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ivSpeed.isVisible = isMarshmallowOrAbove
            tvSpeed.isVisible = isMarshmallowOrAbove

            // Get the saved player speed from shared preferences
            playerSpeed =
                preferences.sharedPreferences.getFloat("playerSpeed", 1f)
            // The label shows the saved speed, which defaults to 1 when nothing is stored.
            tvSpeed.text = context.resources.getString(R.string.speedPlayback, playerSpeed.toString())
        }
    }

    /**
     * Formats a time value in milliseconds as minutes and seconds.
     */
    fun formatTime(milliseconds: Long): String {
        // toMinutes truncates, so 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, both passed
        // to the timeFormat resource.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        val seconds =
            TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(minutes)
        return String.format(timeFormat, minutes, seconds)
    }

    /**
     * Moves the progress of the audio forward or backward by the effective time span.
     */
    fun seekBy(v:View?, effectiveTimeSpan: Int) {
        // Nothing happens until the start, end and length are all known.
        if (mediaStartOffset == -1 || targetPosition == -1 || mediaDuration == -1) return
        AppHelper.logClickEvent("QuranAudioPanel", if (effectiveTimeSpan > 0) "audio_forward" else "audio_backward")
        val isForward = effectiveTimeSpan >= 0
        v?.let {  btn ->
            if (btn.isVisible) {
                // Resetting the rotation makes each tap spin one full turn from zero, clockwise
                // for forward and counter-clockwise for backward.
                btn.rotation = 0f
                val finalRotation = if (isForward) 360f else -360f
                btn.animate().rotation(finalRotation).setDuration(500).start()
            }
        }
        // Works on the bar's relative progress: progress 5000 with -10000 gives -5000, which is
        // clamped to 0, so the seek goes to mediaStartOffset + 0.
        val current = binding.sbProgress.progress + effectiveTimeSpan
        val clampedProgress = MathUtils.clamp(current, 0, mediaDuration)
        playSound.audioBarProgressChanged(mediaStartOffset + clampedProgress)
        playSound.onMediaProgressUpdate(getRelativePosition().toLong(), mediaDuration.toLong())
        updateTimeLabels(binding, clampedProgress)
    }
    /**
     * Gets relative position compared to start position.
     */
    fun getRelativePosition() = playSound.mediaCurrentPosition - mediaStartOffset
    /**
     * Animate progress bar
     */
    fun syncProgress(isPlaying: Boolean) {
        // Cancelling first ensures that two animators never write to the bar at once.
        animator?.cancel()
        if (isPlaying) {
            // The remaining distance to targetPosition is scaled by speed; for example, relative
            // 10000, target 30000 and speed 2 give a linear run of 10000 ms.
            val duration = (targetPosition - getRelativePosition()).toLong()
            animator = ValueAnimator.ofInt(getRelativePosition(), targetPosition).apply {
                this.duration = duration.div(speed).toLong()
                this.interpolator = this@PlayerController.interpolator
                addUpdateListener { binding.sbProgress.progress = it.animatedValue as Int }
                start()
            }
        } else {
            // When paused, the bar jumps straight to the real position without animating.
            binding.sbProgress.progress = getRelativePosition()
        }
    }

    fun showPlayIcon() {
        binding.ivPlay.setImageResource(R.drawable.ic_dialog_play)
    }

    /**
     * Creates the progress timer.
     */
    fun startProgressTimer() {
        val totalDuration = mediaDuration
        // At speed 2, ticks come every 500 ms and a 60000 ms part counts down for 30000 ms.
        val tickInterval = getTickInterval()
        val countDownDuration = getCountDownDuration(totalDuration)
        // The timer object captures this value, so each tick compares against the position seen on
        // the previous tick, with -1 marking the first tick.
        var lastTickPosition = -1

        countDownTimer = object : CountDownTimer(countDownDuration, tickInterval) {
            override fun onTick(millisUntilFinished: Long) {
                try {
                    playSound.onMediaProgressUpdate(getRelativePosition().toLong(), mediaDuration.toLong())
                    updateProgressBarOnTick(lastTickPosition, tickInterval, playSound)
                    updateTimeLabels(binding, getRelativePosition())
                    lastTickPosition = playSound.mediaCurrentPosition
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFinish() {}
        }
    }

    private fun getTickInterval() = (1000 / speed).toLong()

    private fun getCountDownDuration(totalDuration: Int) = (totalDuration.toFloat().div(speed)).toLong()

    private fun updateProgressBarOnTick(lastTickPosition: Int, tickInterval: Long, playSound: PlaySound) {
        // Resyncs only when the media moved about as expected since the last tick: the expected
        // advance is tickInterval times speed with 10% slack, so 500 ms at speed 2 expects 1000
        // and accepts 900 to 1100. Otherwise the running animation is left alone.
        if (lastTickPosition != -1) {
            val expectedAdvance = tickInterval * speed
            val threshold = expectedAdvance * 0.1f
            val progressDifference =
                playSound.mediaCurrentPosition.toDouble() - lastTickPosition
            if ((progressDifference >= expectedAdvance - threshold) && (progressDifference <= expectedAdvance + threshold)) {
                syncProgress(playSound.isMediaCurrentlyPlaying)
            }
        } else {
            // The first tick always resyncs.
            syncProgress(playSound.isMediaCurrentlyPlaying)
        }
    }

    /**
     * Update the alpha of forward and backward buttons based on the media state.
     */
    fun updateButtonAlpha(binding: PlayerPanelBinding) {
        // Full opacity applies only when all three bounds are known; otherwise the controls use
        // 0.4.
        val alpha = if (mediaStartOffset != -1 && targetPosition != -1 && mediaDuration != -1) 1.0f else 0.4f
        binding.run {
            ivForward.alpha = alpha
            tvForward.alpha = alpha
            ivBackward.alpha = alpha
            tvBackward.alpha = alpha
        }
    }

    fun updateTimeLabels(binding: PlayerPanelBinding, progress: Int) {
        binding.run {
            tvCurrentTime.text = formatTime(progress.toLong())
            // The total label always shows the part's length, whatever progress is passed.
            tvTotalTime.text   = formatTime(mediaDuration.toLong())
        }
    }

    private fun showSpeedDialog(v: View) {
        // These labels and the speeds list below must stay in the same order, because
        // speeds[index] is paired with options by index.
        val options: List<String> = listOf(
            context.getString(R.string.speedPlayback, "0.5"),
            context.getString(R.string.speedPlayback, "0.75"),
            context.getString(R.string.speedPlayback, "1.0"),
            context.getString(R.string.speedPlayback, "1.25"),
            context.getString(R.string.speedPlayback, "1.5"),
            context.getString(R.string.speedPlayback, "2.0")
        )
        // The dialog applies the pick itself: it stores playerSpeed (and the "playerSpeed"
        // preference), updates the label and tells the listener (PlaySound.onPlayerSpeedChange).
        val speeds = listOf("0.5", "0.75", "1.0", "1.25", "1.5", "2.0")
        // The item whose speed equals playerSpeed is marked selected, so 1.25 marks the fourth
        // item; a saved speed outside these six marks none.
        val items = ArrayList(options.mapIndexed { index, label ->
            PopupItemData(text = label, value = speeds[index], isSelected = speeds[index].toFloat() == playerSpeed)
        })
        // Kept in a field so that dismissChangeSpeedPopup can close it.
        popupDialog = CustomPopupDialog(
            context,
            Pair(null, context.getString(R.string.setPlaybackSpeed)),
            items,
            0,
            0,
            TaskHolder(this, 0)
        )
        popupDialog?.show()
    }

    // region timer and panel state as PlaySound drives them

    /** The player the speed dialog reports a new speed to. */
    val listener: PlaySound
        get() = playSound

    /** Listener of the panel's buttons; PlaySound clears it when it is destroyed. */
    var playerListener: PlayerListener? = null

    /** Start of the playing part in the media (ms); same as mediaStartOffset. */
    var offsetTime: Int
        get() = mediaStartOffset
        set(value) {
            mediaStartOffset = value
        }

    /** End of the playing part (ms); same as targetPosition. */
    var end: Int
        get() = targetPosition
        set(value) {
            targetPosition = value
        }

    /** Length of the playing part (ms); same as mediaDuration. */
    var totalTime: Int
        get() = mediaDuration
        set(value) {
            mediaDuration = value
        }

    /** Builds the progress timer for the current part and speed (it is started by startTimer). */
    fun createTimer() = startProgressTimer()

    fun startTimer() {
        // Starts whatever timer createTimer last built, and does nothing if there is none.
        countDownTimer?.start()
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
    }

    fun cancelAudioBarSeekBarAnimation() {
        animator?.cancel()
    }

    /** Forward/backward buttons are dimmed until a part with known bounds is ready. */
    fun isReadyToPlay(ready: Boolean) {
        // When not ready, only the icons are dimmed and tvForward and tvBackward stay as they
        // were. When ready, this defers to updateButtonAlpha, which still dims the controls if a
        // bound is unknown.
        if (!ready) {
            binding.ivForward.alpha = 0.4f
            binding.ivBackward.alpha = 0.4f
        } else {
            updateButtonAlpha(binding)
        }
    }

    fun resetTimeText() = updateTimeLabels(binding, 0)

    /** Moves the seek bar to an absolute media position (ms). */
    fun updateProgressViews(binding: PlayerPanelBinding, position: Int) {
        // Converts to a relative position clamped at 0, so position 59000 with offset 60000 shows
        // 0.
        val relative = (position - mediaStartOffset).coerceAtLeast(0)
        binding.sbProgress.progress = relative
        updateTimeLabels(binding, relative)
    }

    /**
     * Refreshes the labels from wherever the bar currently sits.
     */
    fun updateTimeTexts(binding: PlayerPanelBinding) = updateTimeLabels(binding, binding.sbProgress.progress)

    fun dismissChangeSpeedPopup() {
        popupDialog?.dismiss()
    }
    // endregion

    /////////MARK: ITERFACE
    interface PlayerListener {
        /**
         * Its members carry the same names as the calls the panel makes on PlaySound: button
         * clicks, playback state, speed changes, progress reports and seeks.
         */
        fun onPlayPauseClicked()
        fun onSettingIconClicked()
        val isMediaCurrentlyPlaying: Boolean
        val mediaCurrentPosition: Int
        fun onPlayerSpeedChange(playerSpeed: Float)
        fun onMediaProgressUpdate(progress: Long, duration: Long)
        fun audioBarProgressChanged(progress: Int)
    }
}
