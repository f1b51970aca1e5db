/*
 * Copies each animation frame's value into the player's seek bar; the animator must produce Int
 * values or the cast throws ClassCastException.
 */
package app.playback

import android.animation.ValueAnimator
import com.prilavel.playsound.PlayerController

class ProgressAnimatorListener(val playerController: PlayerController) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        playerController.binding.sbProgress.progress = (animation.animatedValue as Int)
    }
}
