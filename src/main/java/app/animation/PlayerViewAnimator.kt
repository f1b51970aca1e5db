/*
 * Shows and hides a player screen's toolbar, bottom view and play-control strip, pairing
 * visibility changes with fade and slide animations loaded once in the constructor, each with its
 * own listener. hideAll and showAll switch all three views together, while showControls,
 * enableControls and animateControls act on the controls alone. The shown flag remembers whether
 * the views were last shown. The enabled flag decides whether hideAll, showAll and enableControls
 * may change the controls' visibility.
 */
package app.animation

import com.prilavel.hablolmatin.R

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import device.DeviceUtils
class PlayerViewAnimator(context: Context, mView: View) {

    @JvmField
    val headerView: View? = mView.findViewById(R.id.toolbar)
    val footerView: View? = mView.findViewById(R.id.bottom_view_qari_find)
    @JvmField
    val controlsView: View? = mView.findViewById(R.id.layout_playcontrol)
    val fadeOutAnim: Animation?
    val slideOutAnim: Animation
    val fadeInAnim: Animation?
    val slideInAnim: Animation?
    var shown: Boolean = true
    @JvmField
    var enabled: Boolean = false

    init {
        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out)
        slideOutAnim = AnimationUtils.loadAnimation(context, R.anim.slide_out_down)
        if (fadeOutAnim != null)
            fadeOutAnim.setAnimationListener(ViewHideListener(this))
        slideOutAnim.setAnimationListener(ContainerHideListener(this))
        slideInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_down)
        if (slideInAnim != null)
            slideInAnim.setAnimationListener(ContainerShowListener(this))

        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        if (fadeInAnim != null)
            fadeInAnim.setAnimationListener(ViewShowListener(this))
        // enabled is declared above this block and still holds false here, so the controls always
        // start GONE until enableControls runs.
        if (!enabled)
            controlsView?.visibility = View.GONE
    }

    /**
     * Visibility is set to GONE before the fade-out and slide-out start. With enabled false, the
     * controls keep their current visibility but still receive the slide-out.
     */
    fun hideAll() {
        if (enabled)
            controlsView?.visibility = View.GONE
        headerView?.visibility = View.GONE
        footerView?.visibility = View.GONE
        shown = false
        headerView?.startAnimation(fadeOutAnim)
        controlsView?.startAnimation(slideOutAnim)
    }

    fun showControls() {
        shown = true
        controlsView?.startAnimation(slideInAnim)
    }

    /**
     * When shown is false, only the flag is set, and the next showAll makes the controls visible.
     */
    fun enableControls() {
        // controls stay disabled for device type 8
        if (DeviceUtils.getDeviceType() == 8)
            return
        enabled = true
        if (shown)
            controlsView?.visibility = View.VISIBLE
    }

    /**
     * Unlike the other methods, this one ignores both enabled and shown.
     */
    fun animateControls(visible: Boolean) {
        if (visible) {
            controlsView?.visibility = View.VISIBLE
            controlsView?.startAnimation(slideInAnim)
        } else {
            controlsView?.startAnimation(slideOutAnim)
            controlsView?.visibility = View.GONE
        }
    }

    fun showAll() {
        if (enabled)
            controlsView?.visibility = View.VISIBLE
        headerView?.visibility = View.VISIBLE
        footerView?.visibility = View.VISIBLE
        showControls()
    }
}
