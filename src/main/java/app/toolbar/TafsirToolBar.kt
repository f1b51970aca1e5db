/*
 * Routes taps on the tafsir toolbar and its overflow popup to a DrawTafsirFragment, tracks whether
 * auto-scroll is running, and publishes full-screen changes through a LiveData. The constructor
 * registers itself as the click listener for four header buttons and the undo-full-screen image.
 * Each popup it builds reports back through the PopupMenuListener callbacks. tafsirFragment and
 * fullScreenController start null, and the owner must assign them before the buttons that use them
 * are tapped.
 */
package app.toolbar

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.HeaderQuranBinding
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment
import helper.AppHelper
import io.sentry.config.ScreenHelper
import popup.PopupMenu
import popup.PopupMenu.PopupMenuListener

class TafsirToolBar(val context: Context, view: View, val toolbarBinding: HeaderQuranBinding) : View.OnClickListener, PopupMenuListener {
    /**
     * Starts false. It becomes true after full screen is entered from the popup and false after
     * the undo tap, so observers can follow the mode without the controller.
     */
    val fullScreenLiveData = MutableLiveData<Boolean>()
    val hideFullScreenView = view.findViewById<ImageView>(R.id.action_undo_fullscreen)
    var autoScrolling = false
    var fullScreenEnabled: Boolean = false
    /**
     * toggleAutoScroll shows entries 0 and 1 as the start and stop toasts, so the string array
     * needs at least two items.
     */
    val menuTitles: Array<String>
    var tafsirFragment: DrawTafsirFragment? = null
    var fullScreenController: DrawTafsirFragment? = null
    var toolbarState = 0
    var rootView: View? = null

    init {
        menuTitles = context.resources.getStringArray(R.array.toolbar)
        fullScreenLiveData.value = false
        toolbarBinding.actionMore.setOnClickListener(this)
        toolbarBinding.actionLastReview.setOnClickListener(this)
        toolbarBinding.actionDrawerMenu.setOnClickListener(this)
        toolbarBinding.actionAutomateMove.setOnClickListener(this)
        hideFullScreenView.setOnClickListener(this)
        // fullScreenEnabled is still false at this point, so the undo image always starts hidden.
        if (fullScreenEnabled) hideFullScreenView.visibility = View.VISIBLE else hideFullScreenView.visibility = View.GONE
    }

    fun logAction(action: String) {
        AppHelper.logClickEvent("TafsirToolBar", action)
    }

    interface TafsirControls {
        fun manageLastView()

        fun startAutoScroll()
        fun manageStopAutoScroll()

        fun manageOpenMenu()

        fun manageShowDisplaySetting()
    }

    interface FullScreenListener {
        fun activeFullScreen()

        fun deActiveFullScreen()
    }

    /**
     * Flips the flag and shows the auto-scroll button only while scrolling runs. If no fragment is
     * attached, the toast and flag still change and the fragment call is skipped.
     */
    fun toggleAutoScroll() {
        if (!autoScrolling) {
            ScreenHelper.shortToast(context, menuTitles[0]).show()
            autoScrolling = true
            tafsirFragment?.startAutoScroll()
            toolbarBinding.actionAutomateMove.visibility = View.VISIBLE
        } else {
            ScreenHelper.shortToast(context, menuTitles[1]).show()
            if (autoScrolling) {
                tafsirFragment?.manageStopAutoScroll()
            }
            autoScrolling = false
            toolbarBinding.actionAutomateMove.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.action_more -> {
                val toolbarPopupMenu: PopupMenu = ToolbarPopupMenu(context, toolbarBinding.actionMore)
                toolbarPopupMenu.listener = this
                toolbarPopupMenu.show()
            }

            R.id.action_last_review -> {
                logAction("last_review")
                tafsirFragment?.manageLastView()
            }

            R.id.action_drawer_menu -> {
                logAction("open_menu")
                // Because of the !!, tafsirFragment must be set before the drawer button is
                // tapped, or the tap throws a NullPointerException.
                tafsirFragment!!.manageOpenMenu()
            }

            R.id.action_automate_move -> {
                logAction("auto_scroll")
                toggleAutoScroll()
            }

            R.id.action_undo_fullscreen -> {
                logAction("undo_full_screen")
                // The same requirement applies to fullScreenController. The LiveData is updated
                // only after the controller leaves full screen.
                fullScreenController!!.deActiveFullScreen()
                fullScreenLiveData.value = false
            }
        }
    }

    override fun popupAutoScrollClick() {
        // callOnClick runs the button's listener even while the button is GONE, so the popup can
        // start auto-scroll and the auto_scroll event is still logged.
        toolbarBinding.actionAutomateMove.callOnClick()
    }

    override fun popupSoundSettingClick() {}

    override fun popupDisplaySettingClick() {
        logAction("setting_display_screen")
        tafsirFragment?.manageShowDisplaySetting()
    }

    override fun popupFullScreenClick() {
        logAction("full_screen")
        // A null controller is tolerated here, yet the LiveData still reports true.
        fullScreenController?.activeFullScreen()
        fullScreenLiveData.value = true
    }
}
