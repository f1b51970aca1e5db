/*
 * Shows Quran pages in a ViewPager whose current page holds a RecyclerView of drawn Arabic and
 * translation rows, and connects that list to the sound player, toolbar, info bar, navigation
 * drawer, help overlay and long-press sheet. Display and player settings arrive from
 * DrawQuranViewModel as LiveData. The first display state builds the page state and checks storage
 * and translation. It then polls until the page list has a width and asks the view model for page
 * data, which returns through setQuranData into preparePage. A scroll listener tracks the first
 * visible row, which feeds the info bar, navigation position, saved last view and the telralor
 * end-aye sheet.
 */
package com.prilavel.quranShow.quran.draw.ui.quran

import allfiles.AllFilesPermissionRequest
import allfiles.PermissionType
import helper.AppHelper as AnalyticsLogger
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.ClipboardManager
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.config2.AppConfigRepository
import device.DeviceUtils as DeviceHelper
import app.telralor.data.PersonalTelralorDatabase as KhatmRecorder
import app.quran.touch.ArabicTextDraw
import com.google.android.material.card.MaterialCardView
import com.prilavel.customwidget.CustomViewPager
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentQuranBinding
import com.prilavel.telralor.ui.dialog.GetEndAyeInPersonalTelralorBottomSheet
import com.prilavel.permission.notification.hasNotificationChannelEnabled
import com.prilavel.permission.notification.showBottomSheet
import com.prilavel.playsound.PlaySound
import com.prilavel.quranShow.quran.draw.ui.adapter.DrawQuranAdapter
import com.prilavel.quranShow.quran.draw.ui.adapter.DrawQuranPagerAdapter
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranViewModel.DisplaySettingUiState
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranViewModel.PlayerSettingUiState
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranViewModel.QuranLongPressUiState
import com.prilavel.quranShow.quran.draw.util.scroll.CompositeScrollListener
import com.prilavel.quranShow.quran.draw.util.scroll.CustomScrollListener
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.quickSettingBottomSheet.bottomSheet.QuickSettingBottomSheet
import com.prilavel.quranShow.quran.draw.ui.bottomsheet.LongPressBottomSheet
import com.prilavel.quranShow.tafsir.ui.TafsirActivity as CommentActivity
import app.storage.ContentStore as ContentChecker
import dagger.hilt.android.AndroidEntryPoint
import dialog.ErrorDialog as CorruptedSoundDialog
import dialog.InfoDialog
import displaysetting.DisplaySettingListener
import app.font.FontLoader as FontHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import paintutil.ArabicPaintUtil
import paintutil.TranslatePaintUtil
import app.permission.request.PermissionChecker
import app.permission.request.PermissionRequest
import app.subscription.SubscriptionManager as PermissionResultBus
import app.config4.GlobalFunction as CacheSizeHelper
import helper.FeatureFlags
import app.config4.FontConfig
import app.text.arabic.ShowTextMode as DisplayMode
import app.text.arabic.TextType as ItemType
import com.prilavel.quranShow.quran.draw.ui.bottomsheet.AyeOptionsListener as LongPressSheet
import quran.display.QuranRightMenu as QuranNavigation
import app.quran.tutorial.QuranFontTutorial as ShowHelpOverlay
import app.sound.player.SoundPlayerListener as QuranMenuListener
import app.arabic.layout.QuranAdapterModel as AdapterModel
import app.arabic.layout.PageAyeIndex as AyeIndexRange
import app.arabic.layout.QuranFontDrawModel as AyeInfo
import app.arabic.layout.QuranItemAdapter as DrawItem
import app.arabic.layout.ArabicFontDrawModel as TextMetrics
import app.quran.toolbar.QuranToolBar as QuranToolbar
import app.quran.jump.QuranToolbar as InfoBarManager
import app.layout.LayoutState as PageInfo
import app.animation.PlayerViewAnimator as QuranAnimator
import app.layout.CellState as SureAye
import app.directory.SelectDirectoryLauncher as SelectDirectRequest
import directorybus.DirectoryObservable as SelectDirectBus
import app.event.bus.EventBus as SettingPermissionBus
import app.ui.tabs.SoundSettingListener as SoundQuickSettingListener
import quran.translate.draw.TranslateTextDrawer as TranslateFontView
import java.util.Locale
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import kotlin.math.abs

/**
 * Implements the callbacks of the toolbar, info bar, navigation drawer, end-aye sheet, help
 * overlay, long-press sheet, player and adapter single tap, so each of these helpers calls back
 * into this one instance. Most callbacks read lateinit helpers created in preparePublicVar and
 * initPlaySoundClass, so they must not run before the first display and player states have
 * arrived.
 */
@AndroidEntryPoint
class DrawQuranFragment : Hilt_DrawQuranFragment(), View.OnTouchListener,
    QuranMenuListener, QuranToolbar.ToolBarActions, QuranToolbar.FullScreenCallback,
    InfoBarManager.PositionListener, GetEndAyeInPersonalTelralorBottomSheet.AyeSelectionListener,
    QuranNavigation.RightMenuListener, ShowHelpOverlay.TutorialHost,
    LongPressSheet.AyeActionCallback, PlaySound.PlaySoundListener,
    DrawQuranAdapter.SingleTapListener {

    // ViewModel
    private val _viewModel: DrawQuranViewModel by viewModels()

    /** The host context and the fragment's root view, as the MVVM base fragment exposed them. */
    private val mContext: Context
        get() = requireContext()
    /**
     * requireView throws when the fragment has no view, so members that read this, such as
     * preparePublicVar, must run while the view exists.
     */
    private val currView: View
        get() = requireView()

    // ViewBinding
    private var _binding: FragmentQuranBinding? = null
    /**
     * Non-null access to _binding; it throws if read before getBindView has inflated the layout.
     */
    private val binding get() = _binding!!

    // Display settings (from ViewModel)
    private lateinit var displaySettingUiState: DisplaySettingUiState
    private lateinit var playerSettingUiState: PlayerSettingUiState

    // ViewPager & Adapter
    internal lateinit var viewPager: CustomViewPager
    /**
     * Null until prepareViewPager; callers use !!, so page mode changes and page selection depend
     * on the pager having been prepared.
     */
    private var adapter: DrawQuranPagerAdapter? = null

    // Paint & Text Draw tools
    @Inject
    lateinit var arabicTextDraw: ArabicTextDraw
    @Inject
    lateinit var translateTextDraw: TranslateFontView
    @Inject
    lateinit var arabicPaintUtil: ArabicPaintUtil
    @Inject
    lateinit var translatePaintUtil: TranslatePaintUtil
    /**
     * Replaced with a new adapter each time initialRecyclerView runs, that is, on every page
     * build, so listeners and the playing highlight are set again each time.
     */
    internal lateinit var drawQuranAdapter: DrawQuranAdapter

    /** True once the page adapter has been created (helpers outside the class check this). */
    internal fun isDrawQuranAdapterInitialized(): Boolean = ::drawQuranAdapter.isInitialized

    // Screen dimensions
    private var screenHeight = 0
    private var screenWidth = 0

    // Quran display state
    private var data: ArrayList<DrawItem>? = null
    /**
     * Created in preparePublicVar; holds the page list, the current pager index, per-page last
     * view positions and the play spans of the current page.
     */
    private lateinit var showInfo: PageInfo
    /**
     * Taken from the activity in preparePublicVar; used by the pager adapter and by the fallback
     * inflation in getViewPagerCurrentView.
     */
    private var inflater: LayoutInflater? = null
    /**
     * True only when the launch argument mode is 2; forwarded to setQuranInfo.
     */
    private var isHighLight = false
    /**
     * Set to false by prepare and to true once manageScreenHeight has requested the first page;
     * onBackPressed saves the automatic last view only when it is true.
     */
    private var isLoading = false
    /**
     * Whether the last single tap in full screen showed the controls; the next tap hides them and
     * clears it.
     */
    private var isFullScreenModeSingleTap = false

    // Player state
    var playerAyeNumber = -1
    /**
     * Aye that the next page build scrolls to; readArgument, loadNewPage and manageQuranDataText
     * each overwrite it.
     */
    private var ayeNumber = 1
    /**
     * Launch argument that makes manageScreenHeight show the player controls and select the stored
     * aye once, after which it is cleared.
     */
    private var isPlay = false
    /**
     * Both stay -1 when absent from the arguments; type 1 makes back press reset the player and
     * ask for the last read aye, and the ID is the record setAyeReadTelralor updates.
     */
    private var telralorType = -1
    private var telralorID = -1

    // UI state flags
    private var activeAutoScroll = false
    /**
     * Visibility of the player panel in normal mode, flipped by each single tap.
     */
    private var showMediaPlayerPanel = true
    private var isLongPressDialogOpen = false

    // Managers
    private lateinit var manageQuranAnimation: QuranAnimator
    private lateinit var manageQuranToolbar: QuranToolbar
    private lateinit var manageNavigation: QuranNavigation
    private lateinit var manageQuranInfoBar: InfoBarManager
    private lateinit var managePlaySound: PlaySound
    private lateinit var customScrollListener: CustomScrollListener

    // Bottom sheet management
    private var quickBottomSheet: QuickSettingBottomSheet? = null

    // LiveData / state from ViewModel
    private lateinit var quranLongPressUiState: QuranLongPressUiState

    // Observers / disposables
    private var disposable: Disposable? = null
    private var disposableDirect: Disposable? = null
    private var disposableSoundDisplaySetting: Disposable? = null

    // Download state
    private var typeForDownload = 0
    private var contentIdForDownload = 0
    private var sureForDownload = 0  // فقط برای بارگیری تکآیه (type 5)
    private var ayeForDownload = 0
    /**
     * informationDialog warns about a missing translation, downloadDialog offers downloads, and
     * soundDataFileCorruptedDialog reports a damaged sound data file.
     */
    @Inject
    lateinit var informationDialog: InfoDialog
    @Inject
    lateinit var downloadDialog: InfoDialog
    @Inject
    lateinit var soundDataFileCorruptedDialog: CorruptedSoundDialog

    // RecyclerView
    private lateinit var rvQuran: RecyclerView
    /**
     * A single composite lets auto scroll and position tracking share one registration on the
     * list; it is replaced on every page build.
     */
    private lateinit var recyclerListeners: CompositeScrollListener
    /**
     * Aye info of the first visible row, recorded while scrolling; saveLastViewedPositionInPage
     * stores it for the page being left and then clears it.
     */
    private var adapterScrollPosition: AyeInfo? = null

    /**
     * Sure that the next page build scrolls to; it is also passed to the quick setting sheet.
     */
    private var sureNumber = 0

    // Help overlay
    private var showHelp: ShowHelpOverlay? = null

    // Notification alert
    private lateinit var notificationAlertHint: MaterialCardView
    private var hideNotificationAlert = false

    // Sure whose name the toolbar title shows; 0 until the first info bar update.
    private var infoBarSure = 0

    /**
     * Label attached to the permission dialog buttons; observerGetPermission compares the reported
     * label with it to detect the default translation choice.
     */
    private val useDefaultAction = "useDefaultAction"
    /**
     * Both are updated by the scroll listener, which steps past a translation row at the top to
     * the row after it; firstVisibleItemData is null until a page is loaded.
     */
    private var firstVisibleItemPosition = 0
    private var firstVisibleItemData: DrawItem? = null

    // Border view IDs and their drawable IDs
    private val borderViewIds = intArrayOf(R.id.tv_quran_border_top, R.id.tv_quran_border_bottom)
    private val nightBordersViewId = intArrayOf(R.drawable.quran_page_top_night, R.drawable.quran_page_bottom_night)
    private val lightBordersViewId = intArrayOf(R.drawable.quran_page_top, R.drawable.quran_page_bottom)

    /**
     * manageFullScreen flips the state rather than setting it, so this and deActiveFullScreen each
     * toggle full screen once.
     */
    override fun activeFullScreen() {
        manageQuranAnimation.hideControls()
        manageFullScreen()
    }

    /**
     * The user left the end-aye sheet without choosing; the activity finishes without saving.
     */
    override fun cancelSaveAyeReadTelralor() {
        requireActivity().finish()
    }

    /**
     * Finds the pager index by page number when pageMode is not 0, otherwise by sure. If that page
     * is not showing, it stores the target in that page's last view slot before switching, so
     * loadNewPage, run from onPageSelected after a 200 ms delay, scrolls to it. Example: pageMode
     * 0, sure 2, aye 5 on another page stores (2, 5) under getPageIndex(2).
     */
    override fun changeQuranInfoBarPosition(sure: Int, aye: Int, page: Int, index: Int) {
        val currentViewPagerIndex = viewPager.currentItem
        val goToViewPagerIndex: Int = showInfo.run {
            if (pageMode != 0) {
                getPageIndex(page)
            } else {
                getPageIndex(sure)
            }
        }

        if (currentViewPagerIndex == goToViewPagerIndex) {
            manageGotoAye(aye, sure)
        } else {
            val sureAye = SureAye().apply {
                this.row = sure
                this.column = aye
            }
            showInfo.lastViewPositions[goToViewPagerIndex] = sureAye
            viewPager.currentItem = goToViewPagerIndex
            manageGotoAye(aye, sure)
        }
    }

    override fun deActiveFullScreen() {
        manageQuranAnimation.showAll()
        manageFullScreen()
    }

    /**
     * Always stores the download details; only message types 1 and 2 show the download dialog, so
     * other types just update the fields for a later download.
     */
    override fun fileSoundDownload(
        messageType: Int,
        contentIdForDownload: Int,
        typeForDownload: Int,
        sureForDownload: Int,
        ayeForDownload: Int,
    ) {
        this.contentIdForDownload = contentIdForDownload
        this.typeForDownload = typeForDownload
        this.sureForDownload = sureForDownload
        this.ayeForDownload = ayeForDownload

        if (messageType == 1 || messageType == 2) {
            showMessageDownload()
        }
    }

    /**
     * Inflates without a parent container and keeps the binding for the rest of the fragment's
     * life.
     */
    fun getBindView(): ViewBinding {
        _binding = FragmentQuranBinding.inflate(layoutInflater)
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBindView().root
    }

    /**
     * The rest of the setup happens in setupView; the page itself is built later, when the view
     * model sends the first display state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * Page swiping is disabled for the whole time the player reports playing.
     */
    override fun getPlayingStatus(isPlaying: Boolean) {
        viewPager.setPagingEnabled(!isPlaying)
    }

    /**
     * Returns positions in showInfo.infoPlaySounds, -1 where an aye has no span. If a playing aye
     * exists and its first row is visible, the range runs from that aye to the last visible aye;
     * otherwise it runs from the first to the last visible aye. Example: playing aye 5 of sure 2
     * visible, last visible aye 9 gives the indices of (5, 2) and (9, 2).
     */
    override fun getStartEndAyeNumber(): AyeIndexRange {
        if (drawQuranAdapter.playingAyeNumber != -1 && isVisibleItemInScreen(getAyeAdapterFirstIndex(drawQuranAdapter.playingAyeNumber, drawQuranAdapter.playingSureNumber))) {
            val startIndex = getAyeIndexInPage(drawQuranAdapter.playingAyeNumber, drawQuranAdapter.playingSureNumber)
            val endIndex = getAyeIndexInPage(getLastAyeNumberInScreen(), drawQuranAdapter.playingSureNumber)
            return AyeIndexRange(startIndex, endIndex)
        }

        // The fallback takes the end sure from the last visible row, so the range may begin and
        // end in different sures.
        val startIndex = getAyeIndexInPage(getFirstAyeNumberInScreen(), firstVisibleItemData!!.ayeInfo.sure)
        val endIndex = getAyeIndexInPage(getLastAyeNumberInScreen(), getLastItemInScreen().sure)
        return AyeIndexRange(startIndex, endIndex)
    }

    fun isPlayingSound(): Boolean {
        return managePlaySound.isUserInPlaying
    }

    /**
     * Does nothing until a row is visible. Shows the saved position in a toast and stores it as
     * the manual last view; aye 0, a sure heading row, gets the message without an aye number.
     */
    override fun manageLastView() {
        val currentAyeInScreen = firstVisibleItemData?.ayeInfo ?: return

        // sure_name entries carry a prefix before the first '.'; when there is no '.', indexOf
        // gives -1 and the whole name is kept.
        val sureName = resources.getStringArray(R.array.sure_name)[currentAyeInScreen.sure - 1]
        val excludedExtraFirstLetter = sureName.substring(sureName.indexOf(".") + 1).trim()

        if (currentAyeInScreen.aye == 0) {
            showLongToast(getString(R.string.last_view_message_not_aye, excludedExtraFirstLetter))
        } else {
            showLongToast(getString(R.string.lastViewQuranMessage, currentAyeInScreen.aye, excludedExtraFirstLetter))
        }

        getViewModel().saveManualLastViewQuran(currentAyeInScreen.sure, currentAyeInScreen.aye)
    }

    override fun manageOpenMenu() {
        // Closes whichever drawer is open, right first, and opens the START drawer only when both
        // are closed.
        if (manageNavigation.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            manageNavigation.drawerLayout.closeDrawer(Gravity.RIGHT)
        } else if (manageNavigation.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            manageNavigation.drawerLayout.closeDrawer(Gravity.LEFT)
        } else {
            manageNavigation.drawerLayout.openDrawer(Gravity.START)
        }
    }

    override fun manageOpenSetting() {
        manageShowDisplaySetting()
    }

    /**
     * After a 500 ms delay it flips the toolbar's orientation flag and requests 1, the platform's
     * portrait constant, or 0, its landscape constant, so repeated calls alternate.
     */
    override fun manageRotatePage() {
        Handler(Looper.getMainLooper()).postDelayed({
            manageQuranToolbar.isPortrait = !manageQuranToolbar.isPortrait
            val orientation = if (manageQuranToolbar.isPortrait) 1 else 0
            requireActivity().requestedOrientation = orientation
        }, 500L)
    }

    override fun manageShowDisplaySetting() {
        manageSettingPage("display", settingDisplay = true, settingPlayer = false)
    }

    override fun manageShowSoundSetting() {
        manageSettingPage("sound", settingDisplay = false, settingPlayer = true)
    }

    override fun manageStopAutoScroll() {
        activeAutoScroll = false
        customScrollListener.stopAutoScroll()
    }

    /**
     * Opens the setting screen through a VIEW intent on the app's setting link with the tab query,
     * then tells the view model which section, display or player, is being opened.
     */
    private fun manageSettingPage(adress: String?, settingDisplay: Boolean, settingPlayer: Boolean) {
        val link = "hablolmatin://setting?tab=$adress"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        startActivity(intent)
        _viewModel.updateUserIsOpeningSetting(settingDisplay, settingPlayer)
    }

    /**
     * Copies the share text of the last long-press state; the sureAndAye argument is not read.
     */
    override fun onAyeCopyClicked(sureAndAye: SureAye) {
        val context = requireContext()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = quranLongPressUiState.shareText

        Toast.makeText(
            mContext,
            resources.getString(R.string.textCopyed),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * This ends the screen in a fixed order. First the player is reset unless it may keep running
     * in a notification, and auto scroll is cancelled. Then the first visible aye is saved, but
     * only if a page has finished loading. Telralor type 1 asks for the last read aye instead of
     * finishing; that sheet's callbacks finish the activity.
     */
    fun onBackPressed() {
        // Cleared before anything else, so code that checks the companion flag sees the screen as
        // closing.
        active = false

        // The player keeps running only when media notifications are on and the session is not
        // telralor type 1.
        if (!playerSettingUiState.showNotificationMedia || telralorType == 1) {
            managePlaySound.resetPlayer()
        }

        manageQuranToolbar.cancelAutoScroll()

        // Only save auto last view if data was loaded
        if (isLoading && firstVisibleItemData != null) {
            val lastView = intArrayOf(
                firstVisibleItemData!!.ayeInfo.sure,
                firstVisibleItemData!!.ayeInfo.aye
            )
            getViewModel().saveAutoQuranLastView(lastView)
        }

        // Type 1 shows the end-aye sheet instead of finishing; setAyeReadTelralor or
        // cancelSaveAyeReadTelralor finishes the activity later.
        if (telralorType == 1) {
            getAyeReadInTelralor()
        } else {
            requireActivity().finish()
        }

        // Also called from onDestroy, so the player may be reset and destroyed twice when
        // permission is missing.
        maybeDestroyPlayer()
    }

    /**
     * The player moved to a new aye; the scroll and highlight work is handed to
     * playingAyeCoroutine in lifecycleScope.
     */
    override fun onChangeIndex(newPage: Int, newAye: Int, newSure: Int): Boolean {
        configurationPlayingAye(newSure, newAye)
        return true
    }

    /**
     * The player crossed pages. The scroll position is saved for newPage, then the pager follows
     * showInfo.currentPage, the PageInfo that initPlaySoundClass also hands to the player.
     */
    override fun onChangePage(newPage: Int): Boolean {
        saveLastViewedPositionInPage(newPage)
        viewPager.currentItem = showInfo.currentPage
        return true
    }

    /**
     * Orientation is read back from the toolbar's resources, and the page text is rebuilt because
     * the list size changes. A help overlay that is showing is dismissed and shown again at its
     * current step so it matches the new layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        manageQuranToolbar.isPortrait =
            manageQuranToolbar.context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        manageQuranDataText()

        showHelp?.let {
            if (it.tutorial.isShowing) {
                it.tutorial.dismiss()
                it.show()
                it.showStep(it.step, false)
            }
        }

        managePlaySound.onConfigurationChanged(newConfig)
    }

    /**
     * Disposes all bus subscriptions so no callback reaches this fragment after destruction, then
     * releases the player unless it may keep running.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposeObserver()
        disposeDirectObserver()
        disposeSoundDisplaySetting()
        maybeDestroyPlayer()
    }

    /** Sura and aye at the top of the page, as QuranActivity reads them when the font type changes. */
    val currentSureNumber: Int
        get() = onManageRemindClick().row.coerceAtLeast(1)
    val currentAyeNumber: Int
        get() = onManageRemindClick().column.coerceAtLeast(1)

    /**
     * Position of the first visible row as (sure, aye, 0, 0); aye 0, a heading row, is reported as
     * aye 1. Example: heading of sure 2 gives (2, 1, 0, 0).
     */
    override fun onManageRemindClick(): SureAye {
        return if (firstVisibleItemData == null) {
            SureAye()
        } else {
            val currentSure = firstVisibleItemData!!.ayeInfo.sure
            val currentAye = if (firstVisibleItemData!!.ayeInfo.aye == 0) 1 else firstVisibleItemData!!.ayeInfo.aye
            SureAye(currentSure, currentAye, 0, 0)
        }
    }

    override fun onPhoneRinging() {
        manageQuranToolbar.cancelAutoScroll()
    }

    /**
     * Full screen toggles all controls, while normal mode toggles only the player panel.
     */
    override fun onQuranItemSingleTap() {
        if (manageQuranToolbar.isFullScreen) {
            handleSingleTapOnFullScreenMode()
        } else {
            handleSingleTapOnNormalScreenMode()
        }
    }

    /**
     * Re-checked on every resume, so a permission granted in system settings hides the hint on
     * return.
     */
    override fun onResume() {
        super.onResume()
        updateNotificationHintStatus()
    }

    override fun onShareAyeClicked(sureAndAye: SureAye) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, quranLongPressUiState.shareText)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, "Share with"))
    }

    /**
     * Paging is enabled on every touch and disabled again while sound plays; returning false lets
     * the pager handle the event itself.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        viewPager.setPagingEnabled(true)
        // Disable pager scrolling during playback
        if (managePlaySound.isPlaying()) {
            viewPager.setPagingEnabled(false)
        }
        return false
    }

    override fun openMoreSetting() {
        manageQuranToolbar.showMoreMenu()
    }

    /**
     * Writes the chosen end aye to the telralor record only when the database is ready, then stops
     * the player, turns off its notification and finishes. Otherwise it shows a warning and leaves
     * the screen open.
     */
    override fun setAyeReadTelralor(sure: Int, aye: Int) {
        val telralorRecorder = KhatmRecorder(mContext)

        if (KhatmRecorder.isReady()) {
            telralorRecorder.updateSureAndAye(telralorID, sure, aye)

            managePlaySound.resetPlayer()
            managePlaySound.setShowNotificationMedia(false)

            requireActivity().finish()
        } else {
            val warningMessage = getString(R.string.warningTelralor)
            showLongToast(warningMessage)
        }
    }

    /**
     * Refused while sound is playing; auto scroll is stopped before the sheet opens so the list
     * does not move under it.
     */
    override fun settingPlayerClick() {
        if (managePlaySound.isPlaying()) {
            showLongToast(resources.getString(R.string.stopPlayerForSetting))
            return
        }
        if (activeAutoScroll) {
            stopAutoScroll()
        }
        openQuickSettingBottomSheet()
    }

    /**
     * initViews must run before updateNotificationHintStatus, because it assigns the lateinit
     * notificationAlertHint that the status update reads.
     */
    fun setupView() {

        lifecycle.addObserver(_viewModel)

        initViews()
        setupObservers()
        updateNotificationHintStatus()
    }

    /**
     * With negativeText null only the close button is shown.
     */
    override fun soundDataFileCorrupted() {
        soundDataFileCorruptedDialog.builder.apply {
            title = resources.getString(R.string.error_download_sound)
            message = resources.getString(R.string.sound_data_file_corrupted_is_going_to_be_removed)
            positiveText = resources.getString(R.string.closeDialogButton)
            negativeText = null
        }.show()
    }

    /**
     * Clears the playing aye and its highlight first, so auto scroll and the player highlight do
     * not compete.
     */
    override fun startAutoScroll() {
        playerAyeNumber = -1
        drawQuranAdapter.deSelectItem()
        activeAutoScroll = true
        customScrollListener.startAutoScroll(displaySettingUiState.autoScrollSpeed)
    }

    /**
     * Starting playback always cancels auto scroll.
     */
    override fun startPlaySound() {
        manageQuranToolbar.cancelAutoScroll()
    }

    fun getViewModel(): DrawQuranViewModel {
        return _viewModel
    }

    override fun getFirstRun(): Boolean {
        return false
    }

    fun getLayoutId(): Int {
        return R.layout.fragment_quran
    }

    /**
     * Rebuilds both width tables on a fresh Paint each time. Arabic text uses quranFontSize times
     * fontScale and translation text half of that. Line height is |top - bottom| of the font
     * metrics and half line height is (descent - ascent) / 2; for example top -30 and bottom 8
     * give a line height of 38. Code 1600 is always measured, and each other code in h.first or
     * h.second is measured once, so duplicates cost nothing.
     */
    internal fun calculateCharWidth(h: Pair<IntArray, IntArray>) {
        val model = _viewModel

        val arabicPaintUtil = arabicPaintUtil
        val arabicData = h.first
        arabicPaintUtil._paint = Paint()
        arabicPaintUtil._paint.isAntiAlias = true
        val arabicCharWidths = arabicPaintUtil.charWidthMap
        arabicCharWidths.clear()
        val typeface = Typeface.createFromAsset(
            arabicPaintUtil.context.assets,
            "fonts/" + FeatureFlags.quranFontName
        )
        arabicPaintUtil._paint.typeface = typeface
        arabicPaintUtil._paint.textSize = FeatureFlags.quranFontSize * FeatureFlags.fontScale
        // numberWidth is twice the measured width of the string "176" in the Arabic paint.
        arabicPaintUtil.numberWidth = arabicPaintUtil.measureText("176").width * 2
        val arabicPaint = arabicPaintUtil._paint
        arabicPaintUtil.halfLineHeight =
            (arabicPaint.fontMetrics.descent - arabicPaint.fontMetrics.ascent).toInt() / 2
        val fontMetricsInt = arabicPaintUtil._paint.fontMetricsInt
        arabicPaintUtil.lineHeight = abs(fontMetricsInt.top - fontMetricsInt.bottom)
        arabicCharWidths[1600] = arabicPaintUtil.measureChar(1600)
        for (code in arabicData) {
            if (!arabicCharWidths.containsKey(code)) {
                arabicCharWidths[code] = arabicPaintUtil.measureChar(code)
            }
        }

        val translatePaintUtil = translatePaintUtil
        val translateData = h.second
        translatePaintUtil._paint = Paint()
        translatePaintUtil.paint.isAntiAlias = true
        val translateCharWidths = translatePaintUtil.charWidthMap
        translateCharWidths.clear()
        val translateContext = translatePaintUtil.context
        val translateTypeface = Typeface.create(
            Typeface.createFromAsset(
                translateContext.assets,
                "fonts/" + AppPreferences.getInstance(translateContext).getTranslateFontName()
            ),
            Typeface.BOLD
        )
        translatePaintUtil.paint.typeface = translateTypeface
        translatePaintUtil.paint.textSize = FeatureFlags.quranFontSize * FeatureFlags.fontScale * 50 / 100
        val translateFontMetricsInt = translatePaintUtil.paint.fontMetricsInt
        translatePaintUtil.lineHeight = abs(translateFontMetricsInt.top - translateFontMetricsInt.bottom)
        val translatePaint = translatePaintUtil.paint
        translatePaintUtil.halfLineHeight =
            (translatePaint.fontMetrics.descent - translatePaint.fontMetrics.ascent).toInt() / 2
        translatePaintUtil.measureText("176")
        translateCharWidths[1600] = translatePaintUtil.measureChar(1600)
        for (code in translateData) {
            if (!translateCharWidths.containsKey(code)) {
                translateCharWidths[code] = translatePaintUtil.measureChar(code)
            }
        }

        // The Arabic metrics are captured before the translation line height adjustment below, so
        // that adjustment affects only the translation metrics.
        val arabicMetrics = TextMetrics(
            arabicPaintUtil.numberWidth,
            arabicPaintUtil.halfLineHeight,
            arabicPaintUtil.lineHeight
        )
        // For this translation font the line height grows by (quranFontSize - 14) * 0.4,
        // truncated, plus 3; a size of 24 adds 4 + 3 = 7 pixels.
        if (AppPreferences.getInstance(translatePaintUtil.context).getTranslateFontName() == "KOODAK.TTF") {
            translatePaintUtil.lineHeight =
                ((FeatureFlags.quranFontSize - 14) * 0.4).toInt() + 3 + translatePaintUtil.lineHeight
        }
        // The translation metrics are sent with a number width of 0; the view model receives all
        // four values together.
        model.setQuranAndTranslateCharWidth(
            arabicCharWidths,
            translateCharWidths,
            arabicMetrics,
            TextMetrics(0, translatePaintUtil.halfLineHeight, translatePaintUtil.lineHeight)
        )
    }

    /**
     * Types 1 and 4 download for every sure on the current page, type 5 for the single stored sure
     * and aye, and any other type by content ID alone.
     */
    private fun callIntentDownload() {
        val intent: Intent = when (typeForDownload) {
            1, 4 -> {
                CacheSizeHelper.getInstance().getDownloadIntentForSures(
                    mContext, contentIdForDownload, typeForDownload, getAllSureInPageOsmanTaha()
                )
            }
            5 -> {
                CacheSizeHelper.getInstance().getDownloadIntentForAye(
                    mContext, contentIdForDownload, typeForDownload, sureForDownload, ayeForDownload
                )
            }
            else -> {
                CacheSizeHelper.getInstance().getDownloadIntent(mContext, contentIdForDownload, typeForDownload)
            }
        }
        startActivity(intent)
    }

    /**
     * From Android 11 on, permission is needed only when WRITE_EXTERNAL_STORAGE is missing and the
     * app is not an external storage manager; below that, only the write permission is checked.
     * With no request needed, the translation check runs at once.
     */
    private fun checkStoragePermission() {
        val needPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionChecker.isAnyPermissionMissing(
                mContext,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) && !Environment.isExternalStorageManager()
        } else {
            PermissionChecker.isAnyPermissionMissing(
                mContext,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
        if (needPermission) {
            getPermissionStorage()
        } else {
            hasTarjomeSelected()
        }
    }

    private fun configurationPlayingAye(newSure: Int, newAye: Int) {
        // Passes the aye first and the sure second; lifecycleScope cancels the work if the
        // fragment is destroyed.
        lifecycleScope.launch { playingAyeCoroutine(newAye, newSure) }
    }

    /**
     * A change re-reads the display settings through the view model, and the new state comes back
     * through the displaySettingUiState observer; opening the full settings also closes the sheet.
     */
    private fun createDisplaySettingListener(): DisplaySettingListener {
        return object : DisplaySettingListener {
            override fun onSettingChanged() {
                _viewModel.readQuranSettingUiState(true, false)
            }

            override fun onOpenSetting() {
                _viewModel.updateUserIsOpeningSetting(true, false)
                dismissBottomSheet()
            }
        }
    }

    /**
     * Same as the display listener, but for player settings, which return through
     * preparePlaySound.
     */
    private fun createSoundSettingListener(): SoundQuickSettingListener {
        return object : SoundQuickSettingListener {
            override fun onOpenSetting() {
                _viewModel.updateUserIsOpeningSetting(false, true)
                dismissBottomSheet()
            }

            override fun onSettingChanged() {
                _viewModel.readPlayerQuranSettingUiState(true, false)
            }
        }
    }

    private fun dismissBottomSheet() {
        quickBottomSheet?.dismiss()
        quickBottomSheet = null
    }

    /**
     * Each dispose call is null-safe, so a subscription that was never made is skipped.
     */
    private fun disposeDirectObserver() {
        disposableDirect?.dispose()
    }

    private fun disposeObserver() {
        disposable?.dispose()
    }

    private fun disposeSoundDisplaySetting() {
        disposableSoundDisplaySetting?.dispose()
    }

    /**
     * Get names of the sures of current page that need the content being downloaded
     * @return String of sure names separated by comma
     */
    fun getAllSurahNameInPage(): String {
        val sureNames = resources.getStringArray(R.array.sure_name)
        val contentChecker = ContentChecker.getInstance(requireContext())
        // Collects distinct sure numbers of the current page and keeps only those whose content is
        // not yet downloaded. Out-of-range numbers are skipped by getOrNull, and substringAfter
        // keeps the whole name when it has no '.'. It runs on the IO dispatcher from
        // showMessageDownload.
        val sureNumberList = data?.map { it.ayeInfo.sure }?.distinct() ?: emptyList()
        val sures = contentChecker.filterNotDownloaded(contentIdForDownload, typeForDownload, sureNumberList)
        val names = ArrayList<String>()
        for (sure in sures) {
            val name = sureNames.getOrNull(sure - 1)?.substringAfter(".")?.trim()
            if (name != null) {
                names.add(name)
            }
        }
        return names.joinToString(", ")
    }

    /**
     * Get all sure numbers in current page
     */
    private fun getAllSureInPageOsmanTaha(): ArrayList<Int> {
        // Keeps the order of first appearance and is empty when no page is loaded.
        val sureNumberList = data?.map { it.ayeInfo.sure } ?: emptyList()
        return ArrayList(sureNumberList.distinct())
    }

    /**
     * get first index of aye in ArrayList
     *
     * @param aye  aye you are looking for
     * @param sure sure you are looking for
     * @return index of aye, -1 if it is not found and 0 if there is no data
     */
    fun getAyeAdapterFirstIndex(aye: Int, sure: Int): Int {
        // In line mode a row matches when any of its segments has the aye, so the first row that
        // shows part of the aye is found; in block mode a row matches by its own aye.
        return if (displaySettingUiState.showMode == DisplayMode.LINE_SHOW_TEXT.key) {
            data?.indexOfFirst { drawItem ->
                drawItem.ayeInfo.sure == sure &&
                        drawItem.ayeInfo.ayeSegments.firstOrNull { it.aye == aye }?.aye == aye
            } ?: 0
        } else {
            data?.indexOfFirst {
                it.ayeInfo.sure == sure && it.ayeInfo.aye == aye
            } ?: 0
        }
    }

    /**
     * @param aye  aye you are looking for
     * @param sure sure you are looking for
     * @return -1 if nothing select and otherwise return index of aye
     */
    private fun getAyeIndexInPage(aye: Int, sure: Int): Int {
        // Index into the current page's play spans, where a span's min is read as the sure and its
        // max as the aye.
        return showInfo.infoPlaySounds.indexOfFirst { it.aye == aye && it.sure == sure }
    }

    /**
     * The sheet receives the aye count of the last visible sure plus that sure and aye as the
     * start; this fragment is its listener, so setAyeReadTelralor or cancelSaveAyeReadTelralor
     * follow.
     */
    private fun getAyeReadInTelralor() {
        GetEndAyeInPersonalTelralorBottomSheet(
            CacheSizeHelper.getInstance().getSureAyeCount(getLastItemInScreen().sure),
            getLastItemInScreen().aye,
            getLastItemInScreen().sure,
            this
        ).show(requireActivity().supportFragmentManager, null)
    }

    /**
     * In line mode a translation row at the top is stepped over to the Arabic row after it.
     */
    private fun getFirstAyeNumberInScreen(): Int {
        val currentAyeIndex = getFirstVisibleItemPosition()
        return if (data!![currentAyeIndex].type == ItemType.TRANSLATE_TEXT &&
            displaySettingUiState.showMode == DisplayMode.LINE_SHOW_TEXT.key
        ) {
            data!![currentAyeIndex + 1].ayeInfo.aye
        } else {
            data!![currentAyeIndex].ayeInfo.aye
        }
    }

    /**
     * Prefers a fully visible row, falls back to a partly visible one, and returns 0 when the
     * layout reports no position (-1).
     */
    private fun getFirstVisibleItemPosition(): Int {
        val layoutManager = rvQuran.layoutManager as LinearLayoutManager
        var currentAyeIndex = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (currentAyeIndex < 0) {
            currentAyeIndex = (rvQuran.layoutManager as LinearLayoutManager)
                .findFirstVisibleItemPosition()
        }
        if (currentAyeIndex < 0) return 0
        return currentAyeIndex
    }

    private fun getLastAyeNumberInScreen(): Int {
        val currentAyeIndex = getLastVisibleAyePosition()
        val ayeInfo = data!![currentAyeIndex].ayeInfo
        return if (data!![currentAyeIndex].type == ItemType.TRANSLATE_TEXT) {
            ayeInfo.aye
        } else {
            ayeInfo.aye
        }
    }

    /**
     * A translation row belongs to the Arabic row before it, so when the last visible row is a
     * translation, the previous row's info is returned. Example: last visible index 7 is a
     * translation, so index 6 is used.
     */
    private fun getLastItemInScreen(): AyeInfo {
        var currentAyeIndex = getLastVisibleAyePosition()
        val ayeInfo = data!![currentAyeIndex].ayeInfo
        if (data!![currentAyeIndex].type == ItemType.TRANSLATE_TEXT) {
            currentAyeIndex -= 1
            return data!![currentAyeIndex].ayeInfo
        } else {
            return ayeInfo
        }
    }

    /**
     * Same fallback order as getFirstVisibleItemPosition, from the bottom of the list.
     */
    private fun getLastVisibleAyePosition(): Int {
        val layoutManager = rvQuran.layoutManager as LinearLayoutManager
        var currentAyeIndex = layoutManager.findLastCompletelyVisibleItemPosition()
        if (currentAyeIndex < 0) {
            currentAyeIndex = (rvQuran.layoutManager as LinearLayoutManager)
                .findLastVisibleItemPosition()
        }
        if (currentAyeIndex < 0) return 0
        return currentAyeIndex
    }

    private fun getPermissionStorage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidBellow11()
        } else {
            requestStoragePermissionForAndroidGreaterThan10()
        }
    }

    /**
     * Uses the player's current sure and expects each sure_name entry to contain a '.', because
     * element 1 of the split is read.
     */
    private fun getSureName(): String {
        val sureNames = resources.getStringArray(R.array.sure_name)
        val currentSureName = sureNames[managePlaySound.sureCurrent - 1]
        return currentSureName.split(".")[1].trim()
    }

    /**
     * Pages are tagged with their index as a string. When none matches, a detached layout is
     * inflated, whose list has width 0, so setScreenSize reports false and manageScreenHeight
     * tries again.
     */
    private fun getViewPagerCurrentView(): View? {
        if (!::showInfo.isInitialized) return null

        return viewPager.findViewWithTag<View>(showInfo.currentPage.toString()) ?: inflater!!
            .inflate(R.layout.layout_view_pager_item, null)
    }

    /**
     * Subscribes before starting the directory picker so the result event is not missed.
     */
    private fun goToSelectDirect() {
        observeSelectPermission()
        val request = SelectDirectRequest()
        request.context = mContext
        request.action = "searchAndSelectDirect"
        request.startSelectDirectory()
    }

    fun gotoPosition(position: Int) {
        (rvQuran.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }

    private fun handleSingleTapOnFullScreenMode() {
        if (!isFullScreenModeSingleTap) {
            manageQuranAnimation.showAll()
            isFullScreenModeSingleTap = true
        } else {
            manageQuranAnimation.hideControls()
            isFullScreenModeSingleTap = false
        }
    }

    private fun handleSingleTapOnNormalScreenMode() {
        if (showMediaPlayerPanel) {
            manageQuranAnimation.showPlayerPanel(false)
            showMediaPlayerPanel = false
        } else {
            manageQuranAnimation.showPlayerPanel(true)
            showMediaPlayerPanel = true
        }
    }

    /**
     * Looks up the channel named by the notif_permission string resource; both the hint and the
     * player's lifetime depend on the result.
     */
    private fun hasNotificationPermission(): Boolean {
        val permission = getString(R.string.notif_permission)
        return hasNotificationChannelEnabled(permission)
    }

    /**
     * When the selected translation has no data files, it switches to the default translation and
     * shows a warning whose close button draws the page. Otherwise it draws at once.
     */
    private fun hasTarjomeSelected() {
        val helperChecker = ContentChecker.getInstance(mContext)
        if (!helperChecker.hasDataFiles(displaySettingUiState.translateId, 2)) {
            //کادر پیغام داده شود
            //تر جمه فعلی موجود نیست
            setDefaultTranslate()
            showDialog(getString(R.string.translateDefaultMessage))
        } else {
            showContent()
        }
    }

    /**
     * Runs once, on the first player state. It reads showInfo, so the first display state must
     * already have run preparePublicVar; the player is bound to the play panel and follows the
     * fragment lifecycle.
     */
    private fun initPlaySoundClass() {
        managePlaySound = PlaySound(mContext, this)
        managePlaySound.setParentActivity(requireActivity())
        managePlaySound.setAudioManagerItems(binding.includeViewPagerContent.playPanel.root)
        managePlaySound.showInfo = showInfo
        lifecycle.addObserver(managePlaySound)
    }

    /**
     * Closing the hint hides it and sets the flag that keeps it hidden afterwards.
     */
    private fun initViews() {
        notificationAlertHint = binding.includeViewPagerContent.includeNotificationHint.root
        binding.includeViewPagerContent.includeNotificationHint.tvClose.setOnClickListener {
            notificationAlertHint.visibility = View.GONE
            hideNotificationAlert = true
        }
    }

    /**
     * Resets first-visible tracking to the first row, attaches a fresh scroll listener, and builds
     * a new adapter. The Arabic and translation models share theme, show mode and night mode but
     * take their own paint and width table from the paint helpers filled by calculateCharWidth.
     */
    private fun initialRecyclerView(view: View) {
        rvQuran = view.findViewById(R.id.rv_quran)
        firstVisibleItemPosition = 0
        firstVisibleItemData = data?.get(0)

        // The listener is attached before the adapter, so scroll events of the new page are
        // tracked from the start.
        setRecyclerViewScrollListener()

        rvQuran.setHasFixedSize(true)

        val adapterText = arabicTextDraw
        val adapterTranslate = translateTextDraw
        @Suppress("UNCHECKED_CAST")
        val translateCharWidths = translatePaintUtil.charWidthMap as HashMap<Int, app.text.render.TextBounds>
        val translatePaint = translatePaintUtil.paint
        val tableNameTranslate = displaySettingUiState.theme
        val showModeTranslate = displaySettingUiState.showMode
        val translateNightMode = displaySettingUiState.isNightMode
        val adapterModelTranslate = AdapterModel(
            tableNameTranslate,
            translateCharWidths,
            translatePaint,
            showModeTranslate,
            translateNightMode
        )
        @Suppress("UNCHECKED_CAST")
        val arabicCharWidths = arabicPaintUtil.charWidthMap as HashMap<Int, app.text.render.TextBounds>
        val paintText = arabicPaintUtil._paint
        val tableNameQuran = displaySettingUiState.theme
        val showModeQuran = displaySettingUiState.showMode
        val quranNightMode = displaySettingUiState.isNightMode
        val adapterModelQuran = AdapterModel(
            tableNameQuran,
            arabicCharWidths,
            paintText,
            showModeQuran,
            quranNightMode
        )
        drawQuranAdapter = DrawQuranAdapter(
            adapterText,
            adapterTranslate,
            adapterModelTranslate,
            adapterModelQuran,
            data!!
        )
        // Block mode reports the tapped sure and aye and line mode a row position and type; the
        // view model answers through longPressUiState, which calls manageLongPress.
        drawQuranAdapter.setLongPressListener(object : DrawQuranAdapter.LongPressListener {
            override fun onLongPressItem(sureAndAye: SureAye) {
                _viewModel.prepareDataForLongPress(-1, null, sureAndAye)
            }

            override fun onLongPressAt(position: Int, itemType: ItemType) {
                _viewModel.prepareDataForLongPress(position, itemType, null)
            }
        })
        // Double taps take the same route and come back through doubleTapUiState into
        // manageDoubleTap.
        drawQuranAdapter.setDoubleTapListener(object : DrawQuranAdapter.DoubleTapListener {
            override fun onDoubleTapItem(sureAndAye: SureAye) {
                _viewModel.prepareSureAndAyeForDoubleTapInBlockMode(sureAndAye)
            }

            override fun onDoubleTapAt(position: Int, itemType: ItemType) {
                _viewModel.prepareSureAndAyeForDoubleTapInLineMode(position, itemType)
            }
        })

        // The new adapter has no highlight of its own, so a playing aye is highlighted again.
        if (playerAyeNumber != -1) {
            drawQuranAdapter.highlightPlayingAye(playerAyeNumber, managePlaySound.sureCurrent)
        }
        drawQuranAdapter.setSingleTapListener(this)

        rvQuran.adapter = drawQuranAdapter

        // Each page build creates a new CustomScrollListener, so an active auto scroll is started
        // again on it.
        if (activeAutoScroll) {
            customScrollListener.startAutoScroll(displaySettingUiState.autoScrollSpeed)
        }
    }

    private fun isPageModeChanged(): Boolean {
        // Show mode 3 never counts as a page mode change, whatever the two page modes are.
        return showInfo.pageMode != displaySettingUiState.pageMode && showInfo.showMode != 3
    }

    /**
     * A partly visible row counts as on screen.
     */
    private fun isVisibleItemInScreen(position: Int): Boolean {
        val layoutManager = rvQuran.layoutManager as LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        return firstVisibleItem <= position && position <= lastVisibleItem
    }

    /**
     * Waits 200 ms, then reads the saved position of the new current page. A saved sure replaces
     * sureNumber. The aye is the saved one when both are saved, 1 when the sure is 1 or 9 and the
     * aye is not saved, otherwise 0. Example: (9, -1) gives aye 1 and (-1, -1) gives 0. The
     * requested data returns through setQuranData.
     */
    private fun loadNewPage() {
        lifecycleScope.launch {
            delay(200)

            val pageInfo = showInfo
            val sureAye = pageInfo.lastViewPositions[pageInfo.currentPage]
            if (sureAye.sure != -1) {
                sureNumber = sureAye.sure
            }
            ayeNumber = if (sureAye.sure != -1 && sureAye.aye != -1) {
                _viewModel.setQuranSureAndAye(sureAye.sure, sureAye.aye)
                sureAye.aye
            } else if (sureAye.sure == 1 || sureAye.sure == 9) {
                1
            } else {
                0
            }

            _viewModel.getScreenHeightAndWidth(screenWidth, screenHeight)
            _viewModel.prepareQuranData(pageInfo.pageNumber, pageInfo.pageMode)
        }
    }

    private fun logClickForFireBase(viewName: String) {
        AnalyticsLogger.logClickEvent("quran", viewName)
    }

    /**
     * Show modes other than 1 just rebuild the text. Mode 1 rebuilds the page list around the
     * first visible row; if the pager index is unchanged the text is rebuilt directly, otherwise
     * changing currentItem triggers onPageSelected and loadNewPage.
     */
    private fun manageChangingPageMode() {
        if (showInfo.showMode != 1) {
            manageQuranDataText()
        } else {
            val viewPagerCurrentItemPosition = viewPager.currentItem
            showInfo.setPageInfo(
                showInfo.pages,
                firstVisibleItemData!!.ayeInfo.sure,
                firstVisibleItemData!!.ayeInfo.aye
            )
            adapter!!.updateData(showInfo.pages.size)
            adapter!!.notifyDataSetChanged()
            val goToViewPagerItemPosition = showInfo.currentPage
            if (viewPagerCurrentItemPosition == goToViewPagerItemPosition) {
                manageQuranDataText()
            } else {
                viewPager.currentItem = goToViewPagerItemPosition
            }
        }
    }

    private fun manageDisplaySettingChanges() {
        // The player always receives the new page mode, even when only the text is rebuilt.
        managePlaySound.setPageMode(displaySettingUiState.pageMode)
        if (isPageModeChanged()) {
            managePageModeChanges()
        } else {
            manageQuranDataText()
        }
    }

    /**
     * Ignored in app mode 8 and when the view model reports index -1; otherwise the player selects
     * that play index.
     */
    fun manageDoubleTap(sureAndAye: SureAye?) {
        if (DeviceHelper.getAppMode() == 8) {
            return
        }

        if (sureAndAye!!.index == -1)
            return

        managePlaySound.manageIndexSelected(sureAndAye.index)
    }

    /**
     * Toggles the state, hides or shows the borders and toolbar within the toolbar's page view,
     * swaps the exit button, and rebuilds the text because the list's height changes.
     */
    private fun manageFullScreen() {
        manageQuranToolbar.isFullScreen = !manageQuranToolbar.isFullScreen
        val r: IntArray = intArrayOf(
            R.id.tv_quran_border_top,
            R.id.tv_quran_border_bottom,
            R.id.toolbar_quran,
        )
        val views: Array<View> = r.map { id -> manageQuranToolbar.pageView.findViewById<View>(id) }.toTypedArray()
        if (manageQuranToolbar.isFullScreen) { // full screen is activate
            views.forEach { view -> view.visibility = View.GONE }
            manageQuranToolbar.exitFullScreenView.visibility = View.VISIBLE
        } else { // full screen is deactivate
            views.forEach { view -> view.visibility = View.VISIBLE }
            manageQuranToolbar.exitFullScreenView.visibility = View.GONE
        }
        manageQuranDataText()
    }

    /**
     * Applies the current state without toggling it, to the fragment's own view, so each newly
     * built page keeps full screen as it was.
     */
    private fun manageFullScreenPage() {
        val state = manageQuranToolbar.isFullScreen
        val r = intArrayOf(
            R.id.tv_quran_border_top,
            R.id.tv_quran_border_bottom,
            R.id.toolbar_quran,
        )
        val views: Array<View> = r.map { id -> requireView().findViewById<View>(id) }.toTypedArray()
        if (state) { // full screen is activate
            views.forEach { view -> view.visibility = View.GONE }

        } else { // full screen is deactivate
            views.forEach { view -> view.visibility = View.VISIBLE }
        }
    }

    /**
     * @param aye  aye number
     * @param sure sure number
     */
    private fun manageGotoAye(aye: Int, sure: Int) {
        val index = getAyeAdapterFirstIndex(aye, sure)
        gotoPosition(index)
    }

    /**
     * The state is stored before anything else because copy and share read it later. For aye 0 the
     * state's aye is set to 1 and the title uses the sure-content prefix; otherwise the title is "
     * name - label5" for aye 5. The sheet opens only when isLongPressDialogOpen is false.
     */
    fun manageLongPress(longPressUiState: QuranLongPressUiState) {
        quranLongPressUiState = longPressUiState
        logClickForFireBase("long_press")
        val needShowLongPress = !isLongPressDialogOpen

        if (needShowLongPress) {
            val mContext = mContext
            val activity = requireActivity()
            val sureAye = longPressUiState.sureAye

            val longPressSheet = LongPressSheet(
                mContext,
                activity,
                manageNavigation,
                sureAye
            ).apply {
                quranFragment = this@DrawQuranFragment
                mode = 1
            }

            val ayeText = mContext.getString(R.string.andData)

            val sureNameList = mContext.resources.getStringArray(R.array.sure_name)
            val currentSureName = sureNameList[sureAye.sure - 1]
            val sureName = currentSureName
                .substring(sureNameList[sureAye.sure - 1].indexOf('.') + 1)
            val aye = sureAye.aye
            val dialogTitle: String
            if (aye == 0) {
                sureAye.aye = 1
                dialogTitle = mContext.getString(R.string.mohtavaSoore) + sureName
            } else {
                dialogTitle = " $sureName - $ayeText$aye"
            }

            val bottomSheet = LongPressBottomSheet.newInstance(longPressSheet, dialogTitle)
            bottomSheet.show(activity.supportFragmentManager, null)
        }
    }

    /**
     * Only the page border images follow night mode here.
     */
    private fun manageNightModeAfterChangingSetting() {
        val theme = displaySettingUiState.theme
        // The page colors (theme) reach the lines through the adapter models when the page is rebuilt.
        updateQuranViewBorders()
    }

    /**
     * The page mode is copied to showInfo first because manageChangingPageMode rebuilds the page
     * list with it; the player is reset while keeping its index.
     */
    private fun managePageModeChanges() {
        showInfo.pageMode = displaySettingUiState.pageMode
        resetPlayerAfterChangingSetting()
        manageChangingPageMode()
    }

    private fun managePagerBackground(state: DisplaySettingUiState) {
        val pagerView = binding.includeViewPagerContent.clViewPager

        if (state.isNightMode) {
            // The background drawable is cleared before the night color is set.
            pagerView.setBackgroundResource(0)
            pagerView.setBackgroundColor(
                ContextCompat.getColor(mContext, R.color.color_night)
            )
        } else {
            pagerView.setBackgroundResource(R.drawable.background)
        }
    }

    /**
     * This method refreshes the new Quran data.
     */
    private fun manageQuranDataText() {
        // Waits 100 ms, reads the aye of the first visible row, refreshes the list size, and asks
        // for the same page again; the result returns through setQuranData and preparePage.
        lifecycleScope.launch {
            delay(100L)
            ayeNumber = firstVisibleItemData!!.ayeInfo.aye

            setScreenSize()

            _viewModel.getScreenHeightAndWidth(screenWidth, screenHeight)

            val pageInfo = showInfo
            _viewModel.prepareQuranData(pageInfo.pageNumber, pageInfo.pageMode)

            if (activeAutoScroll) {
                customScrollListener.startAutoScroll(displaySettingUiState.autoScrollSpeed)
            }
        }
    }

    /**
     * Stores the state first because the setup below reads it. The first state creates the helpers
     * and starts the first draw; every state then checks whether a setting change needs the page
     * rebuilt.
     */
    fun manageQuranSettingUiStat(state: DisplaySettingUiState) {
        displaySettingUiState = state
        managePagerBackground(state)

        if (state.isFirstLoad) {
            preparePublicVar()
            prepare()
            updateNotificationHintStatus()
        }

        updatePageAfterSettingChanged()
    }

    /**
     * This polls every 100 ms until the current page's list has a non-zero width and the fragment
     * is active. It has no retry limit, and stops once the fragment is no longer added.
     */
    private fun manageScreenHeight() {
        Handler(Looper.getMainLooper())
            .postDelayed({
                if (!isAdded) return@postDelayed
                // On success it sends the page info and the page request. When launched with
                // isPlay, it slides the player controls in and selects the stored aye once, then
                // marks the page as loaded.
                if (setScreenSize() && isAdded) {
                    prepareQuranText(sureNumber, ayeNumber)
                    val pageInfo = showInfo
                    _viewModel.prepareQuranData(pageInfo.pageNumber, pageInfo.pageMode)
                    if (isPlay) {
                        manageQuranAnimation.shown = true
                        manageQuranAnimation.controlsView?.startAnimation(manageQuranAnimation.slideInAnim)
                        val indexOfSelectedAye = getAyeIndexInPage(ayeNumber, sureNumber)
                        managePlaySound.manageIndexSelected(indexOfSelectedAye)
                        isPlay = false
                    }
                    isLoading = true
                } else {
                    manageScreenHeight()
                }
            }, 100L)
    }

    /**
     * Skipped once the overlay has been shown. It appears after one second if the fragment is
     * still added, and the view model records it as shown so later states skip it.
     */
    private fun manageShowHelp(view: View) {
        if (displaySettingUiState.isHelpShown)
            return
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isAdded) return@postDelayed
            val activity = requireActivity() as AppCompatActivity
            val typeface = FontHelper.regularTypeface
            val helpOverlay = ShowHelpOverlay(activity, view, typeface, this)
            helpOverlay.show()
            showHelp = helpOverlay
            _viewModel.updateHelpTextStatus(true)
        }, 1000L)
    }

    private fun manageShowTranslateSubtitle() {
        // A non-default translation that differs from the configured subtitle translation goes
        // through the storage permission check, which ends in drawing or in the default fallback.
        // With the default in use, a mismatch is corrected first; in both remaining cases the page
        // is drawn.
        if (!FeatureFlags.useDefaultTranslate && displaySettingUiState.showTranslate &&
            AppConfigRepository.getInstance().getDefaultConfig().currentSubtitleTranslate != displaySettingUiState.translateId
        ) {
            checkStoragePermission()
            return
        }
        if (FeatureFlags.useDefaultTranslate) {
            val newTranslate = AppConfigRepository.getInstance().getDefaultConfig().currentSubtitleTranslate

            if (newTranslate != displaySettingUiState.translateId) {
                setDefaultTranslate()
            }
        }
        // just draw quran
        showContent()
    }

    /**
     * The player is kept alive only when notification permission is granted and the session is not
     * telralor type 1. This is called from both onBackPressed and onDestroy.
     */
    private fun maybeDestroyPlayer() {
        if (!hasNotificationPermission() || telralorType == 1) {
            managePlaySound.resetPlayer()
            playerAyeNumber = -1
            managePlaySound.destroy()
        }
    }

    private fun observeSelectPermission() {
        // One-shot: the first directory event re-checks the translation and ends the subscription.
        disposableDirect = SelectDirectBus.getInstance().subscribe {
            hasTarjomeSelected()
            disposeDirectObserver()
        }
    }

    private fun observerGetPermission() {
        // Position 200 matches the requestCode of the pre-Android 11 request; an enabled result
        // opens directory selection. Otherwise the listed index and button label pairs fall back
        // to the default translation and end the subscription, while other pairs keep it open.
        disposable = PermissionResultBus.getInstance()
            .subscribe { model ->
                if (model.position == 200 && model.isEnabled) {
                    goToSelectDirect()
                } else {
                    val clickSource = model.label
                    when (model.index) {
                        0 -> if (model.label == useDefaultAction || "backPress" == clickSource) {
                            disposeObserver()
                            setUseDefaultTranslateAndShow()
                        }
                        1 -> if ("backPress" == clickSource || "left" == clickSource) {
                            disposeObserver()
                            setUseDefaultTranslateAndShow()
                        }
                        2 -> if ("right" == clickSource || "backPress" == clickSource) {
                            disposeObserver()
                            setUseDefaultTranslateAndShow()
                        }
                    }
                }
            }
    }

    private fun observerGetSettingPermission() {
        // Acts only when the second value is "denied". A first value of "granted" opens directory
        // selection, and anything else falls back to the default translation.
        disposable = SettingPermissionBus.getInstance()
            .subscribe { generalObserverModel ->
                if ("denied" == generalObserverModel.second) {
                    if ("granted" == generalObserverModel.first) {
                        goToSelectDirect()
                    } else {
                        disposeObserver()
                        setUseDefaultTranslateAndShow()
                    }
                }
            }
    }

    private fun openQuickSettingBottomSheet() {
        quickBottomSheet?.dismiss()

        val settingType = QuickSettingBottomSheet.QuickSettingType.QURAN
        val listenerSound = createSoundSettingListener()
        val listenerDisplay = createDisplaySettingListener()

        // Shown on childFragmentManager, so the sheet belongs to this fragment; the listeners
        // route changes back through the view model.
        quickBottomSheet = QuickSettingBottomSheet.newInstance(
            settingType,
            listenerSound,
            listenerDisplay,
            sureNumber,
        )
        quickBottomSheet!!.show(childFragmentManager, null)
    }

    private fun prepare() {
        // readArgument needs showInfo and manageNavigation from preparePublicVar, and
        // prepareViewPager needs the page list that readArgument sets up, so this order is fixed.
        readArgument()

        prepareViewPager()

        isLoading = false

        manageShowTranslateSubtitle()
    }

    /**
     * Returns early until showInfo exists. A page without a playing aye gets a new page sound.
     * Full screen and borders are applied before the list is built, and the scroll target is the
     * playing aye if there is one, otherwise ayeNumber.
     */
    private fun preparePage() {
        val viewPagerCurrentView = getViewPagerCurrentView() ?: return
        manageQuranAnimation.resetControls()

        if (playerAyeNumber == -1) {
            managePlaySound.setNewPageSound()
        }

        manageFullScreenPage()
        manageNightModeAfterChangingSetting()
        initialRecyclerView(viewPagerCurrentView)

        manageQuranToolbar.pageView = viewPagerCurrentView

        if (playerAyeNumber != -1) {
            manageGotoAye(playerAyeNumber, managePlaySound.sureCurrent)
        } else {
            manageGotoAye(ayeNumber, sureNumber)
        }

        manageNavigation.currentPosition = SureAye(sureNumber, ayeNumber, 0)
    }

    /**
     * The first state creates the player, and every state resets it and reapplies all settings. It
     * reads displaySettingUiState, so a display state must have arrived first; in app mode 8 media
     * notifications are always off.
     */
    fun preparePlaySound(state: PlayerSettingUiState) {
        if (state.isFirstLoad) {
            initPlaySoundClass()
        }

        playerSettingUiState = state

        managePlaySound.apply {
            resetPlayer()
            setTartilForPlay(FontConfig.marginTop)
            setGoyaForPlay(FontConfig.marginRight)
            setGoyaTafsirForPlay(AppConfigRepository.getInstance().getLanguageConfig().currentTafsirAudio)
            setTypePlay(state.typePlay)
            setRepeatCountFromText(state.repeatCount, state.repeatText)
            setModePlaySound(state.modePlay)
            setPlaySoundAlgorithm(state.playAlgorithm)
            setPageMode(displaySettingUiState.pageMode)

            if (DeviceHelper.getAppMode() == 8) {
                setShowNotificationMedia(false)
            } else {
                setShowNotificationMedia(state.showNotificationMedia)
            }

            setOnChangeAyeSureListener(this@DrawQuranFragment)
        }
    }

    /**
     * One-time setup from the first display state. It builds the toolbar, info bar, drawer
     * navigation and animator against the current view, and sets active to true at the end.
     */
    private fun preparePublicVar() {
        callSettingPlayer = false

        inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        showInfo = PageInfo(1)
        showInfo.pageMode = displaySettingUiState.pageMode

        manageQuranToolbar = QuranToolbar(mContext, requireActivity(), currView)

        manageQuranToolbar.drawFragment = this
        manageQuranToolbar.screenFragment = this

        notificationAlertHint.setOnClickListener { showNotificationGuideBottomSheet() }

        manageQuranInfoBar = InfoBarManager(mContext, currView, 1, requireActivity())
        manageQuranInfoBar.listener = this

        val navigation = QuranNavigation(
            mContext,
            requireActivity(),
            currView, this, this, manageQuranToolbar
        )
        manageNavigation = navigation
        navigation.drawerLayout = currView.findViewById(R.id.drawerLayout)
        val navigationInfo = currView.findViewById<View>(R.id.navigationDrawerRight)
        val navigationBackView = intArrayOf(
            R.id.navigationItemTranslate,
            R.id.navigationItemTafsir,
            R.id.navigationItemRemind,
            R.id.navigationItemFullScreen,
            R.id.navigationItemRotate,
            R.id.navigationItemDisplaySetting,
            R.id.navigationItemTeachTajvid,
            R.id.navigationItemSignHelp,
            R.id.navigationItemSupport
        )

        // The navigation object itself handles the clicks of every drawer item.
        navigationBackView.forEach { id ->
            navigationInfo.findViewById<View>(id).setOnClickListener(navigation)
        }

        // The tafsir item is hidden while that screen is already active, or in app mode 8.
        if (CommentActivity.active || DeviceHelper.getAppMode() == 8) {
            navigationInfo.findViewById<LinearLayout>(R.id.navigationItemTafsir).visibility = View.GONE
        }

        manageQuranAnimation = QuranAnimator(mContext, currView)

        active = true
    }

    private fun prepareQuranText(sure: Int, aye: Int) {
        _viewModel.getScreenHeightAndWidth(screenWidth, screenHeight)
        val pageInfo = showInfo
        _viewModel.setQuranInfo(pageInfo.pageNumber, sure, aye, isHighLight)
    }

    /**
     * The current item is set before the listener is added, so the initial position does not fire
     * onPageSelected.
     */
    private fun prepareViewPager() {
        adapter = DrawQuranPagerAdapter(showInfo.pages.size, inflater!!)
        viewPager = binding.includeViewPagerContent.viewpagerquran
        viewPager.setOnTouchListener(this)
        viewPager.adapter = adapter
        viewPager.currentItem = showInfo.currentPage
        viewPager.addOnPageChangeListener(onPageChangeListener)
    }

    private fun readArgument() {
        // Bundle.getInt returns 0 for a missing key, so the defaults after ?: apply only when
        // there are no arguments at all.
        val sure = arguments?.getInt("current") ?: 1
        var aye = arguments?.getInt("aye") ?: 0
        val mode = arguments?.getInt("mode") ?: 1
        val data = arguments?.getIntArray("arrayList")
        isPlay = arguments?.getBoolean("isPlay") ?: false
        val sureTelralor = arguments?.getInt("sureTelralor") ?: -1
        val ayeTelralor = arguments?.getInt("ayeTelralor") ?: -1
        telralorType = arguments?.getInt("telralorType") ?: -1
        telralorID = arguments?.getInt("telralorID") ?: -1

        // Aye 1 becomes 0 except in sures 1 and 9; for example sure 2, aye 1 gives 0 and sure 9,
        // aye 1 stays 1.
        aye = if (aye == 1 && !(sure == 1 || sure == 9))
            0
        else
            aye

        sureNumber = sure
        ayeNumber = aye
        showInfo.showMode = mode
        // Mode 2 is shown as mode 1 with highlighting on.
        if (mode == 2) {
            showInfo.showMode = 1
            isHighLight = true
        }
        showInfo.telralorSure = sureTelralor
        showInfo.telralorAye = ayeTelralor
        showInfo.setPageInfo(data, sure, aye)
        manageNavigation.currentPosition = SureAye(sureNumber, ayeNumber, 0)
    }

    private fun requestStoragePermissionForAndroidBellow11() {
        // Subscribes before launching; requestCode 200 is the position observerGetPermission
        // checks for a grant.
        observerGetPermission()
        PermissionRequest().apply {
            context = mContext
            permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            explanation = getString(R.string.permissionPrefix)
            message = getString(R.string.permissionDescriptionStorageOS11andOS12)
            neverAskAgainMessage = getString(R.string.permissionDetailStorageOS11andOS12)
            setExpButtons(
                getString(R.string.ok), getString(R.string.cancel),
                useDefaultAction
            )
            setNeverAskButtons(
                getString(R.string.goToSecetings), "setting_action",
                getString(R.string.Dynamicmap), useDefaultAction
            )
            requestCode = 200
        }.launch()
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private fun requestStoragePermissionForAndroidGreaterThan10() {
        observerGetSettingPermission()
        AllFilesPermissionRequest().apply {
            context = mContext
            action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            title = getString(R.string.permissionPrefix)
            message = getString(R.string.permissionDescriptionStorageOS13andHigher) + "\n" +
                getString(R.string.permissionExplanationStorageOS13andHigher)
            // The explanatory image follows the device language: one for "fa" and another for
            // every other language.
            iconRes = if (Locale.getDefault().language.equals("fa", ignoreCase = true))
                R.drawable.file_perms_fa
            else
                R.drawable.file_perms_en
            type = PermissionType.STORAGE
            buttonText = getString(R.string.permissionSettingsTitleStorageOS13andHigher)
        }.launch()
    }

    private fun resetPlayerAfterChangingSetting() {
        // A reset would lose the play index, so it is read first and restored afterwards.
        val indexTemp = managePlaySound.currIndex
        managePlaySound.resetPlayer()
        managePlaySound.setPlayIndex(indexTemp)
    }

    /**
     * add last view position in to last view positions of the page when swiping from a page to another one
     */
    private fun saveLastViewedPositionInPage(currViewpagerPosition: Int) {
        // Saves only when a scroll has been recorded since the last save, and clears it afterwards
        // so the position is not stored for another page.
        if (adapterScrollPosition != null) {
            val currViewertLastView = SureAye(
                adapterScrollPosition!!.sure,
                adapterScrollPosition!!.aye,
                0,
                0
            )

            showInfo.lastViewPositions[currViewpagerPosition] = currViewertLastView
            adapterScrollPosition = null
            firstVisibleItemPosition = 0
        }
    }

    private fun setDefaultTranslate() {
        _viewModel.updateCurrentTranslateSubtitle(AppConfigRepository.getInstance().getDefaultConfig().currentSubtitleTranslate)
    }

    fun setQuranData(data: ArrayList<DrawItem>) {
        this.data = data

        preparePage()
    }

    private fun setRecyclerViewScrollListener() {
        // The previous composite is removed first so each list carries a single composite
        // listener.
        if (::recyclerListeners.isInitialized) {
            rvQuran.removeOnScrollListener(recyclerListeners)
        }

        recyclerListeners = CompositeScrollListener()
        customScrollListener = CustomScrollListener(rvQuran)
        recyclerListeners.addListener(customScrollListener)

        recyclerListeners.addListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = rvQuran.layoutManager as LinearLayoutManager
                    val firstPosition = layoutManager.findFirstVisibleItemPosition()

                    if (firstPosition == -1) return

                    // Auto-scroll: change page when reaching end
                    if (!recyclerView.canScrollVertically(1) && dy != 0 && activeAutoScroll) {
                        if (viewPager.currentItem > 0) {
                            runBlocking { viewPager.currentItem = viewPager.currentItem - 1 }
                        } else if (viewPager.currentItem == 0) {
                            stopAutoScroll()
                        }
                    }

                    // Update first visible item data
                    val items = data ?: return
                    if (firstPosition > items.size - 1) return

                    // A translation row at the top is replaced by the row after it, unless it is
                    // the last row.
                    var target = firstPosition
                    if (items[firstPosition].type == ItemType.TRANSLATE_TEXT &&
                        firstPosition < items.size - 1
                    ) {
                        target++
                    }

                    firstVisibleItemPosition = target
                    if (firstVisibleItemPosition > items.size - 1) return

                    firstVisibleItemData = items[firstVisibleItemPosition]

                    // Records the first row of the page with that aye number for saving when the
                    // page changes.
                    adapterScrollPosition =
                        data!!.first { it.ayeInfo.aye == firstVisibleItemData!!.ayeInfo.aye }.ayeInfo

                    // The info bar, toolbar title and drawer position follow every scroll.
                    updateInfoBarData()
                    manageNavigation.currentPosition = SureAye(
                        firstVisibleItemData!!.ayeInfo.sure, firstVisibleItemData!!.ayeInfo.aye, 0
                    )
                }
            }
        )

        rvQuran.addOnScrollListener(recyclerListeners)
    }

    /**
     * Returns false while the current page list is missing or has no width yet, and then keeps the
     * old sizes.
     */
    private fun setScreenSize(): Boolean {
        val viewPagerCurrentView = this.getViewPagerCurrentView()
        val recyclerView = viewPagerCurrentView?.findViewById<View>(R.id.rv_quran)
        if (recyclerView == null || recyclerView.width == 0) return false
        screenWidth = recyclerView.width
        screenHeight = recyclerView.height
        return true
    }

    private fun setUseDefaultTranslateAndShow() {
        setDefaultTranslate()
        showContent()
    }

    private fun setupObservers() {
        // Observed with the fragment as owner, so updates arrive while it is started. Nulls are
        // ignored, and each non-null value goes to one handler.
        _viewModel.apply {
            prepareCharWidthUiState.observe(this@DrawQuranFragment) { it ->
                calculateCharWidth(
                    it ?: return@observe
                )
            }
            quranDrawDataUiState.observe(this@DrawQuranFragment) { it ->
                setQuranData(
                    it ?: return@observe
                )
            }
            displaySettingUiState.observe(this@DrawQuranFragment) { it ->
                manageQuranSettingUiStat(
                    it ?: return@observe
                )
            }
            playerSettingUiState.observe(this@DrawQuranFragment) { it ->
                preparePlaySound(
                    it ?: return@observe
                )
            }
            longPressUiState.observe(this@DrawQuranFragment) { it ->
                manageLongPress(
                    it ?: return@observe
                )
            }
            doubleTapUiState.observe(this@DrawQuranFragment) { it ->
                manageDoubleTap(
                    it ?: return@observe
                )
            }
        }
    }

    /**
     * Starts the size polling that leads to the first page request, then schedules the help
     * overlay.
     */
    private fun showContent() {
        manageScreenHeight()

        manageShowHelp(binding.root)
    }

    private fun showDialog(text: String) {
        informationDialog.builder.apply {
            title = resources.getString(R.string.warning)
            message = text
            positiveText = getString(R.string.closeDialogButton)
            // Closing the warning switches to the default translation and draws the page.
            positiveListener = { setUseDefaultTranslateAndShow() }
        }
            .show()
    }

    private fun showDownloadDialog(sureName: String) {
        val contentChecker = ContentChecker.getInstance(requireContext())
        val message: String
        val title: String
        // Types 1 and 4 show page sure names when pageMode is not 0; in pageMode 0, type 4 names
        // the player's current sure instead. Type 5 names the player's sure and aye, with aye 0
        // shown as 1. Any other type shows an empty dialog that still offers the download.
        when (typeForDownload) {
            1 -> {
                message = if (showInfo.pageMode != 0) {
                    getString(
                        R.string.bottomWarningDownloadSureDraw, sureName,
                        contentChecker.getNameById(playerSettingUiState.reciterInfo.tartilContentId, 1)
                    )
                } else {
                    getString(
                        R.string.dlErrorSureMessage, sureName,
                        contentChecker.getNameById(playerSettingUiState.reciterInfo.tartilContentId, 1)
                    )
                }
                title = getString(R.string.detail_sureh)
            }
            2 -> {
                message = getString(
                    R.string.warningDownloadTitleTranslate,
                    contentChecker.getNameById(contentIdForDownload, 2)
                )
                title = getString(R.string.descriptionTarjome)
            }
            4 -> {
                message = if (showInfo.pageMode != 0) {
                    getString(
                        R.string.bottomNavigationDownloadTitle, sureName,
                        contentChecker.getNameById(playerSettingUiState.reciterInfo.tafsirContentId, 4)
                    )
                } else {
                    getString(
                        R.string.dlErrorTafsirMessage, getSureName(),
                        contentChecker.getNameById(playerSettingUiState.reciterInfo.tafsirContentId, 4)
                    )
                }
                title = getString(R.string.tafsirLabel)
            }
            5 -> {
                val currentSureName = getSureName()
                val aye = if (managePlaySound.ayeCurrent == 0) {
                    "1"
                } else {
                    managePlaySound.ayeCurrent.toString()
                }
                message = getString(R.string.downloadAyeMessage, currentSureName, aye)
                title = getString(R.string.downloadAyeTitle)
            }
            else -> {
                title = ""
                message = ""
            }
        }
        downloadDialog.builder.apply {
            this.title = title
            this.message = message
            positiveText = getString(R.string.download)
            positiveListener = { callIntentDownload() }
            negativeText = getString(R.string.cancel)
            negativeListener = { downloadDialog.close() }
        }
            .show()
    }

    private fun showLongToast(message: String) {
        val mContext = mContext
        // The message is first reduced to plain text and then parsed as HTML again into a custom
        // toast layout.
        val msg = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

        val toast = Toast(mContext)

        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

        val view = inflater?.inflate(R.layout.customtoast, null)

        val text = view!!.findViewById<TextView>(R.id.text)

        val iconImage = view.findViewById<TextView>(R.id.myFontIcon)
        toast.duration = Toast.LENGTH_LONG
        text.text = Html.fromHtml(msg)
        toast.view = view

        toast.show()
    }

    private fun showMessageDownload() {
        // Returns when there is no view lifecycle. Names are read on the IO dispatcher, and the
        // view and attachment are checked again before the dialog, because the fragment may have
        // gone in between.
        val lifecycleOwner = this.viewLifecycleOwnerLiveData.value ?: return

        lifecycleOwner.lifecycleScope.launch {
            val sureName = withContext(Dispatchers.IO) { getAllSurahNameInPage() }
            if (view == null) return@launch
            if (!isAdded) return@launch

            showDownloadDialog(sureName)
        }
    }

    private fun showNotificationGuideBottomSheet() {
        val activity = requireActivity()
        showBottomSheet(activity)
    }

    fun stopAutoScroll() {
        if (activeAutoScroll) {
            manageQuranToolbar.stopAutoScroll()
        }
    }

    fun updateInfoBarData() {
        // Runs 150 ms later. The toolbar title, for example "2.name (count)", is rebuilt only when
        // the sure changes. While playing, the info bar shows the player's position if the playing
        // aye is visible; otherwise it shows the first visible row.
        Handler(Looper.getMainLooper()).postDelayed({
            val item = firstVisibleItemData ?: return@postDelayed
            val sure = item.ayeInfo.sure

            if (infoBarSure != sure) {
                infoBarSure = sure
                val name = manageQuranToolbar.context.resources.getStringArray(R.array.sure_name)
                val nameInArabic = name[infoBarSure - 1].let {
                    it.substring(it.indexOf(".") + 1).trim()
                }
                val title =
                    infoBarSure
                        .toString() + "." +
                            nameInArabic + " (" +
                            CacheSizeHelper.getInstance().getSureAyeCount(infoBarSure) + ")"

                manageQuranToolbar.textButton.text = title
            }

            if (managePlaySound.isPlaying()) {
                val isInToVisibleItemInScreen =
                    isVisibleItemInScreen(getAyeAdapterFirstIndex(drawQuranAdapter.playingAyeNumber, drawQuranAdapter.playingSureNumber))
                if (isInToVisibleItemInScreen) {
                    manageQuranInfoBar.updatePosition(managePlaySound.sureCurrent, managePlaySound.ayeCurrent)
                    return@postDelayed
                }
            }

            manageQuranInfoBar.updatePosition(item.ayeInfo.sure, item.ayeInfo.aye)
        }, 150)
    }

    private fun updateNotificationHintStatus() {
        // Shown only when notification permission is missing and the user has not closed the hint.
        val isVisible = !hasNotificationPermission() && !hideNotificationAlert
        notificationAlertHint.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun updatePageAfterSettingChanged() {
        // Only a state marked as changed rebuilds borders and page; other states change just the
        // background.
        if (displaySettingUiState.isSettingChanged) {
            manageNightModeAfterChangingSetting()
            manageDisplaySettingChanges()
        }
    }

    private fun updateQuranViewBorders() {
        val bordersId = if (displaySettingUiState.isNightMode) nightBordersViewId else lightBordersViewId
        // Stops at the first border view that is not found.
        for (i in borderViewIds.indices) {
            getViewPagerCurrentView()?.findViewById<ImageView>(borderViewIds[i])?.let { view ->
                view.setBackgroundResource(bordersId[i])
            } ?: break
        }
    }

    companion object {

        /**
         * active is true from preparePublicVar until onBackPressed; callSettingPlayer is reset to
         * false in preparePublicVar.
         */
        @JvmField
        var active = false
        @JvmField
        var callSettingPlayer = false

        /** Click on the notification hint card: opens the notification guide. */
        @JvmStatic
        fun onNotificationHintClick(fragment: DrawQuranFragment, v: View?) {
            fragment.showNotificationGuideBottomSheet()
        }

        /** Close button of the notification hint: hides it for the rest of the session. */
        @JvmStatic
        fun hideNotificationHint(fragment: DrawQuranFragment, v: View?) {
            fragment.notificationAlertHint.visibility = View.GONE
            fragment.hideNotificationAlert = true
        }

        /** Deferred info bar refresh (title, page, juz, hizb). */
        @JvmStatic
        fun refreshInfoBarData(fragment: DrawQuranFragment) {
            fragment.updateInfoBarData()
        }

        /** "Use default translation" answer: switch to the default translation, then draw. */
        @JvmStatic
        fun invokeUseDefaultTranslateAndShow(fragment: DrawQuranFragment) {
            fragment.setDefaultTranslate()
            fragment.showContent()
        }

        /** Deferred start of the help overlay over view, as manageShowHelp posts it. */
        @JvmStatic
        fun showHelpOverlay(fragment: DrawQuranFragment, view: View) {
            val activity = fragment.requireActivity() as AppCompatActivity
            val helpOverlay = ShowHelpOverlay(activity, view, FontHelper.regularTypeface, fragment)
            helpOverlay.show()
            fragment.showHelp = helpOverlay
            fragment._viewModel.updateHelpTextStatus(true)
        }

        @JvmStatic
        fun newInstance(
            mode: Int,
            current: Int,
            aye: Int,
            arrayList: IntArray?,
            isPlay: Boolean,
            sureTelralor: Int,
            ayeTelralor: Int,
            telralorID: Int,
            telralorType: Int
        ): DrawQuranFragment {
            // Writes the keys that readArgument reads; arrayList may be null and is passed on to
            // setPageInfo unchanged.
            return DrawQuranFragment().apply {
                arguments = Bundle().apply {
                    putInt("mode", mode)
                    putInt("current", current)
                    putInt("aye", aye)
                    putIntArray("arrayList", arrayList)
                    putBoolean("isPlay", isPlay)
                    putInt("sureTelralor", sureTelralor)
                    putInt("ayeTelralor", ayeTelralor)
                    putInt("telralorID", telralorID)
                    putInt("telralorType", telralorType)
                }
            }
        }
    }

    private val onPageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.SimpleOnPageChangeListener() {
            // Order matters. Other pages are cleared and all list scroll listeners removed, then
            // the old page's position is saved (skipped while sound plays). Only then is the index
            // updated, the player aye cleared and the new page loaded.
            override fun onPageSelected(pos: Int) {
                adapter!!.clearOtherPagesExcept(pos)
                rvQuran.clearOnScrollListeners()
                if (!isPlayingSound()) {
                    saveLastViewedPositionInPage(showInfo.currentPage)
                }
                showInfo.currentPage = pos
                playerAyeNumber = -1
                loadNewPage()
            }
        }

}

// The reading models of this fragment under the names it reads them by (current classes, older names).
private val DrawItem.ayeInfo: AyeInfo get() = quranFontDrawModel
private val DrawItem.type: ItemType get() = textViewType
private val AyeInfo.sure: Int get() = sureNumber
private val AyeInfo.aye: Int get() = ayeNumber
private val AyeInfo.ayeSegments: List<app.model.AyeModel> get() = lineAyeData
private val app.model.AyeModel.aye: Int get() = ayeNumber
/**
 * A play span stores the sure in min and the aye in max; getAyeIndexInPage relies on this mapping.
 */
private val app.playback.Span.sure: Int get() = min
private val app.playback.Span.aye: Int get() = max
private var SureAye.sure: Int
    get() = row
    set(value) { row = value }
private var SureAye.aye: Int
    get() = column
    set(value) { column = value }
/**
 * A double-tap result carries the player index in value, with -1 meaning none.
 */
private val SureAye.index: Int get() = value

private var PageInfo.pageMode: Int
    get() = sideMode
    set(value) { sideMode = value }
private var PageInfo.showMode: Int
    get() = mode
    set(value) { mode = value }
private var PageInfo.currentPage: Int
    get() = currentIndex
    set(value) { currentIndex = value }
private var PageInfo.telralorSure: Int
    get() = pendingValue
    set(value) { pendingValue = value }
private var PageInfo.telralorAye: Int
    get() = selectedValue
    set(value) { selectedValue = value }
/**
 * One saved position per pager index, written on page change and read by loadNewPage.
 */
private val PageInfo.lastViewPositions: Array<SureAye> get() = cellStates
private val PageInfo.pages: IntArray get() = values
/**
 * Page number of the current index, used for every data request.
 */
private val PageInfo.pageNumber: Int get() = currentValue()
private val PageInfo.infoPlaySounds: Array<app.playback.Span> get() = currentCells()
private fun PageInfo.getPageIndex(value: Int): Int = indexOf(value)
/**
 * The arguments are passed in order to init, as the page list, the selected sure and the aye.
 */
private fun PageInfo.setPageInfo(allValues: IntArray?, selected: Int, detectedMode: Int) = init(allValues, selected, detectedMode)

private val DisplaySettingUiState.pageMode: Int get() = modePage
private val DisplaySettingUiState.showMode: Int get() = modeShowTextQuran
private val DisplaySettingUiState.isNightMode: Boolean get() = nightMode
private val DisplaySettingUiState.theme get() = backgroundColorsData
private val DisplaySettingUiState.translateId: Int get() = currentTranslateSubtitle
private val DisplaySettingUiState.showTranslate: Boolean get() = isTranslateSubtitleEnable
private val DisplaySettingUiState.isHelpShown: Boolean get() = helpTextStatus
private val DisplaySettingUiState.isSettingChanged: Boolean get() = isDisplaySettingChange
private val DisplaySettingUiState.isFirstLoad: Boolean get() = isInitialization
private val PlayerSettingUiState.isFirstLoad: Boolean get() = isInitialization
private val PlayerSettingUiState.reciterInfo: app.model2.AppConfigModel get() = currentAppConfig
private val PlayerSettingUiState.modePlay: Int get() = mode
private val PlayerSettingUiState.playAlgorithm: Int get() = playMixMod
private val PlayerSettingUiState.repeatText: Boolean get() = repeatAyehStatus
private val app.model2.AppConfigModel.tartilContentId: Int get() = currentTartil
private val app.model2.AppConfigModel.tafsirContentId: Int get() = currentTarjomeGooya

// The page toolbar and the player panel animator under the names this fragment calls them by.
private var QuranToolbar.isPortrait: Boolean
    get() = portrait
    set(value) { portrait = value }
/**
 * A null state reads as false, so the toolbar counts as not full screen until a value is set.
 */
private var QuranToolbar.isFullScreen: Boolean
    get() = fullScreenState.value == true
    set(value) { fullScreenState.value = value }
private var QuranToolbar.pageView: View
    get() = rootView
    set(value) { rootView = value }
private val QuranToolbar.exitFullScreenView: View get() = undoFullScreenButton
private fun QuranToolbar.cancelAutoScroll() = stopAutoScroll()
/**
 * Opens the more menu by clicking the toolbar's popup button.
 */
private fun QuranToolbar.showMoreMenu() = popupButton.performClick()
private fun QuranAnimator.hideControls() = hideAll()
private fun QuranAnimator.showPlayerPanel(show: Boolean) = animateControls(show)
private fun QuranAnimator.resetControls() = enableControls()
