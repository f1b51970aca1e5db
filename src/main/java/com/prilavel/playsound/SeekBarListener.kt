/*
 * Pauses playback around a user drag of the panel's seek bar and seeks the player to the released
 * position. When a drag starts, it records whether media was playing, pauses it, drops the panel's
 * timer and stops its animator. When the drag ends, it sends mediaStartOffset + progress to the
 * player and resumes playback if it was playing before.
 */
package com.prilavel.playsound

import android.widget.SeekBar

class SeekBarListener(private val panel: PlayerController, private val listener: PlaySound) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Only user drags update the labels here; moves made by the animator or by syncProgress
        // are ignored.
        if (fromUser) panel.updateTimeLabels(panel.binding, progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        val isPlaying = listener.isMediaCurrentlyPlaying
        if (isPlaying) listener.onPlayPauseClicked()
        panel.wasPlayingBeforeSeek = isPlaying
        panel.countDownTimer?.cancel()
        // Because the timer reference is cleared here, the start call on release only acts if a
        // new timer was assigned during the drag.
        panel.countDownTimer = null
        panel.animator?.cancel()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // No seek happens while the offset is unknown, but the resume step below still runs.
        if (panel.mediaStartOffset != -1) {
            val progress = seekBar.progress
            val absoluteProgress = panel.mediaStartOffset + progress
            listener.audioBarProgressChanged(absoluteProgress)
            panel.updateTimeLabels(panel.binding, progress)
            // When paused, progress is reported here because the cleared timer is not ticking.
            if (!listener.isMediaCurrentlyPlaying) listener.onMediaProgressUpdate(
                panel.getRelativePosition().toLong(),
                panel.mediaDuration.toLong()
            )
        }
        if (panel.wasPlayingBeforeSeek) {
            listener.onPlayPauseClicked()
            panel.countDownTimer?.start()
            panel.wasPlayingBeforeSeek = false
        }
    }
}
