/*
 * Connects the reader header's buttons and the full-screen undo button to one click handler. That
 * handler blocks every action while QuranActivity or TranslateActivity reports sound playing.
 * Other taps are logged and passed to TranslateToolbarListener or FullScreenController. The more
 * button opens a popup menu whose choices come back through the PopupMenuListener callbacks.
 * Auto-scroll on/off state is kept here, and fullScreenEvent records whether full screen was last
 * turned on or off.
 */
package toolbar

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.prilavel.hablolmatin.R
import helper.AppHelper
import com.prilavel.hablolmatin.databinding.HeaderQuranBinding
import com.prilavel.quranShow.quran.QuranActivity
import com.prilavel.quranShow.translate.ui.TranslateActivity
import io.sentry.config.ScreenHelper
import popup.MorePopupMenu
import popup.PopupMenu

class TranslateToolbar(
    val context: Context,
    private val activity: FragmentActivity,
    fullScreen: View,
    val toolbarBinding: HeaderQuranBinding
) : View.OnClickListener, PopupMenu.PopupMenuListener {
    var translateToolbarListener: TranslateToolbarListener? = null
    /**
     * The drawer-menu and undo-fullscreen taps use !! on their listener or controller. Both must
     * be assigned before those buttons can be tapped.
     */
    var fullscreenController: FullScreenController? = null
    var itemView: View? = null
    var itemIndex = 0
    /**
     * True from the start of toggleAutoScroll until stopAutoScroll runs. It decides which branch
     * the next toggle takes.
     */
    private var autoScroll = false
    /**
     * Read only in init, where it is still false, so the undo button always starts hidden.
     */
    var isFullscreenOpen = false
    /**
     * Entry 0 is shown when auto-scroll starts and entry 1 when it stops, so the array needs at
     * least two items.
     */
    private val messageList: Array<String> =
        context.resources.getStringArray(R.array.translate_toolbar_array)
    /**
     * Starts false. popupFullScreenClick sets it to true, and the undo button sets it back to
     * false.
     */
    val fullScreenEvent: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Looked up in the separate fullScreen view, not in the toolbar binding.
     */
    val hideFullScreen: ImageView =
        fullScreen.findViewById(R.id.action_undo_fullscreen)

    init {
        toolbarBinding.actionMore.setOnClickListener(this)
        toolbarBinding.actionLastReview.setOnClickListener(this)
        toolbarBinding.actionDrawerMenu.setOnClickListener(this)
        toolbarBinding.actionAutomateMove.setOnClickListener(this)
        hideFullScreen.setOnClickListener(this)
        if (isFullscreenOpen) {
            hideFullScreen.visibility = View.VISIBLE
        } else {
            hideFullScreen.visibility = View.GONE
        }
    }
    
    /**
     * Alternates on each call: the first call starts auto-scroll and shows the automate button,
     * and the next stops it and hides the button.
     */
    fun toggleAutoScroll() {
        if (!autoScroll) {
            ScreenHelper.shortToast(context, messageList[0]).show()
            autoScroll = true
            translateToolbarListener?.startAutoScroll()
            toolbarBinding.actionAutomateMove.visibility = View.VISIBLE
        } else {
            ScreenHelper.shortToast(context, messageList[1]).show()
            stopAutoScroll()
            toolbarBinding.actionAutomateMove.visibility = View.GONE
        }
    }
    
    fun stopAutoScroll() {
        // The listener is told to stop only when auto-scroll was running, so a call while idle
        // just resets the flag.
        if (autoScroll) {
            translateToolbarListener?.manageStopAutoScroll()
        }
        autoScroll = false
    }
    
    override fun onClick(v: View) {
        var isPlaying = false
        // Any other host activity counts as not playing, so its clicks are never blocked.
        when (activity) {
            is QuranActivity -> { isPlaying = activity.isPlayingSound() }
            is TranslateActivity -> { isPlaying = activity.isPlayingSound }
        }
        // While sound is playing, toolbar actions are blocked and a notice is shown instead
        if (isPlaying) {
            val toastText = context.resources.getString(R.string.quran_toolbar_make_text_2)
            val msg = Html.fromHtml(toastText).toString()
            val toast = Toast(context)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            val view: View = inflater!!.inflate(R.layout.layout_toolbar, null)
            val textView = view.findViewById<TextView>(R.id.textView)
            toast.duration = Toast.LENGTH_LONG
            textView.text = Html.fromHtml(msg)
            toast.view = view
            toast.show()
            return
        }

        // Handles only these five view ids; clicks from any other view do nothing.
        when (v.id) {
            R.id.action_automate_move -> {
                logEvent("auto_scroll")
                toggleAutoScroll()
            }
            R.id.action_drawer_menu -> {
                logEvent("open_menu")
                translateToolbarListener!!.manageOpenMenu()
            }
            R.id.action_last_review -> {
                logEvent("last_review")
                translateToolbarListener?.manageLastView()
            }
            R.id.action_more -> {
                // No event is logged here; the choice made in the popup is logged by the matching
                // callback below.
                val popupMenu: PopupMenu = MorePopupMenu(context, toolbarBinding.actionMore)
                popupMenu.listener = this
                popupMenu.show()
            }
            R.id.action_undo_fullscreen -> {
                logEvent("undo_full_screen")
                fullscreenController!!.deActiveFullScreen()
                fullScreenEvent.value = false
            }
        }
    }

    override fun popupAutoScrollClick() {
        // Triggers the automate button's listener even while that button is hidden. The request
        // then goes through onClick's playing check, logging and toggleAutoScroll, like a real
        // tap.
        toolbarBinding.actionAutomateMove.callOnClick()
    }

    override fun popupSoundSettingClick() {
        logEvent("setting_sound_screen")
        translateToolbarListener?.manageShowSoundSetting()
    }

    override fun popupDisplaySettingClick() {
        logEvent("setting_display_screen")
        translateToolbarListener?.manageShowDisplaySetting()
    }

    override fun popupFullScreenClick() {
        logEvent("full_screen")
        // fullScreenEvent becomes true even if no controller is set.
        fullscreenController?.activeFullScreen()
        fullScreenEvent.value = true
    }

    companion object {
        /**
         * Every click event is logged under the page name TranslateToolBar with the given label.
         */
        private fun logEvent(label: String) {
            val pageName = "TranslateToolBar"
            AppHelper.logClickEvent(pageName, label)
        }
    }

    /**
     * Implemented by the host screen to carry out the toolbar's navigation, settings and
     * auto-scroll requests.
     */
    interface TranslateToolbarListener {
        fun manageLastView()
        fun manageOpenMenu()
        fun manageShowSoundSetting()
        fun manageShowDisplaySetting()
        fun manageStopAutoScroll()
        fun startAutoScroll()
    }

    /**
     * Switches the host in and out of full screen, for the popup option and the undo button.
     */
    interface FullScreenController {
        fun activeFullScreen()
        fun deActiveFullScreen()
    }
}
