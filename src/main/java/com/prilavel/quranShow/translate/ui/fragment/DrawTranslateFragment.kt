/*
 * Shows translated text one page at a time in a ViewPager, and draws each page's items in a
 * RecyclerView. It also drives aye audio playback, auto scroll, full screen, the
 * storage-permission and download prompts, and saving the reading position. Everything starts from
 * the view model's LiveData. The first display setting state flagged as initialization builds the
 * helpers and reads the arguments through preparePublicVar and prepare. After that, permission
 * checks lead to manageScreenHeight, which measures the page and asks for data. Each
 * drawDataUiState then rebuilds the page through setTranslateData and preparePage. The code shares
 * a few pieces of state: showInfo (page list, current index and per-page saved cells), data (the
 * current page's items) and firstVisibleItemData and playerAyeNumber, which the scroll listener
 * and the player keep up to date.
 */
package com.prilavel.quranShow.translate.ui.fragment

import helper.AppHelper
import android.Manifest
import android.annotation.SuppressLint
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
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.animation.PlayerViewAnimator
import com.google.android.material.card.MaterialCardView
import com.prilavel.core.customview.customtextview.FontIconTextView
import com.prilavel.customwidget.CustomViewPager
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentDrawTranslateBinding
import com.prilavel.telralor.ui.dialog.GetEndAyeInPersonalTelralorBottomSheet
import com.prilavel.permission.notification.hasNotificationChannelEnabled
import com.prilavel.permission.notification.showBottomSheet
import com.prilavel.playsound.PlaySound
import com.prilavel.quickSettingBottomSheet.bottomSheet.QuickSettingBottomSheet
import app.layout.LayoutState
import app.layout.CellState as StructSureAye
import com.prilavel.quranShow.quran.QuranActivity
import com.prilavel.quranShow.quran.draw.util.scroll.CompositeScrollListener
import com.prilavel.quranShow.quran.draw.util.scroll.CustomScrollListener
import com.prilavel.quranShow.translate.ui.TranslateRightMenu
import com.prilavel.quranShow.translate.ui.adapter.DrawTranslateAdapter
import com.prilavel.quranShow.translate.ui.adapter.DrawTranslatePagerAdapter
import com.prilavel.quranShow.translate.ui.bottomSheet.LongPressBottomSheet
import com.prilavel.quranShow.translate.ui.fragment.DrawTranslateViewModel.DisplaySettingUiState
import com.prilavel.quranShow.translate.ui.fragment.DrawTranslateViewModel.LongPressUiState
import com.prilavel.quranShow.translate.ui.fragment.DrawTranslateViewModel.PlayerSettingUiState
import com.prilavel.setting.pref.AppPreferences
import app.config4.FontConfig
import app.config4.GlobalFunction
import app.config2.AppConfigRepository
import app.storage.ContentStore
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.CancelListener
import dialog.ConfirmListener
import dialog.ErrorDialog
import dialog.InfoDialog
import app.directory.SelectDirectoryLauncher
import directorybus.DirectoryObservable
import displaysetting.DisplaySettingListener
import app.arabic.layout.ArabicFontDrawModel
import app.arabic.layout.PageAyeIndex
import app.event.bus.EventBus
import app.font.FontLoader
import app.quran.tutorial.QuranFontTutorial
import app.quran.jump.QuranToolbar
import app.telralor.data.PersonalTelralorDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import translate.color.AyeMenuHandler
import app.text.render.TextBounds
import paintutil.TranslatePaintUtil
import app.permission.request.PermissionChecker
import app.permission.request.PermissionRequest
import app.sound.player.SoundPlayerListener as OnChangeAyeSureListener
import popup.MorePopupMenu as MoreSettingPopup
import io.reactivex.rxjava3.disposables.Disposable
import allfiles.AllFilesPermissionRequest
import allfiles.PermissionType
import app.ui.tabs.SoundSettingListener
import app.subscription.SubscriptionManager
import toolbar.TranslateToolbar
import app.translate.view.TranslateTextDrawer as ShowTranslate
import app.translate.TranslateAdapterModel
import app.translate.TranslateFontDrawModel
import app.translate.TranslateItemAdapter
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds

/**
 * Hilt injects the lateinit fields. The many listener interfaces let the toolbar, info bar, side
 * menu, player, tutorial, aye menu, end-aye sheet and adapter all call back into this fragment.
 * Most lateinit helpers exist only after the first display setting state that has isInitialization
 * set, so callbacks that arrive earlier would hit uninitialized properties.
 */
@AndroidEntryPoint
class DrawTranslateFragment : Hilt_DrawTranslateFragment(), View.OnTouchListener,
    OnChangeAyeSureListener, TranslateToolbar.TranslateToolbarListener, TranslateToolbar.FullScreenController,
    QuranToolbar.PositionListener, GetEndAyeInPersonalTelralorBottomSheet.AyeSelectionListener,
    TranslateRightMenu.TranslateMenuCallbacks, QuranFontTutorial.TutorialHost,
    AyeMenuHandler.AyeMenuListener, PlaySound.PlaySoundListener,
    DrawTranslateAdapter.SingleTapListener {
    /**
     * Scoped to this fragment. setupView also registers it as a lifecycle observer.
     */
    private val _viewModel: DrawTranslateViewModel by viewModels()

    /**
     * Returns the same instance as _viewModel through fetchViewModel. The code uses both names for
     * the one view model.
     */
    private val viewModel: DrawTranslateViewModel
        get() = fetchViewModel()

    /**
     * Holds the shared Paint, the per-character bounds cache and the line metrics.
     * calculateCharWidth fills them, and initialRecyclerView reads them when it builds the
     * adapter.
     */
    @Inject
    lateinit var translatePaintUtil: TranslatePaintUtil

    @Inject
    lateinit var translateTextDraw: ShowTranslate

    /**
     * Used only by showDialog for plain messages. It is a separate instance from downloadDialog so
     * that their builder settings stay apart.
     */
    @Inject
    lateinit var informationDialog: InfoDialog

    /**
     * Used only by showDownloadDialog. Its builder is configured again each time a prompt is
     * shown.
     */
    @Inject
    lateinit var downloadDialog: InfoDialog

    /**
     * Shown from soundDataFileCorrupted when the player reports an unreadable sound data file.
     */
    @Inject
    lateinit var soundDataFileCorruptedDialog: ErrorDialog

    /**
     * Set in getBindView and read through binding. Reading binding before onCreateView throws.
     */
    private var _binding: FragmentDrawTranslateBinding? = null

    private val binding: FragmentDrawTranslateBinding
        get() = _binding!!

    /**
     * This and the helpers below are created in preparePublicVar, except managePlaySound, which
     * initPlaySoundClass creates.
     */
    private lateinit var manageTranslateToolbar: TranslateToolbar
    private lateinit var manageInfoBar: QuranToolbar
    /**
     * Created only when a PlayerSettingUiState with isInitialization arrives. maybeDestroyPlayer
     * checks isInitialized before touching it.
     */
    private lateinit var managePlaySound: PlaySound
    private lateinit var manageAnimation: PlayerViewAnimator
    private lateinit var manageNavigation: TranslateRightMenu
    private lateinit var notificationAlertHint: MaterialCardView
    /**
     * Assigned in prepareViewPager. It is internal, so other code in the module can reach it.
     */
    internal lateinit var viewPager: CustomViewPager
    /**
     * Looked up again from the current page view in each initialRecyclerView call, because every
     * pager page has its own list.
     */
    private lateinit var rvTranslate: RecyclerView
    lateinit var drawTranslateAdapter: DrawTranslateAdapter
    /**
     * Taken from the activity's layout inflater service in preparePublicVar. The pager adapter and
     * the detached-page fallback in getViewPagerCurrentView both use it.
     */
    private var inflater: LayoutInflater? = null
    private var adapter: DrawTranslatePagerAdapter? = null
    /**
     * Read from the arguments. manageScreenHeight starts playback once when it is true and then
     * clears it, so playback does not start again on later loads.
     */
    private var isPlay = false
    /**
     * -1 means no aye is marked as playing. configurationPlayingAye sets it. Page changes,
     * startAutoScroll and player teardown reset it. While it is set, preparePage scrolls to the
     * playing aye instead of ayeNumber.
     */
    var playerAyeNumber: Int = -1
    private var sureNumber = 0
    /**
     * Aye 0 is the sure-level position that loadNewPage and readArgument use for sures other than
     * 1 and 9. manageLastView and onManageRemindClick treat 0 as a special case.
     */
    private var ayeNumber = 1
    /**
     * Read from the arguments. The value 1 makes back press open the end-aye sheet instead of
     * finishing, and also makes teardown destroy the player.
     */
    private var telralorType = -1
    private var telralorID = -1
    /**
     * Passed on to the view model in prepareQuranText together with the highlight flag.
     */
    private var searchWord: String = ""
    /**
     * Kept so that an open sheet is dismissed before a new one is created and can be closed from
     * its listeners.
     */
    private var quickBottomSheet: QuickSettingBottomSheet? = null
    /**
     * Sent as the action of a button in the pre-Android-11 permission dialogs.
     * observerGetPermission compares returned labels against it.
     */
    private val useDefaultAction: String = "useDefaultAction"

    /**
     * Flipped on each single tap in normal mode to show or hide the player controls.
     */
    private var showMediaPlayerPanel = true
    /**
     * Holds the page values, the current index, the display mode and one saved cell per page. It
     * is created in preparePublicVar and shared with the player in initPlaySoundClass.
     */
    private lateinit var showInfo: LayoutState
    /**
     * Index-aligned with both drawable arrays below: index 0 is the top border and index 1 is the
     * bottom border.
     */
    private val borderViewIds =
        intArrayOf(R.id.top_border, R.id.bottom_border)
    private val nightBordersViewId =
        intArrayOf(
            R.drawable.background_quran_border_up,
            R.drawable.background_quran_border_down
        )
    private val lightBordersViewId =
        intArrayOf(
            R.drawable.background_quran_border_up_light,
            R.drawable.background_quran_border_down_light
        )
    /**
     * Adapter index that the scroll listener tracks. It is one past the first visible item when a
     * later item exists. saveLastViewedPositionInPage stores it and then resets it to 0.
     */
    private var firstVisibleItemPosition = 0
    /**
     * Model of the earliest item of the aye shown at the top. It is saved into showInfo.cellStates
     * when the page is left, then cleared. It stays null until the list scrolls.
     */
    private var adapterScrollPosition: TranslateFontDrawModel? = null
    /**
     * Flipped by single taps in full-screen mode so that the overlays are shown or hidden in turn.
     */
    private var isFullScreenModeSingleTap = false
    /**
     * Set when the mode argument is 2, then forwarded with the search word to setTranslateInfo.
     */
    private var isHighLight = false
    /**
     * Rebuilt in each setRecyclerViewScrollListener call for the current page's list. The
     * auto-scroll start and stop calls go through it.
     */
    private lateinit var customScrollListener: CustomScrollListener
    /**
     * Only one composite is kept, so the previous one can be removed from the list before a new
     * one is added.
     */
    private var recyclerListeners: CompositeScrollListener? = null
    /**
     * When true, a rebuilt page or reloaded data restarts auto scroll at the configured speed.
     */
    private var activeAutoScroll = false
    /**
     * Width and height of the current page's RecyclerView. setScreenSize sets them once the list
     * is measured, and they are sent to the view model before each data request.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Items of the current page. It is null until the first drawDataUiState arrives. Every lookup
     * by adapter position indexes into it.
     */
    private var data: ArrayList<TranslateItemAdapter>? = null
    private var firstVisibleItemData: TranslateItemAdapter? = null
    /**
     * False after prepare and true once manageScreenHeight has requested data. onBackPressed saves
     * the automatic last view only when it is true.
     */
    private var isLoading = false
    private lateinit var displaySettingUiState: DisplaySettingUiState
    private lateinit var playerSettingUiState: PlayerSettingUiState
    private lateinit var longPressUiState: LongPressUiState
    private var isLongPressDialogOpen: Boolean = false
    /**
     * These four fields are the download context. fileSoundDownload or showMessageDownload sets
     * them. showDownloadDialog, getAllSurahNameInPage and callIntentDownload read them later.
     */
    private var contentIdForDownload: Int = 0
    private var typeForDownload: Int = 0
    private var sureForDownload: Int = 0
    private var ayeForDownload: Int = 0

    /**
     * Shared by both storage permission observers, so starting one replaces the reference to the
     * other.
     */
    private var disposable: Disposable? = null
    private var disposableDirect: Disposable? = null
    private var disposableDisplaySetting: Disposable? = null
    private var disposableSoundDisplaySetting: Disposable? = null
    /**
     * Kept so that onConfigurationChanged can dismiss the tutorial and show it again at the same
     * step.
     */
    private var showHelp: QuranFontTutorial? = null
    /**
     * Set when the user closes the notification hint. While it is true,
     * updateNotificationHintStatus keeps the hint hidden for this fragment instance.
     */
    private var hideNotificationAlert: Boolean = false

    /**
     * The order matters. The old page's cached pages and list listeners are dropped first. The
     * position on the page being left is saved while showInfo.currentIndex still points at it, and
     * only while no sound plays. Then the new index is stored, the playing highlight is cleared
     * and the new page's data is loaded.
     */
    private val onPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            adapter!!.clearOtherPagesExcept(position)
            rvTranslate.clearOnScrollListeners()
            if (!isPlayingSound())
                saveLastViewedPositionInPage(showInfo.currentIndex)
            showInfo.currentIndex = position
            playerAyeNumber = -1
            loadNewPage()
        }
    }

    fun getLayoutId(): Int {
        return R.layout.fragment_draw_translate
    }

    /**
     * Called from onCreateView. It inflates with the fragment's own layoutInflater and keeps the
     * result in _binding for the binding getter.
     */
    fun getBindView(): ViewBinding {
        _binding = FragmentDrawTranslateBinding.inflate(layoutInflater)
        return binding
    }

    fun fetchViewModel(): DrawTranslateViewModel {
        return _viewModel
    }

    /**
     * Closing the hint sets hideNotificationAlert, so later calls to updateNotificationHintStatus,
     * including the one in onResume, do not show it again.
     */
    private fun initViews() {
        this.notificationAlertHint = binding.includeViewPagerContent.includeNotificationHint.root
        binding.includeViewPagerContent.includeNotificationHint.tvClose.setOnClickListener {
            notificationAlertHint.visibility = View.GONE
            hideNotificationAlert = true
        }
    }

    /**
     * initViews must run before updateNotificationHintStatus, because it assigns
     * notificationAlertHint. The event bus subscriptions and LiveData observers are set up here,
     * while the rest of the setup waits for the first display setting state.
     */
    fun setupView() {
        lifecycle.addObserver(_viewModel)
        initViews()
        initObserverUpdateSoundSettings()
        initObserverUpdateDisplaySettings()
        setupObservers()
        updateNotificationHintStatus()
    }

    /**
     * Handles results of the pre-Android-11 permission request. position 200 with isEnabled
     * matches requestCode 200 and goes on to picking a directory. Otherwise, for index 0, 1 or 2,
     * specific button labels dispose this observer and fall back to the default translation. Any
     * other index or label leaves the subscription active.
     */
    private fun observerGetPermission() {
        disposable = SubscriptionManager.getInstance()
            .subscribe { model ->
                if (model.position == 200 && model.isEnabled) {
                    goToSelectDirect()
                } else {
                    val button = model.label
                    when (model.index) {
                        0 -> if (model.label == useDefaultAction || "backPress" == button) {
                            disposeObserver()
                            setUseDefaultTranslateAndShow()
                        }

                        1 -> if ("backPress" == button || "left" == button) {
                            disposeObserver()
                            setUseDefaultTranslateAndShow()
                        }

                        2 -> if ("right" == button || "backPress" == button) {
                            disposeObserver()
                            setUseDefaultTranslateAndShow()
                        }
                    }
                }
            }
    }

    /**
     * Checks whether the player's notification channel, named by the string resource, is enabled.
     * A false result hides or shows the hint and decides whether the player is destroyed on
     * teardown.
     */
    private fun hasNotificationPermission(): Boolean {
        val channelId = getString(R.string.nitification_player_channel_id)
        return hasNotificationChannelEnabled(channelId)
    }

    /**
     * Listens to the event bus and reacts only to pairs whose second value is "denied". In that
     * case a first value of "granted" moves on to picking a directory. Any other first value
     * disposes the observer and falls back to the default translation.
     */
    private fun observerGetSettingPermission() {
        disposable = EventBus.getInstance()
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

    /**
     * Subscribes to the directory result before launching the picker, so the result is not missed.
     * The result then runs hasTarjomeSelected.
     */
    private fun goToSelectDirect() {
        observeSelectPermission()
        val selectRequest = SelectDirectoryLauncher()
        selectRequest.context = requireContext()
        selectRequest.action = "searchAndSelectDirect"
        selectRequest.startSelectDirectory()
    }

    /**
     * From Android 11 (API 30) on, the all-files-access settings screen is used. Older versions
     * request WRITE_EXTERNAL_STORAGE. Each path installs its own result observer first.
     */
    private fun getPermissionStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) requestStoragePermissionForAndroidGreaterThan10()
        else
            requestStoragePermissionForAndroidBellow11()
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun requestStoragePermissionForAndroidGreaterThan10() {
        observerGetSettingPermission()
        val permissionRequest = AllFilesPermissionRequest().apply {
            this.context = requireContext()
            this.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            this.message = getString(R.string.storage_permission_explain_message)
            this.title = getString(R.string.storage_permission_details_explain_message)
            this.cancelText = getString(R.string.storage_permission_deny_message)
            // The illustration depends only on whether the default locale's language is "fa",
            // ignoring case.
            this.iconRes =
                if (Locale.getDefault().language
                        .equals("fa", ignoreCase = true)
                ) {
                    R.drawable.maccess_storage_fa
                } else {
                    R.drawable.mark_storage_permission
                }
            this.type = PermissionType.STORAGE
            this.buttonText = getString(R.string.draw_translate_button_text)
        }
        permissionRequest.launch()
    }

    /**
     * observerGetPermission is subscribed before launch. The requestCode 200 set below is the
     * value it matches as model.position.
     */
    private fun requestStoragePermissionForAndroidBellow11() {
        observerGetPermission()

        val permissionRequest = PermissionRequest().apply {
            this.context = requireContext()
            this.permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            this.explanation = getString(R.string.storage_permission_explain_message)
            this.message = getString(R.string.permission_strategy_text)
            this.neverAskAgainMessage = getString(R.string.permission_strategy_rightpermission)
            this.setExpButtons(
                getString(R.string.str_agree),
                getString(R.string.str_cancel),
                useDefaultAction
            )
            this.setNeverAskButtons(
                getString(R.string.label_btn_settings),
                "setting_action",
                getString(R.string.helpUs),
                useDefaultAction
            )
            this.requestCode = 200
        }
        permissionRequest.launch()
    }


    /**
     * Runs once, when the first display setting state has isInitialization set. It reads
     * displaySettingUiState.modePage, so that state must already be stored. Setting active to true
     * at the end lets manageQuranDataText run.
     */
    private fun preparePublicVar() {
        callSettingPlayer = false
        inflater = requireActivity()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        showInfo = LayoutState(1)
        showInfo.sideMode = displaySettingUiState.modePage

        val quranToolbar = binding.includeViewPagerContent.toolbar
        manageTranslateToolbar = TranslateToolbar(
            requireContext(), requireActivity(), requireView(), quranToolbar
        )
        manageTranslateToolbar.translateToolbarListener = this
        manageTranslateToolbar.fullscreenController = this

        notificationAlertHint.setOnClickListener {
            showNotificationGuideBottomSheet()
        }

        manageInfoBar =
            QuranToolbar(requireContext(), requireView(), 1, requireActivity())
        manageInfoBar.listener = this
        val navigationRoot = requireView()
        manageNavigation = TranslateRightMenu(
            this, requireContext(), requireActivity(), navigationRoot,
            this
        )
        manageNavigation.drawerLayout = navigationRoot.findViewById<DrawerLayout>(R.id.drawerLayout)
        val navigationItems = navigationRoot.findViewById<View>(R.id.nvView)
        // Each of these side-menu items sends its click to manageNavigation, which works out which
        // item was tapped.
        val menuIds = intArrayOf(
            R.id.navigationItemRemind, R.id.navigationItemTranslate, R.id.navigationItemQuran,
            R.id.navigationItemDisplaySetting, R.id.navigationItemTozihat,
            R.id.navigationItemTafsir,
            R.id.navigationItemSupport
        )
        for (id in menuIds) {
            val item = navigationItems.findViewById<View>(id)
            item.setOnClickListener(manageNavigation)
        }

        // While QuranActivity reports that it is active, the translate entry in the side menu is
        // hidden.
        if (QuranActivity.active) {
            navigationItems.findViewById<LinearLayout>(R.id.navigationItemTranslate).visibility = View.GONE
        }
        manageAnimation = PlayerViewAnimator(requireContext(), requireView())
        active = true
    }

    /**
     * The player is created only when this state has isInitialization set. Every state reset the
     * player and applies all settings again. setPageMode reads displaySettingUiState, so the
     * display state must arrive before the player state.
     */
    fun preparePlaySound(playerSettingUiState: PlayerSettingUiState) {
        if (playerSettingUiState.isInitialization)
            initPlaySoundClass()

        this.playerSettingUiState = playerSettingUiState
        managePlaySound.resetPlayer()
        managePlaySound.setTartilForPlay(FontConfig.marginTop)
        managePlaySound.setGoyaForPlay(FontConfig.marginRight)
        managePlaySound.setGoyaTafsirForPlay(AppConfigRepository.getInstance().languageConfig.currentTarjomeGooya)
        managePlaySound.setTypePlay(playerSettingUiState.typePlay)
        managePlaySound.setRepeatCountFromText(playerSettingUiState.repeatCount, playerSettingUiState.repeatAyehStatus)
        managePlaySound.setModePlaySound(playerSettingUiState.mode)
        managePlaySound.setPlaySoundAlgorithm(playerSettingUiState.playMixMod)
        managePlaySound.setPageMode(displaySettingUiState.modePage)
        // When eh.g0_2.q() returns 8, the media notification is turned off whatever the setting
        // says. manageDoubleTap checks the same value.
        if (eh.g0_2.q() == 8) {
            managePlaySound.setShowNotificationMedia(false)
        } else
            managePlaySound.setShowNotificationMedia(playerSettingUiState.showNotificationMedia)
        managePlaySound.setOnChangeAyeSureListener(this)
    }

    /**
     * Gives the player the play panel view and the shared showInfo. Adding it as a lifecycle
     * observer ties its callbacks to this fragment's lifecycle.
     */
    private fun initPlaySoundClass() {
        managePlaySound = PlaySound(requireContext(), this)
        managePlaySound.setParentActivity(requireActivity())
        managePlaySound.setAudioManagerItems(binding.includeViewPagerContent.playPanel.root)
        managePlaySound.showInfo = showInfo
        lifecycle.addObserver(managePlaySound)
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so the defaults after ?: apply only when
     * arguments itself is null.
     */
    private fun readArgument() {
        val current = arguments?.getInt("current") ?: 1
        val aye = arguments?.getInt("aye") ?: 0
        val mode = arguments?.getInt("mode") ?: 1
        val arrayList = arguments?.getIntArray("arrayList")

        this.isPlay = arguments?.getBoolean("isPlay") ?: false

        val sureTelralor = arguments?.getInt("sureTelralor") ?: -1
        val ayeTelralor = arguments?.getInt("ayeTelralor") ?: -1
        telralorType = arguments?.getInt("telralorType") ?: -1
        telralorID = arguments?.getInt("telralorID") ?: -1
        searchWord = arguments?.getString("searchWord") ?: ""

        //---safe for aye number
        var safeAye = aye
        // Aye 1 becomes aye 0 except in sures 1 and 9. For example, current 2 with aye 1 gives 0,
        // while current 9 with aye 1 stays 1.
        if (aye == 1 && current != 1 && current != 9) safeAye = 0
        this.ayeNumber = safeAye
        this.sureNumber = current
        showInfo.mode = mode
        // Mode 2 is shown as mode 1 with highlighting switched on.
        if (mode == 2) {
            showInfo.mode = 1
            isHighLight = true
        }

        showInfo.pendingValue = sureTelralor
        showInfo.selectedValue = ayeTelralor
        // pendingValue and selectedValue must be set before init, which lays out the pages from
        // arrayList and the starting sure and aye.
        showInfo.init(arrayList, current, safeAye)
        manageNavigation.currentItem = StructSureAye(sureNumber, ayeNumber, 0)
    }

    /**
     * Builds a new adapter for the current page's list, which requires data to be non-null. It
     * resets the first visible position to 0, replaces the scroll listener, marks the playing aye
     * again if one is set and resumes auto scroll if it was active.
     */
    private fun initialRecyclerView(view: View) {
        rvTranslate = view.findViewById(R.id.rv_translate)
        firstVisibleItemPosition = 0
        if (data != null && data!!.size > 0) {
            firstVisibleItemData = data!![firstVisibleItemPosition]
        }
        setRecyclerViewScrollListener()
        rvTranslate.setHasFixedSize(true)
        drawTranslateAdapter = DrawTranslateAdapter(
            this.translateTextDraw, TranslateAdapterModel(
                displaySettingUiState.backgroundColorsData,
                translatePaintUtil.charWidths as HashMap<Int, TextBounds>, translatePaintUtil._paint,
                displaySettingUiState.modeShowText, displaySettingUiState.nightMode
            ), data!!
        )
        // A long press sends the aye to the view model with -1 as the first argument. The result
        // comes back as longPressUiState and is handled in manageLongPress.
        drawTranslateAdapter.setLongPressListener(object : DrawTranslateAdapter.LongPressListener {
            override fun onLongPress(sureAndAye: StructSureAye) {
                _viewModel.prepareDataForLongPress(-1, sureAndAye)
            }

        })
        // The view model turns a double tap into doubleTapUiState, which manageDoubleTap passes on
        // to the player.
        drawTranslateAdapter.setDoubleTapListener(object : DrawTranslateAdapter.DoubleTapListener {
            override fun onDoubleTap(sureAndAye: StructSureAye) {
                _viewModel.prepareSureAndAyeForDoubleTapInBlockMode(sureAndAye)
            }
        })
        if (playerAyeNumber != -1) {
            drawTranslateAdapter.highlightPlayingAye(playerAyeNumber, managePlaySound.sureCurrent)
        }
        drawTranslateAdapter.setSingleTapListener(this)
        rvTranslate.adapter = drawTranslateAdapter
        if (activeAutoScroll) {
            customScrollListener.startAutoScroll(displaySettingUiState.autoScrollSpeed)
        }
    }

    /**
     * One pager page per entry of showInfo.values, opened at showInfo.currentIndex. The fragment
     * is the pager's touch listener so that paging can be blocked while sound plays.
     */
    private fun prepareViewPager() {
        adapter =
            DrawTranslatePagerAdapter(showInfo.values.size, inflater!!)
        viewPager = binding.includeViewPagerContent.viewpagerquran
        viewPager.setOnTouchListener(this)
        viewPager.adapter = adapter
        viewPager.currentItem = showInfo.currentIndex
        viewPager.addOnPageChangeListener(onPageChangeListener)
    }

    /**
     * Stores the sure and aye of the top item, with the adapter index, as page i's saved cell,
     * then clears both trackers. A second call before any new scroll therefore changes nothing.
     */
    private fun saveLastViewedPositionInPage(i: Int) {
        if (adapterScrollPosition != null) {
            val h =
                StructSureAye(
                    adapterScrollPosition!!.sureNumber,
                    adapterScrollPosition!!.ayeNumber,
                    firstVisibleItemPosition,
                    0
                )
            showInfo.cellStates[i] = h
            adapterScrollPosition = null
            firstVisibleItemPosition = 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getBindView().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * The player is destroyed only when the notification channel is off or for telralor type 1.
     * Otherwise it is not destroyed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposeObserver()
        disposeDirectObserver()
        disposeSoundDisplaySetting()
        disposableDisplaySetting?.dispose()
        maybeDestroyPlayer()
    }

    /**
     * The player is torn down only when the notification channel is off or telralorType is 1, and
     * only if it was ever created.
     */
    private fun maybeDestroyPlayer() {
        if (!hasNotificationPermission() || telralorType == 1) {
            if (::managePlaySound.isInitialized) {
                managePlaySound.resetPlayer()
                playerAyeNumber = -1
                managePlaySound.destroy()
            }
        }
    }

    /**
     * After a 200 ms delay, the new page's saved cell decides where to start: row is the sure and
     * column is the aye, with -1 meaning unset. A saved cell of (3, 5) sets sure 3 and aye 5 and
     * tells the view model. An unset cell on sure 2 gives aye 0, and on sure 1 or 9 it gives aye
     * 1. The data arrives later through drawDataUiState.
     */
    private fun loadNewPage(): Job {
        return lifecycleScope.launch {
            delay(200.milliseconds)
            val cellState = showInfo.cellStates[showInfo.currentIndex]
            if (cellState.row != -1) {
                sureNumber = cellState.row
            }
            ayeNumber = when {
                cellState.row == -1 || cellState.column == -1 -> {
                    if (sureNumber == 1 || sureNumber == 9) 1 else
                        0
                }

                else -> {
                    _viewModel.setTranslateSureAndAye(cellState.row, cellState.column)
                    cellState.column
                }
            }
            _viewModel.getScreenHeightAndWidth(screenWidth, screenHeight)
            _viewModel.prepareTranslateData(
                showInfo.currentValue(),
                showInfo.sideMode
            )
        }
    }

    /**
     * Has only a positive button. The dialog's listener does not change here.
     */
    override fun soundDataFileCorrupted() {
        soundDataFileCorruptedDialog.builder.apply {
            title = resources.getString(R.string.close)
            message = resources.getString(R.string.read_text_file_error)
            positiveText = resources.getString(R.string.str_yes)
            negativeText = null
        }.show()
    }

    /**
     * Each LiveData is routed to one handler. The observers use viewLifecycleOwner, so they stop
     * when the view is destroyed.
     */
    private fun setupObservers() {
        _viewModel.run {
            prepareCharWidthUiState.observe(viewLifecycleOwner) { translateCharWidth ->
                calculateCharWidth(translateCharWidth)
            }
            drawDataUiState.observe(viewLifecycleOwner) { data ->
                setTranslateData(data)
            }
            displaySettingUiState.observe(viewLifecycleOwner) { displaySettingUiState ->
                manageQuranSettingUiStat(displaySettingUiState)
            }
            playerSettingUiState.observe(viewLifecycleOwner) { playerSettingUiState ->
                preparePlaySound(playerSettingUiState)
            }
            longPressUiState.observe(viewLifecycleOwner) { longPressUiState ->
                manageLongPress(longPressUiState)
            }
            doubleTapUiState.observe(viewLifecycleOwner) { sureAye ->
                manageDoubleTap(sureAye)
            }
            // The event is consumed, so a value that is delivered again after the view is
            // recreated does not show the download prompt a second time.
            downloadMessage.observe(viewLifecycleOwner) { event ->
                event.consume()?.let {
                    showMessageDownload(it.first, it.second)
                }
            }
            changeTranslate.observe(viewLifecycleOwner) {
                manageChangeTranslate()
            }
        }
    }

    /**
     * Builds a new anti-aliased Paint with the translation font from assets and a size equal to
     * the preference times FontConfig.textSizeScale. It derives the line metrics and caches bounds
     * for each code point in data. It then passes the cache and metrics to the view model. Code
     * points already cached are measured only once.
     */
    fun calculateCharWidth(data: IntArray) {
        val model = _viewModel
        val paintUtil = translatePaintUtil
        paintUtil._paint = Paint().apply {
            isAntiAlias = true
        }
        val charWidths = paintUtil.charWidths
        charWidths.clear()
        val context = paintUtil.context
        val typeFace = Typeface.createFromAsset(
            context.assets,
            "fonts/" + AppPreferences.getInstance(context).getTranslateFont()
        )
        paintUtil._paint.typeface = typeFace
        paintUtil._paint.textSize =
            AppPreferences.getInstance(context).getTranslateFontSize() * FontConfig.textSizeScale
        paintUtil.calculateCharSize("176")
        val fontMetrics = paintUtil._paint.fontMetrics
        // Half the height from ascent to descent, rounded down. For example, descent 8 and ascent
        // -30 give 38, then 19.
        paintUtil.halfTextHeight = (fontMetrics.descent - paintUtil._paint.fontMetrics.ascent).toInt() / 2
        paintUtil.lineHeight = paintUtil._paint.fontMetricsInt.let { abs(it.top - it.bottom) }

        charWidths[1600] = paintUtil.calculateCharSize(1600.toChar().toString())
        for (i in data) {
            if (!charWidths.containsKey(i)) {
                // Codes 9, 10 and 13 get empty TextBounds instead of a measured size.
                charWidths[i] = if (i != 9 && i != 10 && i != 13) paintUtil.calculateCharSize(
                    i.toChar().toString()
                ) else TextBounds()
            }
        }

        val translatePaintUtil = translatePaintUtil
        // For this font the line height is raised by 30 percent, rounded down. For example, 40
        // becomes 40 + 12 = 52.
        if (AppPreferences.getInstance(translatePaintUtil.context).getTranslateFont() == "KOODAK.TTF") {
            val currentHeight = translatePaintUtil.lineHeight
            translatePaintUtil.lineHeight = currentHeight + (currentHeight * 0.3).toInt()
        }
        model.setTranslateCharWidth(
            charWidths as HashMap<Int, TextBounds>,
            ArabicFontDrawModel(0, translatePaintUtil.halfTextHeight, translatePaintUtil.lineHeight)
        )
    }

    private fun dismissBottomSheet() {
        quickBottomSheet?.dismiss()
        quickBottomSheet = null
    }

    /**
     * Does nothing once helpTextStatus is set. After a one-second delay it shows the tutorial only
     * if the fragment is still added, and then marks it as shown in the view model.
     */
    private fun manageShowHelp(view: View) {
        if (displaySettingUiState.helpTextStatus) return
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isAdded) return@postDelayed
            val activity = requireActivity() as AppCompatActivity
            val tutorial = QuranFontTutorial(activity, view, FontLoader.regularTypeface, this)
            tutorial.show()
            showHelp = tutorial
            _viewModel.updateHelpTextStatus(true)
        }, 1000)
    }


    /**
     * Called for each drawDataUiState. It replaces the page items and rebuilds the page around
     * them.
     */
    fun setTranslateData(data: ArrayList<TranslateItemAdapter>) {
        this.data = data
        preparePage()
    }

    /**
     * Returns early only before showInfo exists. It applies full screen and night mode to the page
     * first and builds the adapter. Then it scrolls to the playing aye if one is set, or else to
     * the saved sure and aye. A new page sound is prepared only when nothing is marked as playing.
     */
    private fun preparePage() {
        val currentPage = getViewPagerCurrentView()
        if (currentPage == null)
            return
        manageAnimation.showAll()
        if (playerAyeNumber == -1) managePlaySound.setNewPageSound()
        manageFullScreenPage()
        manageNightModeAfterChangingSetting()
        initialRecyclerView(currentPage)
        manageTranslateToolbar.itemView = currentPage
        if (playerAyeNumber != -1) {
            manageGotoAye(playerAyeNumber, managePlaySound.sureCurrent)
        } else manageGotoAye(ayeNumber, sureNumber)
        manageNavigation.currentItem = StructSureAye(sureNumber, ayeNumber, 0)
    }

    /**
     * Each call builds a new AyeMenuHandler and bottom sheet. The title uses the sure name after
     * the first '.' of its resource entry, and row is the 1-based sure number. Aye 0 is changed to
     * aye 1 in the shared state, and the title uses the whole-sure string instead.
     */
    fun manageLongPress(
        longPressUiState: LongPressUiState
    ) {
        this.longPressUiState = longPressUiState
        AppHelper.logClickEvent("translate", "long_press")
        if (!isLongPressDialogOpen) {
            val context = requireContext()
            val activity = requireActivity()
            val aye = longPressUiState.sureAye
            val ayeMenuHandler =
                AyeMenuHandler(context, activity, manageNavigation, aye)
            ayeMenuHandler.translateFragment = this
            ayeMenuHandler.selectionMode = 1
            val ayeText = context.getString(R.string.aye_number)
            val suraNames = context.resources.getStringArray(R.array.name_language_names1)
            val suraName = suraNames[aye.row - 1]
                .substring(suraNames[aye.row - 1].indexOf('.') + 1)
            val ayeItemTitle: String
            val ayeNumber = aye.column
            if (ayeNumber == 0) {
                aye.column = 1
                ayeItemTitle = context.getString(R.string.translate_item_title) + suraName
            } else ayeItemTitle = " $suraName - $ayeText$ayeNumber"
            val longPressBottomSheet = LongPressBottomSheet()
            longPressBottomSheet.mListener = ayeMenuHandler
            longPressBottomSheet.title = ayeItemTitle
            longPressBottomSheet.show(activity.supportFragmentManager, null)
        }
    }

    /**
     * Returns false so that the pager still handles the event. Paging is switched off for every
     * touch that happens while the player is playing.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        viewPager.setPagingEnabled(true)
        if (managePlaySound.isPlaying()) {
            viewPager.setPagingEnabled(false)
        }
        return false
    }

    /**
     * Copies longPressUiState.shareText, so it relies on a long press having set that state. The
     * sureAndAye parameter is not used.
     */
    override fun onAyeCopyClicked(sureAndAye: StructSureAye?) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = longPressUiState.shareText
        Toast.makeText(requireContext(), resources.getString(R.string.copySuccess), Toast.LENGTH_LONG).show()
    }

    /**
     * Shares the same long-press text through a chooser as plain text.
     */
    override fun onShareAyeClicked(sureAndAye: StructSureAye?) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, longPressUiState.shareText)
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, "Share with"))
    }

    /**
     * Saves the pending scroll position into the cell at index pageNumber, then moves the pager to
     * showInfo.currentIndex.
     */
    override fun onChangePage(pageNumber: Int): Boolean {
        saveLastViewedPositionInPage(pageNumber)
        viewPager.currentItem = showInfo.currentIndex
        return true
    }

    override fun onChangeIndex(index: Int, aye: Int, sure: Int): Boolean {
        configurationPlayingAye(sure, aye)
        return true
    }

    /**
     * Runs on the lifecycle scope. It marks the aye as playing and highlights it, scrolls to the
     * aye's first adapter index and updates the toolbar and info bar.
     */
    private fun configurationPlayingAye(sure: Int, aye: Int) {
        lifecycleScope.launch {
            playerAyeNumber = aye
            drawTranslateAdapter.highlightPlayingAye(aye, sure)
            gotoPosition(getAyeAdapterFirstIndex(aye, sure))
            updateInfoBarData()
        }
    }

    /**
     * The target page is looked up by page number when sideMode is not 0, and by sure number
     * otherwise. On the current page the list just scrolls. For another page, the sure and aye are
     * first saved as that page's cell, so loadNewPage opens at them after the page switch.
     */
    override fun changeQuranInfoBarPosition(
        sureNumber: Int,
        ayeNumber: Int,
        pageNumber: Int,
        headerNumber: Int
    ) {
        val currentItem = viewPager.currentItem
        val c: Int = if (showInfo.sideMode != 0) {
            showInfo.indexOf(pageNumber)
        } else showInfo.indexOf(sureNumber)
        if (currentItem == c) manageGotoAye(ayeNumber, sureNumber) else {
            val h = StructSureAye()
            h.row = sureNumber
            h.column = ayeNumber
            showInfo.cellStates[c] = h
            viewPager.currentItem = c
            manageGotoAye(ayeNumber, sureNumber)
        }
    }

    /**
     * The arguments are in the order aye, then sure. The index comes from getAyeAdapterFirstIndex.
     */
    private fun manageGotoAye(a: Int, s: Int) {
        val index = getAyeAdapterFirstIndex(a, s)
        gotoPosition(index)
    }

    /**
     * Does nothing while active is false. After 100 ms it takes the aye from the top item,
     * measures the list again and asks the view model for the current page's data. It resumes auto
     * scroll if it was on.
     */
    private fun manageQuranDataText() {
        if (active) {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(100.milliseconds)
                ayeNumber = firstVisibleItemData?.translateFontDrawModel?.ayeNumber ?: ayeNumber
                setScreenSize()
                _viewModel.getScreenHeightAndWidth(screenWidth, screenHeight)
                _viewModel.prepareTranslateData(
                    showInfo.currentValue(), showInfo.sideMode
                )
                if (activeAutoScroll) customScrollListener.startAutoScroll(displaySettingUiState.autoScrollSpeed)
            }
        }
    }

    /**
     * A value of -1 means no index was found, and nothing plays. It is skipped entirely under the
     * same eh.g0_2.q() == 8 condition as the notification.
     */
    fun manageDoubleTap(sureAye: StructSureAye?) {
        if (eh.g0_2.q() != 8) {
            val index = sureAye!!.value
            if (index != -1) {
                managePlaySound.manageIndexSelected(index)
            }
        }
    }

    override fun getPlayingStatus(isPlaying: Boolean) {
        viewPager.setPagingEnabled(!isPlaying)
    }

    override fun getFirstRun(): Boolean {
        return false
    }

    /**
     * Stores the download context for the prompt and the intent. The prompt is shown only when
     * needDownload is 1 or 2.
     */
    override fun fileSoundDownload(
        needDownload: Int,
        myId: Int,
        typeContent: Int,
        _sureNumber: Int,
        _ayeNumber: Int
    ) {
        this.contentIdForDownload = myId
        this.typeForDownload = typeContent
        this.sureForDownload = _sureNumber
        this.ayeForDownload = _ayeNumber

        if (needDownload == 1 || needDownload == 2)
            showMessageDownload()
    }

    /**
     * Types 1 and 4 download for the list of sures on the page, type 5 downloads one aye, and any
     * other type uses the generic intent for the content id.
     */
    private fun callIntentDownload() {
        val intent: Intent
        intent = if (typeForDownload == 1 || typeForDownload == 4) {
            GlobalFunction.getInstance().getDownloadIntentForSures(
                requireContext(),
                contentIdForDownload,
                typeForDownload,
                getAllSureInPageOsmanTaha()
            )
        } else if (typeForDownload == 5) {
            GlobalFunction.getInstance().getDownloadIntentForAye(
                requireContext(),
                contentIdForDownload,
                typeForDownload,
                sureForDownload,
                ayeForDownload
            )
        } else {
            GlobalFunction.getInstance().getDownloadIntent(
                requireContext(), contentIdForDownload, typeForDownload
            )
        }

        startActivity(intent)
    }

    private fun setUseDefaultTranslateAndShow() {
        _viewModel.maybeChangeTarjomeToDefault()
    }

    /**
     * The toolbar's full-screen flag decides which toggle handles the tap.
     */
    override fun onQuranItemSingleTap() {
        if (manageTranslateToolbar.isFullscreenOpen) handleSingleTapOnFullScreenMode()
        else handleSingleTapOnNormalScreenMode()
    }

    private fun handleSingleTapOnNormalScreenMode() {
        showMediaPlayerPanel = if (showMediaPlayerPanel) {
            manageAnimation.animateControls(false)
            false
        } else {
            manageAnimation.animateControls(true)
            true
        }
    }

    private fun handleSingleTapOnFullScreenMode() {
        isFullScreenModeSingleTap = if (!isFullScreenModeSingleTap) {
            manageAnimation.showAll()
            true
        } else {
            manageAnimation.hideAll()
            false
        }
    }

    /**
     * Does nothing until the list has scrolled. The toast uses the sure-only text for aye 0 and
     * the aye-and-sure text otherwise. The position is then saved as a manual last view.
     */
    override fun manageLastView() {
        val itemData = firstVisibleItemData ?: return
        val suraNames =
            resources.getStringArray(R.array.name_language_names1)
        val fontDrawModel = itemData.translateFontDrawModel
        val sureName = suraNames[fontDrawModel.sureNumber - 1]
        val suraName = sureName.substring(sureName.indexOf(".") + 1).trim()
        val ayeNumber: Int = fontDrawModel.ayeNumber
        if (ayeNumber == 0) showLongToast(
            getString(
                R.string.last_view_translate_surah,
                suraName
            )
        ) else showLongToast(
            getString(
                R.string.last_view_translate_position,
                ayeNumber,
                suraName
            )
        )
        viewModel.saveManualLastViewTranslate(
            fontDrawModel.sureNumber,
            fontDrawModel.ayeNumber
        )
    }

    override fun onPhoneRinging() {
        manageTranslateToolbar.stopAutoScroll()
    }

    override fun startPlaySound() {
        manageTranslateToolbar.stopAutoScroll()
    }

    /**
     * Both activeFullScreen and deActiveFullScreen call manageFullScreen, which flips the flag.
     * They therefore have to be called in turn to stay in step with the overlay state.
     */
    override fun activeFullScreen() {
        manageAnimation.hideAll()
        manageFullScreen()
    }

    override fun deActiveFullScreen() {
        manageAnimation.showAll()
        manageFullScreen()
    }

    override fun manageChangeTranslate() {
        manageQuranDataText()
    }

    /**
     * Applies the current full-screen flag to the current page without changing it. Every one of
     * the three views must exist in the page.
     */
    private fun manageFullScreenPage() {
        val isFullScreenModeActive = manageTranslateToolbar.isFullscreenOpen
        val fullScreenViewIds = intArrayOf(
            R.id.top_border, R.id.bottom_border,
            R.id.recyclerHeader
        )
        val fullScreenViews = arrayOfNulls<View>(fullScreenViewIds.size)
        for (i in fullScreenViewIds.indices) {
            fullScreenViews[i] = getViewPagerCurrentView()?.findViewById(fullScreenViewIds[i])
        }
        if (isFullScreenModeActive) for (fullScreenView in fullScreenViews) {
            fullScreenView!!.visibility = View.GONE
        } else for (fullScreenView in fullScreenViews) {
            fullScreenView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Flips the full-screen flag, hides or shows the page's borders and header and shows the exit
     * button only in full screen. It then reloads the data, because the list's available size
     * changes.
     */
    private fun manageFullScreen() {
        val isFullScreenModeActive = !manageTranslateToolbar.isFullscreenOpen
        manageTranslateToolbar.isFullscreenOpen = isFullScreenModeActive
        val fullScreenViewIds = intArrayOf(
            R.id.top_border, R.id.bottom_border,
            R.id.recyclerHeader
        )
        val fullScreenViews = arrayOfNulls<View>(fullScreenViewIds.size)
        for (i in fullScreenViewIds.indices) {
            fullScreenViews[i] = manageTranslateToolbar.itemView?.findViewById(fullScreenViewIds[i])
        }
        if (isFullScreenModeActive) {
            for (fullScreenView in fullScreenViews)
                fullScreenView?.visibility = View.GONE

            manageTranslateToolbar.hideFullScreen.visibility = View.VISIBLE
        } else {
            for (fullScreenView in fullScreenViews) {
                fullScreenView?.visibility = View.VISIBLE
            }
            manageTranslateToolbar.hideFullScreen.visibility = View.GONE
        }
        manageQuranDataText()
    }

    override fun openMoreSetting() {
        val btnMore: FontIconTextView = manageTranslateToolbar.toolbarBinding.actionMore
        val moreMenu = MoreSettingPopup(manageTranslateToolbar.context, btnMore)
        moreMenu.listener = manageTranslateToolbar
        moreMenu.show()
    }

    fun isPlayingSound(): Boolean {
        return managePlaySound.isUserInPlaying
    }

    /**
     * Opens the settings screen through a deep link naming the tab. The view model records which
     * kind of settings the user went to.
     */
    private fun manageSettingPage(sectionSetting: String, isDisplaySetting: Boolean, isSoundSetting: Boolean) {
        val settingUri = "hablolmatin://setting?tab=${sectionSetting}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(settingUri))
        startActivity(intent)
        _viewModel.updateUserIsOpeningSetting(isDisplaySetting, isSoundSetting)
    }

    override fun manageShowSoundSetting() {
        manageSettingPage("sound", false, true)
    }

    override fun manageShowDisplaySetting() {
        manageSettingPage("tarjomeh", true, false)
    }

    override fun manageOpenSetting() {
        manageShowDisplaySetting()
    }

    override fun manageStopAutoScroll() {
        activeAutoScroll = false
        customScrollListener.stopAutoScroll()
    }

    /**
     * Refused with a toast while the player is playing. Any active auto scroll is stopped before
     * the quick settings sheet opens.
     */
    override fun settingPlayerClick() {
        if (managePlaySound.isPlaying()) {
            showLongToast(resources.getString(R.string.quran_toolbar_make_text_2))
            return
        }
        if (activeAutoScroll) stopAutoScroll()
        openQuickSettingBottomSheet()
    }

    /**
     * Any sheet that is already open is dismissed first. The child fragment manager ties the new
     * sheet to this fragment.
     */
    private fun openQuickSettingBottomSheet() {
        quickBottomSheet?.dismiss()
        quickBottomSheet = QuickSettingBottomSheet.newInstance(
            QuickSettingBottomSheet.QuickSettingType.TRANSLATE,
            createSoundSettingListener(),
            createDisplaySettingListener(),
            sureNumber
        )
        quickBottomSheet?.show(
            childFragmentManager, null
        )
    }

    /**
     * A change in the sheet reloads the display setting state. Opening the full settings records
     * this in the view model and closes the sheet.
     */
    private fun createDisplaySettingListener(): DisplaySettingListener {
        return object : DisplaySettingListener {
            override fun onSettingChanged() {
                _viewModel.readDisplaySettingUiState(true, false)
            }

            override fun onOpenSetting() {
                _viewModel.updateUserIsOpeningSetting(true, false)
                dismissBottomSheet()
            }
        }
    }

    private fun createSoundSettingListener(): SoundSettingListener {
        return object : SoundSettingListener {
            override fun onOpenSetting() {
                _viewModel.updateUserIsOpeningSetting(false, true)
                dismissBottomSheet()
            }

            override fun onSettingChanged() {
                _viewModel.readPlayerQuranSettingUiState(true, false)
            }
        }
    }

    /**
     * If a drawer is open on either side it is closed. Otherwise the start drawer opens.
     */
    override fun manageOpenMenu() {
        if (manageNavigation.drawerLayout.isDrawerOpen(Gravity.RIGHT))
            manageNavigation.drawerLayout.closeDrawer(Gravity.RIGHT)
        else if (manageNavigation.drawerLayout.isDrawerOpen(Gravity.LEFT))
            manageNavigation.drawerLayout.closeDrawer(Gravity.LEFT)
        else {
            manageNavigation.drawerLayout.openDrawer(Gravity.START)
        }
    }

    /**
     * Puts the item at the top of the list with no offset.
     */
    fun gotoPosition(index: Int) {
        val layoutManager = rvTranslate.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(index, 0)
    }

    /**
     * Linear scan for the first item that matches both the sure and the aye. It returns 0 when
     * data is null and -1 when the aye is not on this page. For example, sure 2 items with ayes
     * [0, 1, 1, 2] give 1 for aye 1.
     */
    fun getAyeAdapterFirstIndex(
        ayeNumber: Int,
        sureNumber: Int
    ): Int {
        if (data == null) return 0
        var counter = 0
        for (item in data!!) {
            if ((item
                    .translateFontDrawModel.sureNumber == sureNumber) && item.translateFontDrawModel.ayeNumber == ayeNumber
            ) {
                return counter
            } else {
                counter++
            }
        }
        return -1
    }

    /**
     * The position is written only when the telralor database is ready. Then playback and its
     * notification stop and the activity finishes. Otherwise only a toast is shown.
     */
    override fun setAyeReadTelralor(getSure: Int, getAye: Int) {
        val db = PersonalTelralorDatabase(requireContext())
        if (PersonalTelralorDatabase.isReady()) {
            db.updateSureAndAye(telralorID, getSure, getAye)
            managePlaySound.resetPlayer()
            managePlaySound.setShowNotificationMedia(false)
            requireActivity().finish()
        } else showLongToast(getString(R.string.telralor_updatePlace_error))
    }

    override fun cancelSaveAyeReadTelralor() {
        requireActivity().finish()
    }

    //-------Remind
    override fun onManageRemindClick(): StructSureAye {
        if (firstVisibleItemData != null) {
            val currentAyeNumber = firstVisibleItemData!!.translateFontDrawModel.ayeNumber
            return StructSureAye(
                firstVisibleItemData!!.translateFontDrawModel.sureNumber,
                if (currentAyeNumber == 0) 1 else currentAyeNumber, firstVisibleItemPosition, 0
            )
        }
        return StructSureAye()
    }

    /**
     * Prefers the first fully visible item. An item taller than the screen gives -1, so the first
     * partly visible item is used instead, and 0 is the final fallback.
     */
    private fun getFirstVisibleItemPosition(): Int {
        var position =
            (rvTranslate.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (position < 0) {
            position =
                (rvTranslate.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }
        if (position < 0) position = 0
        return position
    }

    /**
     * Uses the same fallback chain as the first-position lookup, but from the bottom of the list.
     */
    private fun getLastVisibleAyePosition(): Int {
        var position =
            (rvTranslate.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
        if (position < 0) {
            position =
                (rvTranslate.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        }
        if (position < 0) position = 0
        return position
    }

    private fun getLastAyeNumberInScreen(): Int {
        val lastAyeNumberInScreen = getLastVisibleAyePosition()
        return data!![lastAyeNumberInScreen].translateFontDrawModel.ayeNumber
    }

    private fun getFirstAyeNumberInScreen(): Int {
        val firstAyeNumberInScreen = getFirstVisibleItemPosition()
        return data!![firstAyeNumberInScreen].translateFontDrawModel.ayeNumber
    }

    /**
     * Takes the item just before the last visible one, never below index 0. For example, last
     * visible 7 gives data[6], and 0 gives data[0].
     */
    private fun getLastItemInScreen(): TranslateFontDrawModel {
        val lastVisibleAyePosition = getLastVisibleAyePosition()
        return data!![(lastVisibleAyePosition - 1).coerceAtLeast(0)].translateFontDrawModel
    }

    /**
     * Offers the sure's aye count, with the item near the bottom of the screen preselected.
     * Picking or cancelling comes back through setAyeReadTelralor or cancelSaveAyeReadTelralor.
     */
    private fun getAyeReadInTelralor() {
        val ayeCount = GlobalFunction.getInstance().getAyahCount(getLastItemInScreen().sureNumber)
        val ayeNumber = getLastItemInScreen().ayeNumber
        val sureNumber = getLastItemInScreen().sureNumber
        val getAyeBottomSheet =
            GetEndAyeInPersonalTelralorBottomSheet(ayeCount, ayeNumber, sureNumber, this)
        getAyeBottomSheet.show(requireActivity().supportFragmentManager, null)
    }

    /**
     * When the playing aye is on screen, the range starts there and both ends use the playing
     * sure. Otherwise it runs from the first to the last aye on screen. Each end is an index into
     * the current page's cells, and -1 means not found.
     */
    override fun getStartEndAyeNumber(): PageAyeIndex {
        if (drawTranslateAdapter.getPlayingAyeNumber() != -1 &&
            isVisibleItemInScreen(drawTranslateAdapter.getPlayingAyeNumber())
        ) {
            val ayeIndexInPage = getAyeIndexInPage(
                drawTranslateAdapter.getPlayingAyeNumber(),
                drawTranslateAdapter.getPlayingSureNumber()
            )
            val lastScreenIndex = getAyeIndexInPage(
                getLastAyeNumberInScreen(),
                drawTranslateAdapter.getPlayingSureNumber()
            )
            return PageAyeIndex(ayeIndexInPage, lastScreenIndex)
        }
        val ayeIndexInPage = getAyeIndexInPage(
            getFirstAyeNumberInScreen(),
            firstVisibleItemData!!.translateFontDrawModel.sureNumber
        )
        val lastScreenIndex =
            getAyeIndexInPage(
                getLastAyeNumberInScreen(),
                getLastItemInScreen().sureNumber
            )
        return PageAyeIndex(ayeIndexInPage, lastScreenIndex)
    }

    /**
     * Here cell.min is matched to the sure and cell.max to the aye. It returns the position of the
     * first matching cell, or -1.
     */
    private fun getAyeIndexInPage(ayeNumberInScreen: Int, sureNumberInScreen: Int): Int {
        val currentCells = showInfo.currentCells()
        var counter = 0
        for (cell in currentCells) {
            if (cell.max == ayeNumberInScreen && cell.min == sureNumberInScreen) {
                return counter
            } else {
                counter++
            }
        }
        return -1
    }

    /**
     * Counts partly visible items, and looks up the aye in the playing sure.
     */
    private fun isVisibleItemInScreen(ayeNumber: Int): Boolean {
        val layoutManager = rvTranslate.layoutManager as LinearLayoutManager
        val startIndex = layoutManager.findFirstVisibleItemPosition()
        val endIndex = layoutManager.findLastVisibleItemPosition()
        val position = getAyeAdapterFirstIndex(ayeNumber, drawTranslateAdapter.getPlayingSureNumber())
        return position != -1 && startIndex <= position && position <= endIndex
    }

    /**
     * Reads the player's current sure and takes the part after the first '.' of its name entry.
     */
    private fun getSureName(): String {
        val suraNames =
            resources.getStringArray(R.array.name_language_names1)
        val sureName = suraNames[managePlaySound.sureCurrent - 1]
        return sureName.split(".")[1].trim()
    }

    /**
     * The distinct sure numbers on the page, in order of first appearance. The list is empty when
     * there is no data.
     */
    private fun getAllSureInPageOsmanTaha(): ArrayList<Int> {
        val sureList = data?.map { it.translateFontDrawModel.sureNumber }?.distinct() ?: emptyList()
        return ArrayList(sureList)
    }

    /**
     * The download type chooses the message and title. Types 1 and 4 also depend on whether
     * sideMode is 0. Any other type leaves both empty. Yes runs callIntentDownload. Cancel with
     * type 2 also falls back to the default translation.
     */
    private fun showDownloadDialog(sureName: String) {
        val contentRepository = ContentStore.getInstance(requireContext())
        var downloadMsg = ""
        var btnMsg = ""

        when (typeForDownload) {
            1 -> {
                downloadMsg = if (showInfo.sideMode != 0) {
                    getString(
                        R.string.draw_translate_string_4, sureName,
                        contentRepository.getNameById(playerSettingUiState.currentAppConfig.currentTartil, 1)
                    )
                } else {
                    getString(
                        R.string.draw_translate_string_3, sureName,
                        contentRepository.getNameById(playerSettingUiState.currentAppConfig.currentTartil, 1)
                    )
                }
                btnMsg = getString(R.string.draw_translate_btn_msg_3)
            }

            2 -> {
                downloadMsg = getString(
                    R.string.draw_translate_string_6,
                    contentRepository.getNameById(contentIdForDownload, 2)
                )
                btnMsg = getString(R.string.dic_text_view_text)
            }

            4 -> {
                downloadMsg = if (showInfo.sideMode != 0) {
                    getString(
                        R.string.draw_translate_string_2, sureName,
                        contentRepository.getNameById(playerSettingUiState.currentAppConfig.currentTarjomeGooya, 4)
                    )
                } else {
                    getString(
                        R.string.draw_translate_string, getSureName(),
                        contentRepository.getNameById(playerSettingUiState.currentAppConfig.currentTarjomeGooya, 4)
                    )
                }
                btnMsg = getString(R.string.draw_translate_btn_msg)
            }

            5 -> {
                downloadMsg = getString(
                    R.string.draw_translate_string_5, getSureName(),
                    managePlaySound.ayeCurrent.toString()
                )
                btnMsg = getString(R.string.draw_translate_btn_msg_2)
            }
        }
        downloadDialog.builder.apply {
            title = btnMsg
            message = downloadMsg
            positiveText = getString(R.string.str_yes)
            positiveListener = ConfirmListener { callIntentDownload() }
            negativeText = getString(R.string.str_cancel)
            negativeListener = {
                if (typeForDownload == 2) {
                    _viewModel.maybeChangeTarjomeToDefault()
                }
                downloadDialog.destroy()
            }
        }.show()
    }

    /**
     * Records the content and type from the view model's event, then runs the same prompt path
     * that the player uses.
     */
    fun showMessageDownload(myId: Int, typeContent: Int) {
        this.typeForDownload = typeContent
        this.contentIdForDownload = myId
        showMessageDownload()
    }

    /**
     * Returns when there is no view. The sure names are collected on the IO dispatcher, and the
     * dialog is shown only if the view still exists and the fragment is still added.
     */
    private fun showMessageDownload() {
        val owner = viewLifecycleOwnerLiveData.value ?: return
        owner.lifecycleScope.launch {
            val sureName = withContext(Dispatchers.IO) {
                getAllSurahNameInPage()
            }
            if (view != null && isAdded)
                showDownloadDialog(sureName)
        }
    }

    /**
     * Pages are found by a tag equal to their index as a string. If no page has that tag, a new
     * page is inflated that is not attached to the pager. Null is returned only before showInfo
     * exists.
     */
    private fun getViewPagerCurrentView(): View? {
        if (!::showInfo.isInitialized) return null
        return viewPager.findViewWithTag<View>(showInfo.currentIndex.toString())
            ?: inflater!!.inflate(R.layout.quran_page, null)
    }

    /**
     * Keeps only the sures that ContentStore.filterNotDownloaded returns for the pending content.
     * It skips numbers outside the name array and joins the names with ", ".
     */
    fun getAllSurahNameInPage(): String {
        val suraNames =
            resources.getStringArray(R.array.name_language_names1)
        val contentRepository = ContentStore.getInstance(requireContext())
        val surenameList = data?.map { it.translateFontDrawModel.sureNumber }?.distinct() ?: emptyList()
        val sureNameInPage: MutableList<String> = ArrayList()
        for (sureName in contentRepository.filterNotDownloaded(
            contentIdForDownload, typeForDownload, surenameList
        )) {
            val i = suraNames.getOrNull(sureName - 1)
            val str = i?.substringAfter(".")?.trim()
            if (str != null) {
                sureNameInPage.add(str)
            }
        }
        return sureNameInPage.joinToString(", ")
    }

    /**
     * The text is parsed as HTML twice: once into a plain string, then again into the TextView of
     * the custom toast layout.
     */
    private fun showLongToast(text: String) {
        val ctx = requireContext()
        val infoText = HtmlCompat.fromHtml(text, 0).toString()
        val toast = Toast(ctx)
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val view = inflater?.inflate(R.layout.toast_xml, null)
        val textView: TextView = view!!.findViewById(R.id.txtToast)
        toast.duration = Toast.LENGTH_LONG
        textView.text = Html.fromHtml(infoText)
        toast.view = view
        toast.show()
    }

    /**
     * Reloads the player state only for the pair ("update", "update_quran_sound").
     */
    private fun initObserverUpdateSoundSettings() {
        disposableSoundDisplaySetting = EventBus.getInstance()
            .subscribe { model ->
                if ("update" == model.first && "update_quran_sound" == model.second) {
                    _viewModel.readPlayerQuranSettingUiState(true, false)
                }
            }
    }

    /**
     * Reacts only to the pair ("update", "update_quran_display") by applying the new display
     * settings.
     */
    private fun initObserverUpdateDisplaySettings() {
        disposableDisplaySetting = EventBus.getInstance()
            .subscribe { model ->
                if ("update" == model.first && "update_quran_display" == model.second) {
                    manageBackFromSetting()
                }
            }
    }

    private fun manageBackFromSetting() {
        try {
            manageDisplaySettingChanges()
            manageNightModeAfterChangingSetting()
        } catch (e: Exception) {
        }
    }

    /**
     * active is cleared first so that later calls to manageQuranDataText do nothing. The player is
     * reset when notification playback is off or for telralor type 1. The last view is saved only
     * after loading has finished.
     */
    fun onBackPressed() {
        active = false
        if (!playerSettingUiState.showNotificationMedia || telralorType == 1) {
            managePlaySound.resetPlayer()
        }
        manageTranslateToolbar.stopAutoScroll()
        if (isLoading) {
            if (firstVisibleItemData != null) {
                val sureNumber: Int = firstVisibleItemData!!.translateFontDrawModel.sureNumber
                val ayeNumber: Int = firstVisibleItemData!!.translateFontDrawModel.ayeNumber
                // The array holds sure, aye and the current translation, in that order.
                val saveLook = intArrayOf(
                    sureNumber,
                    ayeNumber, displaySettingUiState.currentTranslate
                )
                viewModel.saveAutoTranslateLastView(saveLook)
            }
        }
        // For telralor type 1 the activity is not finished here. The end-aye sheet finishes it
        // through setAyeReadTelralor or cancelSaveAyeReadTelralor.
        if (telralorType == 1) getAyeReadInTelralor()
        else {
            requireActivity().finish()
        }
        maybeDestroyPlayer()
    }

    /**
     * Reloads the data for the new size. If the tutorial is showing, it is dismissed and shown
     * again at its current step. The player gets the new configuration too.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        manageQuranDataText()
        if (showHelp != null) {
            if (showHelp?.tutorial?.isShowing!!) {
                showHelp?.let { help ->
                    help.tutorial?.let {
                        it.dismiss()
                        help.show()
                        help.showStep(help.step, false)
                    }
                }
            }
        }
        managePlaySound.onConfigurationChanged(newConfig)
    }

    /**
     * Clears the playing highlight so that scrolling does not fight the player's scrolling, then
     * starts at the configured speed.
     */
    override fun startAutoScroll() {
        playerAyeNumber = -1
        drawTranslateAdapter.deSelectItem()
        activeAutoScroll = true
        customScrollListener.startAutoScroll(displaySettingUiState.autoScrollSpeed)
    }

    /**
     * Does nothing unless auto scroll is active. Otherwise it goes through the toolbar's toggle,
     * so the toolbar stays in step.
     */
    fun stopAutoScroll() {
        if (activeAutoScroll) {
            manageTranslateToolbar.toggleAutoScroll()
            return
        }
    }

    /**
     * Removes the previous composite listener so that only one is attached. The new one combines
     * the auto-scroll listener with position tracking.
     */
    private fun setRecyclerViewScrollListener() {
        if (recyclerListeners != null) rvTranslate.removeOnScrollListener(recyclerListeners!!) //در صورت نال نبودن باید از لیست کم شود
        recyclerListeners = CompositeScrollListener()
        customScrollListener = CustomScrollListener(rvTranslate)
        recyclerListeners!!.addListener(customScrollListener)
        recyclerListeners!!.addListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager =
                    rvTranslate.layoutManager as LinearLayoutManager
                val childItemPosition = layoutManager.findFirstVisibleItemPosition()
                // -1 means the list has no laid-out children yet, so nothing is tracked.
                if (childItemPosition != -1) {
                    // auto scroll reached the end of this page
                    if (!recyclerView.canScrollVertically(1)
                        && dy != 0
                        && activeAutoScroll
                    ) {
                        // When auto scroll reaches the bottom, reading continues on the page at
                        // the next lower pager index. At index 0 auto scroll stops.
                        if (viewPager.currentItem > 0) {
                            runBlocking {
                                viewPager.currentItem = viewPager.currentItem - 1
                            }
                        } else if (viewPager.currentItem == 0) stopAutoScroll()
                    }
                    if (data != null) {
                        if (childItemPosition <= data!!.size - 1) {
                            // One past the first visible item, unless that item is the last one.
                            // With 10 items, first visible 3 gives 4, and first visible 9 gives 9.
                            firstVisibleItemPosition =
                                if (childItemPosition < data!!.size - 1) childItemPosition + 1 else childItemPosition
                            if (firstVisibleItemPosition <= data!!.size - 1) {
                                firstVisibleItemData = data!![firstVisibleItemPosition]
                                // first() cannot throw here, because firstVisibleItemData itself
                                // has this sure and aye number. Both are compared, so the
                                // match is the earliest item of that aye in the page.
                                adapterScrollPosition = data!!.first { translateItemAdapter: TranslateItemAdapter ->
                                    translateItemAdapter.translateFontDrawModel.ayeNumber == firstVisibleItemData!!.translateFontDrawModel.ayeNumber &&
                                        translateItemAdapter.translateFontDrawModel.sureNumber == firstVisibleItemData!!.translateFontDrawModel.sureNumber
                                }
                                    .translateFontDrawModel
                                updateInfoBarData()
                                manageNavigation.currentItem = StructSureAye(
                                    firstVisibleItemData!!.translateFontDrawModel.sureNumber,
                                    firstVisibleItemData!!.translateFontDrawModel.ayeNumber,
                                    0
                                )
                            }
                        }
                    }
                }
            }
        })
        rvTranslate.addOnScrollListener(recyclerListeners!!)
    }

    /**
     * Runs after 150 ms. The toolbar title, in the form "number.name (aye count)", is rebuilt only
     * when the sure changes. The info bar shows the player's position while the playing aye is
     * visible, and the top item's position otherwise.
     */
    fun updateInfoBarData() {
        Handler(Looper.getMainLooper()).postDelayed({
            val itemData = firstVisibleItemData ?: return@postDelayed
            val fontDrawModel = itemData.translateFontDrawModel
            val sure = fontDrawModel.sureNumber
            if (manageTranslateToolbar.itemIndex != sure) {
                manageTranslateToolbar.itemIndex = sure
                val sureName = manageTranslateToolbar.context.resources
                    .getStringArray(R.array.name_language_names1)[manageTranslateToolbar.itemIndex - 1]
                val name = sureName.substring(sureName.indexOf(".") + 1).trim { it <= ' ' }
                val title = "${manageTranslateToolbar.itemIndex}.$name (" +
                        "${GlobalFunction.getInstance().getAyahCount(manageTranslateToolbar.itemIndex)})"
                manageTranslateToolbar.toolbarBinding.actionBarTitleText.text = title
            }
            if (managePlaySound.isPlaying() &&
                isVisibleItemInScreen(drawTranslateAdapter.getPlayingAyeNumber())
            ) {
                manageInfoBar.updatePosition(managePlaySound.sureCurrent, managePlaySound.ayeCurrent)
            } else {
                manageInfoBar.updatePosition(fontDrawModel.sureNumber, fontDrawModel.ayeNumber)
            }
        }, 150)
    }

    /**
     * On API 30 and above, permission is needed only when the write permission is missing and the
     * app is also not the external storage manager.
     */
    private fun checkStoragePermission() {
        val needPermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PermissionChecker.isAnyPermissionMissing(
                    requireContext(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) && !Environment.isExternalStorageManager()
            } else {
                PermissionChecker.isAnyPermissionMissing(
                    requireContext(),
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
            }
        if (needPermission) {
            getPermissionStorage()
        } else {
            hasTarjomeSelected()
        }
    }

    /**
     * If the current translation has no data files for type 2, the default translation is set and
     * a message is shown. Otherwise loading goes on.
     */
    private fun hasTarjomeSelected() {
        if (!ContentStore.getInstance(requireContext()).hasDataFiles(
                displaySettingUiState.currentTranslate,
                2
            )
        ) {
            setDefaultTranslate()
            showDialog(getString(R.string.not_found_translate))
        } else {
            showContent()
        }
    }

    private fun setDefaultTranslate() {
        _viewModel.updateCurrentTranslate(AppConfigRepository.getInstance().getDefaultConfig().currentTranslate)
    }

    /**
     * Starts measuring and loading the page, then schedules the tutorial.
     */
    private fun showContent() {
        manageScreenHeight()
        manageShowHelp(binding.root)
    }

    /**
     * Confirming falls back to the default translation through the view model.
     */
    private fun showDialog(msg: String) {
        informationDialog.builder.apply {
            title = resources.getString(R.string.message)
            message = msg
            positiveText = getString(R.string.str_yes)
            positiveListener = ConfirmListener { setUseDefaultTranslateAndShow() }
        }.show()
    }

    /**
     * When FeatureFlags.useDefaultTranslate is off and a translation other than the default is
     * chosen, the storage check decides what happens next and returns early. When the flag is on,
     * the default is forced. All other cases load at once.
     */
    private fun manageShowTranslateSubtitle() {
        if (!helper.FeatureFlags.useDefaultTranslate) {
            val defaultTranslate = AppConfigRepository.getInstance().getDefaultConfig().currentTranslate
            if (defaultTranslate != displaySettingUiState.currentTranslate) {
                checkStoragePermission()
                return
            }
        }
        if (helper.FeatureFlags.useDefaultTranslate) {
            val defaultTranslate = AppConfigRepository.getInstance().getDefaultConfig().currentTranslate
            if (defaultTranslate != displaySettingUiState.currentTranslate) {
                setDefaultTranslate()
            }
        }
        showContent()
    }

    /**
     * In mode 1, the pages are laid out again around the top item and the pager count is
     * refreshed. If the index did not change, the data is reloaded directly. Otherwise the page
     * switch loads it through onPageSelected. In other modes only the data is reloaded.
     */
    private fun manageChangingPageMode() {
        if (showInfo.mode != 1) {
            manageQuranDataText()
        } else {
            val pageNumber = viewPager.currentItem
            showInfo.init(
                showInfo.values, firstVisibleItemData!!.translateFontDrawModel.sureNumber,
                firstVisibleItemData!!.translateFontDrawModel.ayeNumber
            )
            adapter!!.updateData(showInfo.values.size)
            adapter!!.notifyDataSetChanged()
            if (pageNumber == showInfo.currentIndex) manageQuranDataText() else viewPager.currentItem =
                showInfo.currentIndex
        }
    }

    /**
     * The new page mode is stored before the player is reset and the pages are rebuilt, because
     * both read sideMode.
     */
    private fun managePageModeChanges() {
        showInfo.sideMode = displaySettingUiState.modePage
        resetPlayerAfterChangingSetting()
        manageChangingPageMode()
    }

    /**
     * Mode 3 never counts as a page mode change.
     */
    private fun isPageModeChanged(): Boolean {
        return (showInfo.sideMode != displaySettingUiState.modePage
                && showInfo.mode != 3)
    }

    /**
     * Checks every 100 ms until the current page's list has a non-zero width. Then it sends the
     * position and asks for data. It starts playback once when isPlay is set and marks loading as
     * done.
     */
    private fun manageScreenHeight() {
        val runnable = Runnable {
            if (setScreenSize() && isAdded) {
                prepareQuranText(sureNumber, ayeNumber)
                _viewModel.prepareTranslateData(
                    showInfo.currentValue(), showInfo.sideMode
                )
                if (isPlay) {
                    manageAnimation.showControls()

                    // Converts the sure and aye into the player's index before selecting it.
                    val position = GlobalFunction.getAyeIndex(
                        sureNumber, ayeNumber
                    )
                    managePlaySound.manageIndexSelected(position)
                    isPlay = false
                }
                isLoading = true
            } else if (isAdded) {
                // page view is not measured yet, try again
                manageScreenHeight()
            }
        }
        Handler(Looper.getMainLooper()).postDelayed(runnable, 100)
    }

    /**
     * Returns false while the list is missing or has zero width, and in that case leaves the
     * stored size unchanged.
     */
    private fun setScreenSize(): Boolean {
        val pageView = getViewPagerCurrentView()
        val recyclerView: View? =
            pageView?.findViewById(R.id.rv_translate)
        if ((recyclerView != null) && (recyclerView.width != 0)) {
            screenWidth = recyclerView.width
            screenHeight = recyclerView.height
            return true
        }
        return false
    }

    private fun prepareQuranText(sureNumber: Int, ayeNumber: Int) {
        _viewModel.getScreenHeightAndWidth(screenWidth, screenHeight)
        _viewModel.setTranslateInfo(
            showInfo.currentValue(), sureNumber,
            ayeNumber, isHighLight, searchWord
        )
    }

    /**
     * Uses night or light drawables by index. It stops at the first missing page or border view.
     */
    private fun updateQuranViewBorders() {
        val bordersId =
            if (displaySettingUiState.nightMode) nightBordersViewId else lightBordersViewId
        for (index in borderViewIds.indices) {
            val currentPage = getViewPagerCurrentView()
            if (currentPage == null)
                break
            val borderView: ImageView? =
                currentPage.findViewById(borderViewIds[index])
            if (borderView == null)
                break
            borderView.setBackgroundResource(bordersId[index])
        }
    }

    /**
     * At night the drawable is cleared before the solid colour is set. In day mode the fabric
     * drawable replaces any colour.
     */
    private fun managePagerBackground(displaySettingUiState: DisplaySettingUiState) {
        if (displaySettingUiState.nightMode) {
            binding.includeViewPagerContent.clViewPager.setBackgroundResource(0)
            binding.includeViewPagerContent.clViewPager.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.black_main
                )
            )
        } else
            binding.includeViewPagerContent.clViewPager.setBackgroundResource(R.drawable.quran_background_fabric)
    }

    /**
     * The state is stored first, because every later step reads it. The initialization state
     * builds the helpers and reads the arguments. Every state then applies any setting change.
     */
    fun manageQuranSettingUiStat(displaySettingUiState: DisplaySettingUiState) {
        this.displaySettingUiState = displaySettingUiState
        managePagerBackground(displaySettingUiState)
        if (displaySettingUiState.isInitialization) {
            preparePublicVar()
            prepare()
            updateNotificationHintStatus()
        }
        updatePageAfterSettingChanged()
    }

    /**
     * Handles one result only: the first event checks the translation data and disposes the
     * subscription.
     */
    private fun observeSelectPermission() {
        disposableDirect = DirectoryObservable.getInstance()
            .subscribe {
                hasTarjomeSelected()
                disposeDirectObserver()
            }
    }

    /**
     * Runs only when the state marks a display setting change.
     */
    private fun updatePageAfterSettingChanged() {
        if (displaySettingUiState.isDisplaySettingChange) {
            manageNightModeAfterChangingSetting()
            manageDisplaySettingChanges()
        }
    }

    /**
     * Sets the highlight colour for the current night mode and repaints the page borders.
     */
    private fun manageNightModeAfterChangingSetting() {
        // FragmentHelper.highlightColor is the accent colour the translation view paints with: white at night, as the
        // HTML tafsir does.
        com.bumptech.glide.FragmentHelper.highlightColor = resources.getColor(
            if (displaySettingUiState.nightMode) R.color.common_fontcolor_white_ff else R.color.common_tahvil_color_ff,
            null
        )
        updateQuranViewBorders()
    }

    /**
     * The player gets the page mode first. The pages are rebuilt only when isPageModeChanged is
     * true, and otherwise only the data is reloaded.
     */
    private fun manageDisplaySettingChanges() {
        managePlaySound.setPageMode(displaySettingUiState.modePage)
        if (isPageModeChanged()) managePageModeChanges() else manageQuranDataText()
    }

    /**
     * The selected index is read before the reset and put back after it, so playback keeps its
     * place across the setting change.
     */
    private fun resetPlayerAfterChangingSetting() {
        val lastIndexSelected = managePlaySound.currIndex
        managePlaySound.run {
            resetPlayer()
            setPlayIndex(lastIndexSelected)
        }
    }

    /**
     * The arguments must be read before the pager is built, because they set up showInfo.
     * isLoading is cleared before the translation check starts loading.
     */
    private fun prepare() {
        readArgument()
        prepareViewPager()
        isLoading = false
        manageShowTranslateSubtitle()
    }

    private fun disposeObserver() {
        disposable?.dispose()
    }

    private fun disposeDirectObserver() {
        if (disposableDirect != null) disposableDirect!!.dispose()
    }

    private fun disposeSoundDisplaySetting() {
        if (disposableSoundDisplaySetting != null) disposableSoundDisplaySetting!!.dispose()
    }

    /**
     * Checks again on every resume, so a channel change made in system settings shows up when the
     * user returns.
     */
    override fun onResume() {
        super.onResume()
        updateNotificationHintStatus()
    }

    private fun updateNotificationHintStatus() {
        if (!hasNotificationPermission() && !hideNotificationAlert) {
            notificationAlertHint.visibility = View.VISIBLE
        } else {
            notificationAlertHint.visibility = View.GONE
        }
    }

    private fun showNotificationGuideBottomSheet() {
        showBottomSheet(requireActivity())
    }

    /**
     * Shared by every instance. preparePublicVar sets it and onBackPressed clears it, and
     * manageQuranDataText only runs while it is true.
     */
    companion object {
        @JvmField
        var active = false

        @JvmField
        var callSettingPlayer = false

        /**
         * The bundle keys must match the ones readArgument reads. arrayList may be null.
         */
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
            telralorType: Int,
            searchWord: String
        ): DrawTranslateFragment {
            val fragment = DrawTranslateFragment()
            val bundle = Bundle()
            bundle.putInt("mode", mode)
            bundle.putInt("current", current)
            bundle.putInt("aye", aye)
            bundle.putIntArray("arrayList", arrayList)
            bundle.putBoolean("isPlay", isPlay)
            bundle.putInt("sureTelralor", sureTelralor)
            bundle.putInt("ayeTelralor", ayeTelralor)
            bundle.putInt("telralorID", telralorID)
            bundle.putInt("telralorType", telralorType)
            bundle.putString("searchWord", searchWord)
            fragment.arguments = bundle
            return fragment
        }
    }
}
