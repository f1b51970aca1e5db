/*
 * Shows tafsir text as pre-measured glyph lines in a right-to-left ViewPager, where each page
 * holds a RecyclerView of lines, and lets the reader select, copy and share text, auto-scroll and
 * save positions. The fragment and DrawTafsirViewModel work in a loop. LiveData from the view
 * model asks for glyph measurement (calculateCharWidth), delivers display settings
 * (manageQuranSettingUiStat) and delivers line data (setTafsirData). The fragment sends back sura,
 * aye, screen size and a page key before calling prepareTafsirData. The first settings delivery
 * marked as initialization runs preparePublicVar, then readArgument builds pageIndex, the pager is
 * created, permission and download checks run, and a 100 ms polling loop waits for a measured
 * recycler width before data is requested. pageIndex is kept in the reverse order of pager
 * positions, so every lookup goes through pagerPositionToDataIndex, and TafsirSelectionHandler
 * owns the selection while a drag is in progress.
 */
package com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment

import allfiles.AllFilesPermissionRequest
import allfiles.PermissionType
import android.Manifest
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import app.config2.AppConfigRepository
import app.text.render.TextBounds
import com.prilavel.customwidget.CustomViewPager
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentDrawTafsirBinding
import com.prilavel.quranShow.quran.draw.util.scroll.CompositeScrollListener
import com.prilavel.quranShow.quran.draw.util.scroll.CustomScrollListener
import com.prilavel.quranShow.tafsir.ui.TafsirActivity
import com.prilavel.quranShow.tafsir.ui.drawTafsir.adapter.DrawTafsirAdapter
import com.prilavel.quranShow.tafsir.ui.drawTafsir.adapter.DrawTafsirPagerAdapter
import com.prilavel.quranShow.tafsir.ui.drawTafsir.selection.TafsirSelectionHandler
import com.prilavel.setting.pref.AppPreferences
import app.config4.FontConfig
import app.config4.GlobalFunction
import app.storage.ContentStore
import dagger.hilt.android.AndroidEntryPoint
import dialog.ErrorDialog
import dialog.InfoDialog
import directorybus.DirectoryObservable
import app.telralor.data.HistoryDatabaseHelper
import app.quran.jump.QuranToolbar
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.textmeasure.TextMeasurer
import app.tafsir.menu.DrawerStateListener
import app.tafsir.menu.TafsirRightMenu
import app.arabic.layout.ArabicFontDrawModel
import app.event.bus.EventBus
import app.util.data.IndexedIntBuffer
import app.subscription.SubscriptionManager
import app.permission.request.PermissionChecker
import app.permission.request.PermissionRequest
import app.animation.PlayerViewAnimator
import quranview.TafsirIndexHelper
import app.layout.CellState
import app.directory.SelectDirectoryLauncher
import app.tafsir.selection.FloatingMenu
import app.tafsir.selection.TafsirSelectionState
import tafsir2.TafsirAdapterModel
import tafsir2.TafsirFontDrawModel
import tafsir2.TafsirItemAdapter
import tafsirfont.TafsirFontView
import app.toolbar.TafsirToolBar
import java.util.Locale
import kotlin.math.abs

/**
 * Hilt entry point fragment that also acts as toolbar controller, full-screen listener, right-menu
 * action listener and a touch listener that turns pager swiping back on.
 */
@AndroidEntryPoint
class DrawTafsirFragment : Hilt_DrawTafsirFragment(), View.OnTouchListener, TafsirToolBar.TafsirControls,
    TafsirToolBar.FullScreenListener, TafsirRightMenu.MenuActionListener {

    /**
     * Flags kept in the companion object, so every instance of this fragment shares them.
     */
    companion object {
        /** Case 0 of DrawTafsirFragmentSupplier: nothing to supply. */
        @JvmStatic
        fun noOpAction(): Any = Unit


        /**
         * True from preparePublicVar until onBackPressed; manageTafsirDataText does nothing while
         * it is false, so relayouts requested before setup or after leaving are ignored.
         */
        @JvmField
        var active = false

        @JvmField
        var callSettingPlayer = false

        /**
         * Packs the start position and search data under the keys that readArgument reads back. No
         * "current_page" key is written here, so readArgument falls back to min for the pager
         * position. Each searchItems entry is read later as [sura, aye], and readArgument reverses
         * the array in place.
         */
        @JvmStatic
        fun newInstance(
            sureNumber: Int,
            ayeNumber: Int,
            min: Int,
            max: Int,
            searchWord: String,
            searchItems: Array<IntArray>?,
            mode: Int,
            lastPositionView: Int
        ): DrawTafsirFragment {
            val fragment = DrawTafsirFragment()
            val bundle = Bundle()
            bundle.putInt("sure", sureNumber)
            bundle.putInt("aye", ayeNumber)
            bundle.putInt("max", max)
            bundle.putInt("min", min)
            bundle.putInt("mode", mode)
            bundle.putString("searchWord", searchWord)
            bundle.putSerializable("searchItems", searchItems)
            bundle.putInt("lastPositionView", lastPositionView)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Current sura and aye. They start from the arguments and are then overwritten by search
     * results on page change and by the first visible line after scrolling or relayout.
     */
    private var sureNumber = 0
    private var ayeNumber = 1

    /**
     * One buffer per pager page, stored in reverse pager order, so data index = lastIndex - pager
     * position. A buffer's values are searched for aye numbers, values[0] is the page key sent to
     * prepareTafsirData, and size is passed to setTafsirSureAndAye.
     */
    private lateinit var pageIndex: Array<IndexedIntBuffer?>
    /**
     * Lines of the page currently shown, as last delivered by drawDataUiState. It stays null until
     * the first delivery, and onCancelDownloadDialog uses that to decide whether to leave the
     * screen.
     */
    private var data: ArrayList<TafsirItemAdapter>? = null

    private lateinit var manageInfoBar: QuranToolbar
    lateinit var paintUtil: TextMeasurer
    lateinit var tafsirTextDraw: TafsirFontView
    private lateinit var manageQuranAnimation: PlayerViewAnimator
    private lateinit var manageNavigation: TafsirRightMenu
    private lateinit var tafsirToolbar: TafsirToolBar

    private lateinit var customScrollListener: CustomScrollListener
    private lateinit var recyclerListeners: CompositeScrollListener

    private var adapterScrollPosition: TafsirFontDrawModel? = null


    private var inflater: LayoutInflater? = null

    /**
     * Line taken as the reader's position; it is read for last-view saves, reminders, the info bar
     * and restoring after relayout.
     */
    private var firstVisibleItemData: TafsirItemAdapter? = null

    lateinit var rvTafsir: RecyclerView

    private var adapter: DrawTafsirPagerAdapter? = null
    /**
     * ViewPager position, not a pageIndex slot; convert it with pagerPositionToDataIndex.
     */
    private var currentIndex = 0
    /**
     * Recycler position paired with firstVisibleItemData. The scroll listener stores the row after
     * the first visible one, so it can be one ahead of findFirstVisibleItemPosition.
     */
    private var firstVisibleItemPosition = 0
    /**
     * Content id shown in the download dialog and passed to the download intent; it is set through
     * showMessageDownload.
     */
    private var contentIdForDownload = 0

    private var _binding: FragmentDrawTafsirBinding? = null
    private val binding get() = _binding!!

    internal lateinit var viewPager: CustomViewPager
    private lateinit var drawTafsirAdapter: DrawTafsirAdapter

    lateinit var downloadDialog: InfoDialog
    lateinit var informationDialog: InfoDialog
    lateinit var soundDataFileCorruptedDialog: ErrorDialog

    /**
     * Both storage permission observers share disposable, and both directory observers share
     * disposableDirect, so subscribing again replaces the stored handle.
     */
    private var disposable: Disposable? = null
    private var disposableDirect: Disposable? = null
    private var disposableDisplaySetting: Disposable? = null
    private var disposableSoundDisplaySetting: Disposable? = null
    /**
     * Set by manageTafsirDataText together with savedStartPositionInPageData; setTafsirData uses
     * both once to scroll back to the same text after lines are rewrapped.
     */
    private var isRotating = false
    private var savedStartPositionInPageData: Int? = null
    private var activeAutoScroll = false

    private var screenHeight = 0
    private var screenWidth = 0
    /**
     * Recycler row requested by the caller, where -1 means none. setTafsirData resets it to -1
     * after one use, so later page loads fall back to the aye.
     */
    private var lastViewPosition = -1
    private var searchWord = ""
    /**
     * Search mode is on whenever the search word is non-empty; it makes managePageIndex build one
     * page per search result.
     */
    private var isSearchClass = false
    private var isHighLight = false
    private var searchItems: Array<IntArray>? = null
    /**
     * Stays false until ScreenSizeRetry has started the first data request; onBackPressed saves
     * the automatic last view only when it is true.
     */
    private var isLoading = false

    private var floatingSelectionMenu: FloatingMenu? = null
    var selectionHandler: TafsirSelectionHandler? = null
    /**
     * Local copy of the selection, written both by the view model flow and by the handler
     * callbacks; extractSelectedText reads it.
     */
    private var currentSelectionState: TafsirSelectionState = TafsirSelectionState.DEFAULT

    private lateinit var displaySettingUiState: DrawTafsirViewModel.DisplaySettingUiState
    /**
     * The border views and the drawables in nightBordersViewId and lightBordersViewId are paired
     * by index, right first and then left; updateQuranViewBorders relies on that shared order.
     */
    private val borderViewIds = intArrayOf(
        R.id.borderRight,
        R.id.borderLeft
    )
    private val nightBordersViewId = intArrayOf(
        R.drawable.ic_right_border_background_white, R.drawable.ic_left_border_background_white
    )
    private val lightBordersViewId = intArrayOf(
        R.drawable.ic_right_border_background, R.drawable.ic_left_border_background
    )

    /**
     * A page swipe records the new pager position and requests that page's data through
     * loadNewPage.
     */
    private val onPageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentIndex = position
                loadNewPage()
            }
        }

    /**
     * The viewModels delegate scopes this to the fragment; viewModel and fetchViewModel both
     * return this same instance.
     */
    val _viewModel: DrawTafsirViewModel by viewModels()

    private val viewModel: DrawTafsirViewModel
        get() = fetchViewModel()


    fun fetchViewModel(): DrawTafsirViewModel {
        return _viewModel
    }



    /**
     * Inflates the layout binding and stores it in _binding; binding throws until this has run.
     */
    fun getBindView(): ViewBinding {
        _binding = FragmentDrawTafsirBinding.inflate(layoutInflater)
        return binding
    }

    val layoutId: Int
        get() = R.layout.fragment_draw_tafsir


    override fun getFirstRun(): Boolean
        = false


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
     * Order matters here: the view model joins the lifecycle first, the animator needs the created
     * view, and the LiveData observers are attached last. The first display settings delivery then
     * drives the whole setup.
     */
    fun setupView() {
        lifecycle.addObserver(_viewModel)
        manageQuranAnimation = PlayerViewAnimator(requireContext(), requireView())
        initObserverUpdateDisplaySettings()
        setupObservers()
    }

    /**
     * handle download message
     *
     * @param contentId content id ( sound type or tafsir type)
     */
    fun showMessageDownload(contentId: Int) {
        contentIdForDownload = contentId
        showDownloadDialog()
    }

    /**
     * Connects view model outputs to handlers: measurement requests go to calculateCharWidth,
     * finished lines to setTafsirData, display settings to manageQuranSettingUiStat, download
     * requests to the dialog, and tafsir changes to a relayout.
     */
    private fun setupObservers() {
        _viewModel.let { viewModel ->
            viewModel.prepareCharWidthUiState.observe(
                viewLifecycleOwner, this::calculateCharWidth
            )
            viewModel.drawDataUiState.observe(
                viewLifecycleOwner, this::setTafsirData
            )
            viewModel.displaySettingUiState.observe(
                viewLifecycleOwner,
                this::manageQuranSettingUiStat
            )
            // Download messages are consumed once. Only a non-null consumed value opens the
            // dialog, with the pair's first element used as the content id.
            viewModel.downloadMessage.observe(
                viewLifecycleOwner
            ) { message ->
                val value = message.consume()
                if (value != null) {
                    showMessageDownload(value.first)
                }
            }
            viewModel.changeTafsir.observe(
                viewLifecycleOwner
            ) { _: Boolean ->
                manageChangeTafsir()
            }
        }
        // For each selection state, the adapter and the handler are updated only while the handler
        // is not tracking a drag, so a state emitted mid-drag cannot overwrite the drag in
        // progress. The menu is posted to the recycler so it is placed after the current layout
        // pass. When showFloatingMenu is true but the selection is inactive or a drag is running,
        // the menu is left as it is.
        com.bumptech.glide.FragmentHelper.collectWhileStarted(this, _viewModel.selectionUiState) { state ->
            this.currentSelectionState = state.selectionState
            val selectionState = state.selectionState

            // Only update adapter from ViewModel if the user is NOT actively dragging.
            if (this::drawTafsirAdapter.isInitialized) {
                val handler = this.selectionHandler
                if (handler == null || !handler.isCurrentlyTracking()) {
                    drawTafsirAdapter.updateSelection(selectionState)
                }
            }
            val handler = this.selectionHandler
            if (handler == null || !handler.isCurrentlyTracking()) {
                selectionHandler?.syncState(selectionState)
            }

            val trackingHandler = this.selectionHandler
            if (state.showFloatingMenu && selectionState.isActive &&
                (trackingHandler == null || !trackingHandler.isCurrentlyTracking())
            ) {
                if (this::rvTafsir.isInitialized) {
                    rvTafsir.post {
                        showFloatingSelectionMenu(
                            state.selectionState
                        )
                    }
                }
            } else if (!state.showFloatingMenu) {
                floatingSelectionMenu?.dismiss()
            }
        }
    }

    /**
     * Bundles what the line adapter needs to draw: background colors, the glyph bounds cache, the
     * measuring paint and night mode. displaySettingUiState and paintUtil must already be
     * initialized.
     */
    fun tafsirAdapterModel(): TafsirAdapterModel {
        val state = displaySettingUiState
        val charBounds: HashMap<Int, TextBounds> = paintUtil.boundsCache
        val paint: Paint = paintUtil._paint
        val colorsData = state.backgroundColorsData
        val nightMode = displaySettingUiState.nightMode
        return TafsirAdapterModel(colorsData, charBounds, paint, nightMode)
    }

    /**
     * handle toolbar change tafsir
     */
    override fun manageChangeTafsir() {
        // Rereads settings marked as a display change. Tafsir id 611 then goes to the HTML
        // fragment, and any other tafsir is relaid out in place.
        _viewModel.readDisplaySettingUiState(
            isDisplaySettingChange = true, isInitialization = false
        )
        if (displaySettingUiState.currentTafsir == 611) {
            openTasirInHtml()
            return
        }
        manageTafsirDataText()
    }

    /** open tafsir in html format **/
    fun openTasirInHtml() {
        // Hands the current sura, aye and pager position to the activity, with the aye range set
        // to the whole sura, from 1 to its aye count.
        val arguments = Bundle()
        arguments.putInt("sure", sureNumber)
        arguments.putInt("current_page", currentIndex)
        arguments.putInt("aye", ayeNumber)
        arguments.putInt("min", 1)
        arguments.putInt("max", GlobalFunction.getInstance().getAyeCount(sureNumber))
        (requireActivity() as TafsirActivity).manageOpenTafsirFragment(arguments)
    }

    /**
     * handle toolbar last view
     */
    override fun manageLastView() {
        // A visible line is needed; without one nothing is saved and no toast is shown.
        val firstVisible = firstVisibleItemData ?: return

        val allSuraName = resources.getStringArray(R.array.allSoreh)
        val sure: TafsirFontDrawModel = firstVisible.tafsirFontDrawModel
        val sureName = allSuraName[sure.sureNumber - 1]
        // Sura names are stored as a prefix, a dot and the name; only the text after the first dot
        // is kept, then trimmed.
        val suraNameFilteredTemp = sureName!!.substring(sureName.indexOf(".") + 1)
        val suraNameFilterd = suraNameFilteredTemp.trim()
        // Aye 0 gets a message without an aye number; any other line names the aye and the sura.
        if (sure.ayeNumber == 0) {
            val manageLastViewTitle = getString(R.string.manageLastViewTitleTafsir)
            showLongToast(manageLastViewTitle)
        } else {
            val manageLastViewTafsir = getString(
                R.string.manageLastViewTafsir, sure.ayeNumber, suraNameFilterd
            )
            showLongToast(manageLastViewTafsir)
        }
        viewModel.saveManualLastViewTafsir(
            sure.sureNumber,
            sure.ayeNumber,
            firstVisibleItemPosition
        )
    }

    override fun manageOpenMenu() {
        // Closes whichever side drawer is open; the START drawer is opened only when both are
        // closed.
        val quranRightMenu = manageNavigation
        if (quranRightMenu.drawer!!.isDrawerOpen(Gravity.RIGHT)) {
            quranRightMenu.drawer!!.closeDrawer(Gravity.RIGHT)
        } else if (quranRightMenu.drawer!!.isDrawerOpen(Gravity.LEFT)) {
            quranRightMenu.drawer!!.closeDrawer(Gravity.LEFT)
        } else {
            quranRightMenu.drawer!!.openDrawer(Gravity.START)
        }
    }

    override fun manageOpenSetting() {
        manageShowDisplaySetting()
    }

    override fun manageShowDisplaySetting() {
        manageSettingPage()
    }

    /** open display setting page through the quran app **/
    private fun manageSettingPage() {
        //show display setting
        val uri = "hablolmatin://setting?tab=tarjomeh".toUri()
        // Opens the app's own settings URI on the tarjomeh tab, then records in the view model
        // that display settings, not player settings, were opened.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
        _viewModel.updateUserIsOpeningSetting(
            isDisplaySetting = true, isPlayerSetting = false
        )
    }

    /**
     * The flag is cleared first so that later relayouts and new pages do not restart scrolling.
     */
    override fun manageStopAutoScroll() {
        activeAutoScroll = false
        customScrollListener.stopAutoScroll()
    }

    override fun getSelectedText(): String? {
        return extractSelectedText()
    }

    /**
     * Both full-screen callbacks toggle the same flag in manageFullScreen, so they depend on being
     * called alternately.
     */
    override fun activeFullScreen() {
        manageQuranAnimation.hideAll()
        manageFullScreen()
    }

    override fun deActiveFullScreen() {
        manageQuranAnimation.showAll()
        manageFullScreen()
    }

    /**
     * A back press with an active selection only clears the selection and stays on the page.
     * Otherwise auto-scroll is stopped. Once data loading has started, the first visible line is
     * saved as [sura, aye, recycler position, tafsir id] before the activity finishes.
     */
    fun onBackPressed() {
        if (this::rvTafsir.isInitialized && this::tafsirToolbar.isInitialized) {
            // clear an active selection before leaving the page
            val hasSelection = _viewModel.selectionUiState.value.selectionState.isActive
            if (hasSelection) {
                clearTextSelection()
                return
            }
            active = false
            val toolbar = tafsirToolbar
            if (toolbar.autoScrolling) toolbar.tafsirFragment?.manageStopAutoScroll()
            toolbar.autoScrolling = false
            if (isLoading) {
                val firstVisible = firstVisibleItemData
                if (firstVisible != null) {
                    val sureAyeHighlight: TafsirFontDrawModel = firstVisible.tafsirFontDrawModel
                    val lastViewData: IntArray = intArrayOf(
                        sureAyeHighlight.sureNumber,
                        sureAyeHighlight.ayeNumber,
                        firstVisibleItemPosition,
                        displaySettingUiState.currentTafsir
                    )
                    viewModel.saveAutoTafsirLastView(lastViewData)
                }
            }
            requireActivity().finish()
        } else {
            if (activity != null) requireActivity().finish()
        }
    }

    /**
     * change view orientation
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Waits for the first layout whose size differs from the previous one, then removes itself
        // and relays out the text for the new width. Layouts with an unchanged size leave the
        // listener in place.
        super.onConfigurationChanged(newConfig)
        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) {
                    return
                }
                v.removeOnLayoutChangeListener(this)
                manageTafsirDataText()
            }
        })
    }

    //kill observers
    override fun onDestroy() {
        // Dismisses the popup, detaches the selection touch listener, and drops every Rx
        // subscription and the download receiver registration.
        super.onDestroy()

        floatingSelectionMenu?.dismiss()

        if (this::rvTafsir.isInitialized) {
            val handler = selectionHandler
            if (handler != null) {
                rvTafsir.removeOnItemTouchListener(handler)
            }
        }
        disposeObserver()
        disposeDirectObserver()
        disposeSoundDisplaySetting()
        disposableDisplaySetting?.dispose()
        unRegisterReviver()
    }

    //floatingMenu

    /**
     * This is used for preparing floating menu after opening drawer for closing drawer disable floatingMenu
     * when the drawer is opened
     */
    override fun onDrawerClosed() {
        _viewModel.showFloatingMenu()
    }

    override fun onDrawerOpening() {
        // Hides the selection menu while a drawer opens; onDrawerClosed asks for it back.
        _viewModel.dismissFloatingMenu()
    }

    /**
     * prepare today data for reminder
     *
     * @return today data for reminder
     */
    override fun onManageRemindClick(): CellState {
        // Aye 0 is reported as aye 1; with no visible line, a default CellState is returned.
        val firstVisible = firstVisibleItemData
        if (firstVisible != null) {
            val quranData: TafsirFontDrawModel = firstVisible.tafsirFontDrawModel
            var ayeNum: Int = quranData.ayeNumber
            if (ayeNum == 0) ayeNum = 1
            return CellState(quranData.sureNumber, ayeNum, firstVisibleItemPosition, 0)
        }
        return CellState()
    }

    /**
     * Any touch on the watched view turns pager swiping back on. Returning false lets the view
     * handle the touch as usual.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        viewPager.setPagingEnabled(true)
        return false
    }

    /**
     * autoScroll functions
     */
    override fun startAutoScroll() {
        // Starts the scroller at the speed from display settings; the flag makes relayouts and
        // newly built recyclers start it again.
        activeAutoScroll = true
        customScrollListener.startAutoScroll(displaySettingUiState.autoScrollSpeed)
    }

    /**
     * Goes through the toolbar's toggle, and only while auto-scroll is active, so the toolbar's
     * own state changes with it.
     */
    private fun stopAutoScroll() {
        if (activeAutoScroll) {
            tafsirToolbar.toggleAutoScroll()
        }
    }


    private fun manageBackFromSetting() {
        manageDisplaySettingChanges()
        manageNightModeAfterChangingSetting()
    }

    /**
     * Stores the search highlight color for the current theme in a shared static field and
     * reapplies the border drawables.
     */
    private fun manageNightModeAfterChangingSetting() {
        com.bumptech.glide.FragmentHelper.highlightColor = displaySettingUiState.backgroundColorsData.searchBackgroundColor
        updateQuranViewBorders()
    }

    private fun manageDisplaySettingChanges() {
        manageTafsirDataText()
    }

    /**
     * Picks white borders in night mode. The loop stops as soon as the current page view or a
     * border view is missing.
     */
    private fun updateQuranViewBorders() {
        val imageBorders: IntArray
        if (displaySettingUiState.nightMode) {
            imageBorders = nightBordersViewId
        } else {
            imageBorders = lightBordersViewId
        }

        val bordersCount: Int = borderViewIds.size
        for (i in 0 until bordersCount) {
            val currentPageView: View = viewPagerCurrentView ?: return
            val rightBorder: ImageView =
                currentPageView.findViewById(borderViewIds[i]) ?: return
            rightBorder.setBackgroundResource(imageBorders[i])
        }
    }

    /**
     * Finds the current page's view, first from the pager adapter and then by a tag equal to the
     * pager position as text. It is null until the pager exists.
     */
    private val viewPagerCurrentView: View?
        get() {
            if (!this::viewPager.isInitialized) {
                return null
            }

            var viewPagerChild: View? = adapter?.getViewAt(currentIndex)

            if (viewPagerChild == null) //if viewPage page of view couldn't find
            {
                //search by currentIndex Tag
                viewPagerChild = viewPager.findViewWithTag(currentIndex.toString())
            }
            return viewPagerChild
        }


    /**
     * Stores the settings first, because every later step reads the field. Only a state marked as
     * initialization builds the toolbars, arguments, page index and pager. Any state marked as a
     * display change also reapplies colors and relays out.
     */
    internal fun manageQuranSettingUiStat(displaySettingUiState: DrawTafsirViewModel.DisplaySettingUiState) {
        this.displaySettingUiState = displaySettingUiState
        managePagerBackground(displaySettingUiState)

        if (displaySettingUiState.isInitialization) {
            preparePublicVar()
            prepare()
        }
        updatePageAfterSettingChanged()
    }


    /**
     * reload the tafsir text when the display settings are updated
     */
    private fun initObserverUpdateDisplaySettings() {
        // Listens for the ("update_quran_display", "update") event posted when settings change,
        // which reapplies theme and layout. The previous subscription is disposed so only one
        // stays active.
        disposableDisplaySetting?.dispose()
        disposableDisplaySetting = EventBus.getInstance()
            .subscribe { generalObserverModel ->
                if ("update" == generalObserverModel.second && "update_quran_display" == generalObserverModel.first) {
                    manageBackFromSetting()
                }
            }
    }

    private fun disposeSoundDisplaySetting() {
        if (disposableSoundDisplaySetting != null)
            disposableSoundDisplaySetting!!.dispose()
    }

    private fun updatePageAfterSettingChanged() {
        if (displaySettingUiState.isDisplaySettingChange) {
            manageNightModeAfterChangingSetting()
            manageDisplaySettingChanges()
        }
    }

    /**
     * Runs on the fragment's lifecycle scope after a page swipe. It dismisses the selection menu,
     * maps the pager position to a pageIndex slot, and sends sura, aye and that buffer's size,
     * which is -1 when the buffer is null. In search mode, sura and aye come from the result at
     * the same slot. The screen size and page key are then sent and the data is requested.
     */
    private fun loadNewPage(): Job {
        return lifecycleScope.launch {
            floatingSelectionMenu?.dismiss()
            if (!this@DrawTafsirFragment::pageIndex.isInitialized) return@launch
            val realTafsirPageIndex: Int = getRealTafsirPageIndex()
            val dataIndex: Int = pagerPositionToDataIndex(currentIndex)
            if (dataIndex >= 0 && dataIndex < pageIndex.size) {
                val indexedIntBuffer: IndexedIntBuffer? = pageIndex[dataIndex]
                val size = indexedIntBuffer?.size ?: -1
                val items = searchItems
                if (isSearchClass && items != null && dataIndex >= 0 && dataIndex < items.size) {
                    sureNumber = items[dataIndex][0]
                    ayeNumber = items[dataIndex][1]
                }
                _viewModel.setTafsirSureAndAye(
                    sureNumber, ayeNumber, size
                )
            }
            _viewModel.getScreenHeightAndWidth(screenWidth, screenHeight)
            _viewModel.prepareTafsirData(realTafsirPageIndex)
        }
    }

    private fun manageTafsirDataText() {
        if (active && view != null && this::pageIndex.isInitialized) {
            val firstVisible = firstVisibleItemData
            // Keeps the start offset of the first visible line so that setTafsirData can return to
            // the same text after lines are rewrapped.
            savedStartPositionInPageData =
                if (firstVisible != null) firstVisible.tafsirFontDrawModel.startPositionInPageData else null
            _viewModel.saveSelectionBeforeRotation(this.data)
            isRotating = true
            viewLifecycleOwner.lifecycleScope.launch {
                if (!this@DrawTafsirFragment::pageIndex.isInitialized) return@launch
                // The current sura and aye follow the first visible line when there is one.
                ayeNumber = firstVisibleItemData?.tafsirFontDrawModel?.ayeNumber ?: ayeNumber
                sureNumber = firstVisibleItemData?.tafsirFontDrawModel?.sureNumber ?: sureNumber
                val dataIndex: Int = pagerPositionToDataIndex(currentIndex)
                val size = if (dataIndex >= 0 &&
                    dataIndex < pageIndex.size && pageIndex[dataIndex] != null
                ) pageIndex[dataIndex]!!.size else -1

                _viewModel.setTafsirSureAndAye(sureNumber, ayeNumber, size)
                // Remeasures only if the page recycler has a width; otherwise the earlier size is
                // reused.
                setScreenSize()
                _viewModel.getScreenHeightAndWidth(screenWidth, screenHeight)
                _viewModel.prepareTafsirData(getRealTafsirPageIndex())
                if (activeAutoScroll) {
                    customScrollListener.startAutoScroll(displaySettingUiState.autoScrollSpeed)
                }
            }
        }
    }

    /**
     * Takes a new set of lines for the current page: it rebuilds the recycler and its adapter,
     * reapplies full screen and theme, then picks a scroll target. The order is the saved offset
     * after a relayout, then the last-view row from the arguments, then the first row of the
     * current aye. It returns early when the current page view cannot be found yet.
     */
    internal fun setTafsirData(tadabores: ArrayList<TafsirItemAdapter>) {
        this.data = tadabores
        val view = viewPagerCurrentView ?: return

        initialRecyclerView(view)
        adapter?.setupPageRecyclerView(
            currentIndex, tafsirTextDraw, tafsirAdapterModel(), tadabores
        )
        val recyclerViewAdapter = rvTafsir.adapter
        if (recyclerViewAdapter is DrawTafsirAdapter) {
            this.drawTafsirAdapter = recyclerViewAdapter
        }
        this.manageFullScreenPage()
        this.manageNightModeAfterChangingSetting()
        val currentView: View? = adapter?.getViewAt(currentIndex)
        if (currentView != null) tafsirToolbar.rootView = currentView

        val savedStart = savedStartPositionInPageData
        if (isRotating && savedStart != null) {
            isRotating = false
            // Example: a saved offset of 200, with rows of this aye starting at 100, 180 and 260,
            // gives the row starting at 180.
            val adapterIndex =
                getClosestAdapterIndexForPosition(savedStart, ayeNumber, sureNumber)
            gotoPosition(adapterIndex)
            firstVisibleItemPosition = adapterIndex
            if (tadabores.isNotEmpty() && adapterIndex >= 0 && adapterIndex < tadabores.size) {
                firstVisibleItemData = tadabores[adapterIndex]
            }
            savedStartPositionInPageData = null
        } else if (lastViewPosition != -1 && lastViewPosition >= 0 && tadabores.isNotEmpty()) {
            // Clamped into the line range; for example, 50 with 20 lines becomes 19.
            val finalLastViewPosition: Int =
                lastViewPosition.coerceIn(0, tadabores.lastIndex)

            // Goto correct position in recyclerView
            gotoPosition(finalLastViewPosition)

            //Set adapterScrollPosition data
            firstVisibleItemPosition = finalLastViewPosition
            if (finalLastViewPosition >= 0 && finalLastViewPosition < tadabores.size) {
                firstVisibleItemData = tadabores[finalLastViewPosition]
                val adapterScrollModel =
                    tadabores.firstOrNull { tadaboreAdapter: TafsirItemAdapter ->
                        tadaboreAdapter.tafsirFontDrawModel.ayeNumber == firstVisibleItemData!!.tafsirFontDrawModel.ayeNumber
                    }
                if (adapterScrollModel != null) {
                    adapterScrollPosition = adapterScrollModel.tafsirFontDrawModel
                }
                updateInfoBarData()
                sureNumber = firstVisibleItemData!!.tafsirFontDrawModel.sureNumber
                ayeNumber = firstVisibleItemData!!.tafsirFontDrawModel.ayeNumber
                manageNavigation.currentPosition =
                    CellState(
                        sureNumber,
                        ayeNumber,
                        0
                    )
            }
            // Repeats the scroll once the recycler has processed its pending layout, keeping the
            // same bounds check.
            rvTafsir.post(Runnable {
                if (this::rvTafsir.isInitialized && finalLastViewPosition >= 0 && finalLastViewPosition < tadabores.size) {
                    gotoPosition(finalLastViewPosition)
                }
            })
            lastViewPosition = -1
        } else {
            manageGotoAye(ayeNumber, sureNumber)
        }

        // Restore selection after rotation
        _viewModel.restoreSelectionAfterRotation(tadabores)
        // The right menu always ends on the final sura and aye, whichever branch ran.
        manageNavigation.currentPosition =
            CellState(
                sureNumber,
                ayeNumber,
                0
            )
    }

    /**
     * Among rows of the given sura and aye, picks the one that starts at or before startPosition
     * with the smallest gap. Returns 0 with no data or no such rows, and returns the first such
     * row when all of them start after startPosition.
     */
    private fun getClosestAdapterIndexForPosition(startPosition: Int, aye: Int, sure: Int): Int {
        val items = data ?: return 0
        // all rows that belong to the requested aye
        val candidates = ArrayList<Int>()
        for (index in 0..items.size - 1) {
            val model = items[index].tafsirFontDrawModel
            if (model.sureNumber == sure && model.ayeNumber == aye) {
                candidates.add(index)
            }
        }
        if (candidates.isEmpty()) return 0

        var minDistance = Int.MAX_VALUE
        var closestIndex = -1
        for (index in candidates) {
            val rowStart = items[index].tafsirFontDrawModel.startPositionInPageData
            if (rowStart <= startPosition) {
                val distance = startPosition - rowStart
                if (distance < minDistance) {
                    closestIndex = index
                    minDistance = distance
                }
            }
        }
        if (closestIndex == -1) {
            return candidates.first()
        }
        return closestIndex
    }

    /**
     * Night mode clears the drawable before setting a plain dark color; day mode uses the shadow
     * drawable.
     */
    private fun managePagerBackground(displaySettingUiState: DrawTafsirViewModel.DisplaySettingUiState) {
        if (displaySettingUiState.nightMode) {
            binding.includeViewPagerContent.clViewPager.setBackgroundResource(0)

            binding.includeViewPagerContent.clViewPager.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.blackDark
                )
            )
        } else {
            binding.includeViewPagerContent.clViewPager.setBackgroundResource(R.drawable.shadow_quran)
        }
    }

    /**
     * prepare page indexes and set screen current page
     */
    private fun managePageIndex(currentAye: Int, currentSure: Int) {
        // In search mode, each result becomes a one-value buffer holding its aye. Its size comes
        // from the database buffer of that sura that contains the aye, or is the aye number itself
        // when none does. Database buffers are cached per sura, so two results in the same sura
        // cost one lookup.
        val items = searchItems
        if (isSearchClass && items != null) {
            //one page per search result
            pageIndex = arrayOfNulls(items.size)

            val helper = TafsirIndexHelper.getInstance(requireContext())
            //avoid repeating db operations
            val indexesListMap: MutableMap<Int, Array<IndexedIntBuffer?>> =
                LinkedHashMap()
            for (i in items.indices) {
                val indexSode = items[i][0]
                val indexAye = items[i][1]
                val result = IntArray(1)
                result[0] = indexAye
                val indexedIntBufferArr: IndexedIntBuffer =
                    IndexedIntBuffer()
                indexedIntBufferArr.values = result
                val indexesListTemp: Array<IndexedIntBuffer?>
                val cached = indexesListMap[indexSode]
                if (cached != null) {
                    indexesListTemp = cached
                } else {
                    indexesListTemp = helper.getPageIndexes(
                        displaySettingUiState.currentTafsir,
                        3, indexSode
                    )
                    //cache result
                    indexesListMap[indexSode] = indexesListTemp
                }
                var size = indexAye
                for (tempIndex in indexesListTemp) {
                    if (tempIndex == null) continue
                    val values = tempIndex.values ?: continue
                    if (values.indexOf(indexAye) >= 0) {
                        size = tempIndex.size
                        break
                    }
                }
                indexedIntBufferArr.size = size
                pageIndex[i] = indexedIntBufferArr
            }
            setCurrentIndex(currentSure, currentAye)
        } else {
            //get tafsir pageIndex list by sure and current tafsir id
            val helper = TafsirIndexHelper.getInstance(requireContext())
            // Outside search mode, the pages are those of the current sura under the current
            // tafsir, one buffer per page.
            pageIndex = helper.getPageIndexes(
                displaySettingUiState.currentTafsir,
                3, currentSure
            )
            setCurrentIndex(currentAye)
        }
    }

    /**
     * Sets the pager position to the page whose values contain the aye, converting from the
     * reversed order. Example: 10 buffers with the aye in buffer 2 give position 9 - 2 = 7. If no
     * buffer contains it, currentIndex keeps the value from readArgument; a null buffer throws.
     */
    private fun setCurrentIndex(currentAye: Int) {
        for (i in pageIndex.indices) {
            val values = pageIndex[i]?.values!!
            if (values.contains(currentAye)) {
                currentIndex = pageIndex.lastIndex - i // pageIndex is reversed
                break
            }
        }
    }

    /**
     * searchItems is already reversed here, so pager slot i matches result size-1-i. Example: 5
     * results with a match at result 3 give i = 1, and pagerPositionToDataIndex(1) returns 3
     * again.
     */
    private fun setCurrentIndex(currentSure: Int, currentAye: Int) {
        for (i in pageIndex.indices) {
            val sode: Int = pageIndex.size - 1 - i // pageIndex is reversed

            if (sode < 0 || sode >= searchItems!!.size) continue
            val sodeAye = searchItems!![sode]

            if (sodeAye[0] != currentSure || sodeAye[1] != currentAye) continue
            currentIndex = i
            break
        }
    }


    private fun readArgument() {
        // When arguments exist, Bundle.getInt gives 0 for a missing key, so these fallbacks of 1
        // apply only when there are no arguments at all.
        val sure = arguments?.getInt("sure") ?: 1
        val aye = arguments?.getInt("aye") ?: 1
        val mode = arguments?.getInt("mode") ?: 1
        val searchTemp = arguments?.getString("searchWord") ?: ""
        searchWord = searchTemp
        isSearchClass = searchWord.isNotEmpty()
        val args = arguments
        if (args != null) {
            searchItems = (args.getSerializable(
                "searchItems"
            ) as?
                Array<IntArray>
            )
            if (searchItems != null) {
                var i = 0
                var j = searchItems!!.size - 1
                // Reverses searchItems in place so its order matches pageIndex; with 5 results,
                // pairs 0-4 and 1-3 swap and the middle one stays.
                while (i <= searchItems!!.size / 2 - 1) {
                    // Swapping the elements
                    val temp = searchItems!![i]
                    searchItems!![i] = searchItems!![j]
                    searchItems!![j] = temp
                    // Increment index
                    i++
                    j--
                }
            }
        }
        ayeNumber = aye
        sureNumber = sure
        if (mode == 2) isHighLight = true
        val min = arguments?.getInt("min", 1) ?: 1
        // The pager position comes from "current_page", defaulting to min, and setCurrentIndex
        // inside managePageIndex may then replace it.
        currentIndex = arguments?.getInt("current_page", min) ?: min
        lastViewPosition = arguments?.getInt("lastPositionView", -1) ?: -1
        // Needs displaySettingUiState for the tafsir id; the following step also needs
        // manageNavigation, which preparePublicVar creates.
        managePageIndex(ayeNumber, sureNumber)

        manageNavigation.currentPosition = CellState(sureNumber, ayeNumber, 0)
    }

    /**
     * Arguments and the page index come before the pager, because the pager sizes itself from
     * pageIndex. isLoading is cleared before the permission and download checks start loading
     * again.
     */
    private fun prepare() {
        readArgument()
        prepareViewPager()
        isLoading = false
        manageShowTafsirText()
    }

    /**
     * A non-default tafsir without the font flag first needs storage permission and a download
     * check. With the font flag and a non-default tafsir, the download dialog is shown and content
     * still loads. The default tafsir simply loads.
     */
    private fun manageShowTafsirText() {
        // dont check permission if font exist or for default tafsir
        if (!FontConfig.isFontEnabled && AppConfigRepository.holder.getInstance().getDefaultConfig().currentTafsir != displaySettingUiState.currentTafsir) {
            checkStoragePermission()
            return
        }
        if (FontConfig.isFontEnabled && AppConfigRepository.holder.getInstance().getDefaultConfig().currentTafsir != displaySettingUiState.currentTafsir) {
            showDownloadDialog()
        }
        showContent()
    }

    private fun setDefaultTafsir() {
        val id: Int = AppConfigRepository.holder.getInstance().getDefaultConfig().currentTafsir
        _viewModel.updateCurrentTafsir(id)
    }

    /**
     * Fallback after storage access is refused: switch to the default tafsir and load.
     */
    private fun setUseDefaultTafsirAndShow() {
        setDefaultTafsir()
        showContent()
    }

    /**
     * Loading starts with the screen size poll; data is requested only once a width is known.
     */
    private fun showContent() {
        manageScreenHeight()
    }


    /**
     * Builds the toolbar, info bar and right drawer menu, then sets active. Each listed menu item
     * found in the menu view gets the right menu as its click listener, and the drawer listener
     * lets the menu follow drawer state.
     */
    private fun preparePublicVar() {
        callSettingPlayer = false
        inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            as LayoutInflater
        val toolbar = TafsirToolBar(
            requireContext(), requireView(), binding.includeViewPagerContent.toolbar
        )
        tafsirToolbar = toolbar
        toolbar.tafsirFragment = this
        toolbar.fullScreenController = this
        manageInfoBar = QuranToolbar(
            requireContext(), requireView(),
            3, requireActivity()
        )
        val rootView = requireView()
        val rightMenu = TafsirRightMenu(
            requireActivity(),
            requireActivity(),
            rootView,
            this
        )
        manageNavigation = rightMenu
        rightMenu.drawer = rootView.findViewById<DrawerLayout>(R.id.draw_tafsir_drawer)
        val menuView = rootView.findViewById<View>(R.id.draw_tafsir_menu_view)
        val menuItemIds = intArrayOf(
            R.id.navigation_item_translate, R.id.navigation_item_quran, R.id.navigation_item_tafsir, R.id.navigation_item_remind, R.id.navigation_item_save, R.id.navigation_item_share, R.id.navigation_item_tozihat,
            R.id.navigation_item_display_setting, R.id.navigation_item_support
        )
        for (i in menuItemIds.indices) {
            menuView.findViewById<View>(menuItemIds[i])?.setOnClickListener(rightMenu)
        }
        rightMenu.drawer?.addDrawerListener(DrawerStateListener(rightMenu))
        active = true
    }

    /**
     * handle toolbar full screen
     */
    private fun manageFullScreen() {
        // Flips the flag, then hides or shows both borders and the bottom toolbar inside the
        // toolbar's root view, and shows the exit view while full screen is on. The text is relaid
        // out afterwards because the available width changes.
        tafsirToolbar.fullScreenEnabled = !tafsirToolbar.fullScreenEnabled

        //find views
        val viewsId = intArrayOf(R.id.borderRight, R.id.borderLeft, R.id.bottom_tool_bar)
        val views = arrayOfNulls<View>(viewsId.size)
        for (i in viewsId.indices) {
            val rootView = tafsirToolbar.rootView
            views[i] =
                if (rootView == null) null else rootView.findViewById(viewsId[i])
        }

        // show view
        if (tafsirToolbar.fullScreenEnabled) {
            for (i in viewsId.indices) {
                views[i]?.visibility = View.GONE
            }
            tafsirToolbar.hideFullScreenView.visibility = View.VISIBLE
        } else {
            for (i in viewsId.indices) {
                views[i]?.visibility = View.VISIBLE
            }
            tafsirToolbar.hideFullScreenView.visibility = View.GONE
        }

        //handle view width
        manageTafsirDataText()
    }

    /**
     * Reapplies the current full-screen flag without toggling it, so a newly bound page matches.
     * It looks the views up in the fragment's view and requires all three to exist.
     */
    private fun manageFullScreenPage() {
        val fullScreenEnable = tafsirToolbar.fullScreenEnabled
        //find views
        val viewsId = intArrayOf(R.id.borderRight, R.id.borderLeft, R.id.bottom_tool_bar)
        val views = arrayOfNulls<View>(viewsId.size)
        for (i in viewsId.indices) {
            views[i] = requireView().findViewById(viewsId[i])
        }

        // show view
        if (fullScreenEnable) {
            for (i in viewsId.indices) {
                views[i]!!.visibility = View.GONE
            }
        } else {
            for (i in viewsId.indices) {
                views[i]!!.visibility = View.VISIBLE
            }
        }
    }

    private fun checkStoragePermission() {
        val context = requireContext()
        val needPermission: Boolean
        // On Android 11 and later, permission is needed only when write access is missing and
        // all-files access is not granted; earlier versions check write access only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            needPermission = PermissionChecker.isAnyPermissionMissing(
                context, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) && !Environment.isExternalStorageManager()
        } else {
            needPermission = PermissionChecker.isAnyPermissionMissing(
                context, arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            )
        }
        if (needPermission) {
            getPermissionStorage()
        } else {
            hasTafsirSelected()
        }
    }

    private fun disposeObserver() {
        if (disposable != null)
            disposable!!.dispose()
    }

    private fun disposeDirectObserver() {
        if (disposableDirect != null)
            disposableDirect!!.dispose()
    }

    /**
     * Unregistering first keeps the receiver from being registered twice when downloads are
     * started repeatedly.
     */
    private fun registerReceiver() {
        unRegisterReviver()
        val localBroadcastManager =
            LocalBroadcastManager.getInstance(requireContext())
        localBroadcastManager.registerReceiver(
            tafsirDownloadReceiver, IntentFilter("sound_Download")
        )
    }


    private fun unRegisterReviver() {
        val localBroadcastManager =
            LocalBroadcastManager.getInstance(requireContext())
        localBroadcastManager.unregisterReceiver(tafsirDownloadReceiver)
    }

    /** receives download results; download type 3 is tafsir data, tafsir 611 is shown in html format **/
    private val tafsirDownloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only tafsir downloads (type 3) change the current tafsir; id 611 also opens the HTML
            // fragment.
            if (("sound_Download").equals(
                    intent.action,
                    ignoreCase = true
                )
            ) {
                val bundle = intent.extras!!
                val downloadType = bundle.getInt("typeDownload", -1)
                if (downloadType == 3) {
                    _viewModel.updateCurrentTafsir(
                        bundle.getInt(
                            "id",
                            -1
                        )
                    )
                    if (bundle.getInt("id", -1) == 611) openTasirInHtml()
                }
            }
        }
    }

    /**
     * The receiver is registered before the download screen opens, so its result broadcast is not
     * missed.
     */
    private fun callIntentDownload() {
        registerReceiver()
        startActivity(
            GlobalFunction.getInstance().getDownloadIntent(requireContext(), contentIdForDownload, 3)
        )
    }

    /**
     * handle the result of the all files access permission page
     */
    private fun observerGetSettingPermission() {
        // The all-files page reports through an event whose second element is "denied" and whose
        // first element holds the answer. "granted" continues to directory selection; anything
        // else falls back to the default tafsir.
        disposable = EventBus.getInstance()
            .subscribe { generalObserverModel ->
                if ("denied" == generalObserverModel.second) {
                    val permissionAnswer = generalObserverModel.first

                    if ("granted" == permissionAnswer) {
                        goToSelectDirect()
                    } else {
                        disposeObserver()
                        setUseDefaultTafsirAndShow()
                    }
                }
            }
    }


    /**
     * prepare view pager for showing tafsirText content
     */
    private fun prepareViewPager() {
        //prepare view pager adapter
        val quranTotalPageNumber = pageIndex.size
        // One pager page per pageIndex entry.
        adapter = DrawTafsirPagerAdapter(quranTotalPageNumber, inflater!!)

        //prepare view pager for handel page change
        viewPager = binding.includeViewPagerContent.viewpagerTafsir
        viewPager.setAdapter(adapter)
        viewPager.setCurrentItem(currentIndex)
        // Keeps two pages alive on each side of the current one.
        viewPager.offscreenPageLimit = 2
        viewPager.addOnPageChangeListener(onPageChangeListener)


        //enable right to left for view pager
        viewPager.setRotationY(180f)
        // The pager is mirrored on the Y axis and each page is mirrored back, so pages run right
        // to left while their content is not reversed on screen. Together with the reversed
        // pageIndex, the auto-scroll code treats position - 1 as the next page.
        viewPager.setPageTransformer(false) { page: View, _: Float -> page.setRotationY(180f) }
    }

    /**
     * Binds the freshly delivered lines to the current page's recycler. The first visible row is
     * reset to 0, the scroll listener is replaced before the adapter is set, and a new selection
     * handler is attached. data must be non-null here.
     */
    private fun initialRecyclerView(view: View) {
        //get recycler view
        rvTafsir = view.findViewById(R.id.tafsir_recycle_view)

        //initial recycler view adapter
        firstVisibleItemPosition = 0
        val items = this.data
        if (items != null && items.isNotEmpty())
            firstVisibleItemData = items[firstVisibleItemPosition]

        //prepare recycler view settings and adapter
        setRecyclerViewScrollListener()
        rvTafsir.setHasFixedSize(true)
        drawTafsirAdapter = DrawTafsirAdapter(
            tafsirTextDraw, tafsirAdapterModel(), data!!
        )
        rvTafsir.setAdapter(drawTafsirAdapter)

        // Disable change animations of the item animator
        val itemAnimator = rvTafsir.getItemAnimator()
        if (itemAnimator is SimpleItemAnimator) {
            // Turning off change animations makes updateSelection redraw rows in place instead of
            // cross-fading them.
            itemAnimator.setSupportsChangeAnimations(false)
        }

        // Setup selection handler
        setupSelectionHandler()

        // Manage auto scroll
        if (activeAutoScroll) {
            customScrollListener.startAutoScroll(displaySettingUiState.autoScrollSpeed)
        }
    }

    /**
     * Only one selection handler is attached at a time; the old one is removed from the recycler
     * first. Its callbacks look up a row's model and build the adapter model. During a drag they
     * dismiss the menu and send onSelectionChanging; on release they send onSelectionCompleted; a
     * clear goes to the view model.
     */
    private fun setupSelectionHandler() {
        val currentHandler = selectionHandler
        if (currentHandler != null) {
            rvTafsir.removeOnItemTouchListener(currentHandler)
        }
        if (floatingSelectionMenu == null) {
            floatingSelectionMenu = FloatingMenu(requireContext())
        }
        val handler = TafsirSelectionHandler(
            requireContext(),
            rvTafsir,
            { position: Int -> data?.getOrNull(position)?.tafsirFontDrawModel },
            { tafsirAdapterModel() },
            { state: TafsirSelectionState ->
                currentSelectionState = state
                drawTafsirAdapter.updateSelection(state)
                floatingSelectionMenu?.dismiss()
                _viewModel.onSelectionChanging(state)
            },
            { state: TafsirSelectionState ->
                currentSelectionState = state
                drawTafsirAdapter.updateSelection(state)
                _viewModel.onSelectionCompleted(state)
            },
            { _viewModel.clearSelection() }
        )
        selectionHandler = handler
        rvTafsir.addOnItemTouchListener(handler)
    }

    //copy
    private fun copySelectedText() {
        // Nothing is copied when no text is selected; after a copy, a toast confirms it.
        val text = extractSelectedText() ?: return
        val context = requireContext()
        val clipboard: ClipboardManager = context.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("tafsir_text", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT).show()
    }

    private fun shareSelectedText() {
        val text = extractSelectedText() ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, getString(R.string.draw_tafsir_create_chooser_2)))
    }

    /**
     * Collects glyph codes from line firstLine through line start, both clamped to the data. For
     * each line it takes the character range from rangeForLine and skips tab, line feed and
     * carriage return. A space (32) joins lines unless the collected text already ends with one.
     * The codes are converted to Unicode and trimmed; an empty result or an inactive selection
     * gives null.
     */
    private fun extractSelectedText(): String? {
        val items = (data) ?: return null
        val selectionState: TafsirSelectionState = currentSelectionState
        if (!selectionState.isActive) return null

        val context = requireContext()
        var selectedText = ""
        if (items.isNotEmpty()) {
            val startLine: Int =
                selectionState.firstLine.coerceIn(0, items.lastIndex)
            val endLine: Int =
                selectionState.start.coerceIn(0, items.lastIndex)

            val result: MutableList<Int> =
                ArrayList<Int>()
            for (i in startLine..endLine) {
                val lineChars: List<Int> =
                    items[i].tafsirFontDrawModel.textLineData
                if (lineChars.isEmpty()) continue

                val range = selectionState.rangeForLine(
                    i, lineChars.size
                )
                if (range == null) continue

                val safeStart: Int = range.startCharIndex.coerceIn(0, lineChars.lastIndex)
                val safeEnd: Int = range.endCharIndex.coerceIn(0, lineChars.lastIndex)

                // subList's end is exclusive, so +1 includes the end character; for example, range
                // 2..4 takes indices 2, 3 and 4.
                for (charCode in lineChars.subList(safeStart, safeEnd + 1)) {
                    if (charCode == 9 || charCode == 13 || charCode == 10) continue
                    result.add((charCode))
                }
                // Add space between lines
                if (i < endLine && !result.isEmpty()
                    && (result.last() != 32)
                ) {
                    result.add(32)
                }
            }
            if (result.isNotEmpty()) {
                DirectoryObservable.getInstance()
                selectedText = GlobalFunction.nfontToUnicode(
                    result.toIntArray(),
                    true
                ).trim()
            }
        }

        return if (selectedText.isNotEmpty()) selectedText else null
    }

    private fun clearTextSelection() {
        _viewModel.clearSelection()
    }

    fun showFloatingSelectionMenu(selectionState: TafsirSelectionState) {
        if (!selectionState.isActive || !this::rvTafsir.isInitialized) return
        val manager = rvTafsir.layoutManager as? LinearLayoutManager ?: return
        val firstVisible = manager.findFirstVisibleItemPosition()
        val lastVisible = manager.findLastVisibleItemPosition()
        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return

        val start = selectionState.firstLine
        val end = selectionState.start
        // anchor the menu to a visible line of the selection
        val anchorPosition: Int = when {
            start in firstVisible..lastVisible -> start
            end in firstVisible..lastVisible -> end
            start < firstVisible && end >= firstVisible -> firstVisible
            else -> return
        }
        val anchorView = manager.findViewByPosition(anchorPosition) ?: return

        val lineModel = data?.getOrNull(anchorPosition)?.tafsirFontDrawModel
        // The horizontal anchor lies midway between the right edge of the first selected glyph and
        // the left edge of the last one. A missing range, empty bounds or a layout error falls
        // back to the view's center.
        val anchorX: Float = if (lineModel != null) {
            try {
                val charBounds = HistoryDatabaseHelper.layoutGlyphs(
                    lineModel, tafsirAdapterModel().hashtable, tafsirAdapterModel().paint
                )
                val range = selectionState.rangeForLine(anchorPosition, lineModel.textLineData.size)
                if (range != null && charBounds.isNotEmpty()) {
                    val startIndex = range.startCharIndex.coerceIn(0, charBounds.size - 1)
                    val endIndex = range.endCharIndex.coerceIn(0, charBounds.size - 1)
                    (charBounds[startIndex].rightX + charBounds[endIndex].leftX) / 2.0f
                } else {
                    anchorView.width / 2.0f
                }
            } catch (e: Throwable) {
                anchorView.width / 2.0f
            }
        } else {
            anchorView.width / 2.0f
        }

        // Copy and share both clear the selection after acting; the third action does nothing.
        floatingSelectionMenu?.show(
            rvTafsir, anchorView, anchorX, 0.0f, 0.0f,
            {
                copySelectedText()
                clearTextSelection()
            },
            {
                shareSelectedText()
                clearTextSelection()
            },
            {}
        )
    }

    /**
     * Puts the row at the top of the list with no offset; it requires a LinearLayoutManager.
     */
    private fun gotoPosition(position: Int) {
        (rvTafsir.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
    }


    /**
     * calculate char width
     *
     * @param data data for prepare char width for search and selected ,highlight
     */
    internal fun calculateCharWidth(data: IntArray) {
        // Measures every glyph code in data into the shared bounds cache, then sends the cache and
        // line metrics to the view model. The paint and cache are rebuilt only when the preferred
        // font name or size differs from the last one measured, so a font change clears every
        // earlier measurement.
        val viewModel = _viewModel
        val measurer = paintUtil
        val context = measurer.host!!
        val fontName = AppPreferences.getInstance(context).fontName
        val fontSize = AppPreferences.getInstance(context).fontSize
        val charBounds = measurer.boundsCache
        // rebuild the paint only when the font or its size has changed
        if (measurer.lastText != fontName || measurer.lastIndex != fontSize) {
            measurer._paint = Paint()
            measurer._paint.isAntiAlias = true
            charBounds.clear()
            val typeface = Typeface.createFromAsset(
                context.assets,
                "fonts/" + AppPreferences.getInstance(context).fontName
            )
            measurer._paint.typeface = typeface
            measurer._paint.textSize = AppPreferences.getInstance(context).fontSize * FontConfig.textSizeScale
            measurer.measureText("176")
            val paint = measurer._paint
            // textHeight is half the ascent-to-descent height; textWidth is the top-to-bottom
            // span, used as the line height below.
            measurer.textHeight = (paint.fontMetrics.descent - paint.fontMetrics.ascent).toInt() / 2
            val fontMetricsInt = measurer._paint.fontMetricsInt
            measurer.textWidth = abs(fontMetricsInt.top - fontMetricsInt.bottom)
            measurer.lastText = fontName
            measurer.lastIndex = fontSize
        }
        // Code 1600 is measured again on every call, even when it is already cached.
        charBounds[1600] = measurer.measureText(1600.toChar().toString())
        for (charCode in data) {
            if (!charBounds.containsKey(charCode)) {
                // Codes not yet cached are measured once; tab, line feed and carriage return get
                // empty bounds.
                charBounds[charCode] = if (charCode != 9 && charCode != 10 && charCode != 13) {
                    measurer.measureText(charCode.toChar().toString())
                } else {
                    TextBounds()
                }
            }
        }
        val lineMeasurer = paintUtil
        var lineHeight = lineMeasurer.textWidth
        // KOODAK.TTF gets extra line height: ((fontSize - 14) * 0.4), truncated, plus 3. Size 20
        // adds 2 + 3 = 5; size 10 adds -1 + 3 = 2.
        if (AppPreferences.getInstance(lineMeasurer.host!!).fontName == "KOODAK.TTF") {
            lineHeight = ((AppPreferences.getInstance(lineMeasurer.host!!).fontSize - 14) * 0.4).toInt() + 3 + lineMeasurer.textWidth
        }
        viewModel.setTafsirCharWidth(
            charBounds,
            ArabicFontDrawModel(0, lineMeasurer.textHeight, lineHeight)
        )
    }

    /**
     * Android 11 and later go to the all-files access page; earlier versions ask for write access.
     */
    private fun getPermissionStorage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidGreaterThan10()
        } else {
            requestStoragePermissionForAndroidBellow11()
        }
    }

    /**
     * Builds the all-files access prompt after subscribing to its result. The right-to-left
     * animation is used when the locale language contains "fa", ignoring case.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private fun requestStoragePermissionForAndroidGreaterThan10() {
        observerGetSettingPermission()
        val request = AllFilesPermissionRequest()
        request.context = requireContext()
        request.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
        request.title = getString(R.string.app_name)
        request.message = getString(R.string.message_go_to_permission)
        request.buttonText = getString(R.string.set_permission_button)
        val lang: String = Locale.getDefault().language
        request.iconRes = if (lang.contains(
                "fa",
                true
            )
        ) R.raw.lottie_allow_permission_per_rtl else R.raw.lottie_allow_permission_per_ltr
        request.type = PermissionType.STORAGE
        request.cancelText = getString(R.string.go_to_permission_setting)
        request.launch()
    }

    /**
     * Subscribes first, then asks for write access with request code 200, which
     * observerGetPermission matches.
     */
    private fun requestStoragePermissionForAndroidBellow11() {
        observerGetPermission()
        val request = PermissionRequest()
        request.context = requireContext()
        request.permissions = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        request.explanation = getString(R.string.requestStorage)
        request.message = getString(R.string.storagePermissionAfter10)
        request.neverAskAgainMessage = getString(R.string.storagePermissionSettingAfter10)
        request.setNeverAskButtons(
            getString(R.string.text_ok_sent), "setting_action", getString(
                R.string.cancel
            ), ""
        )
        request.requestCode = 200
        request.launch()
    }

    /**
     * handle the result of the storage permission request
     */
    private fun observerGetPermission() {
        // A result with position 200 that is enabled moves on to directory selection. Otherwise,
        // answers with index 0 or 2 and "right" or "backPress", or index 1 and "backPress" or
        // "left", close the activity. Any other answer leaves the subscription active.
        disposable = SubscriptionManager.getInstance()
            .subscribe { permissionResult ->
                if (permissionResult.position == 200 && permissionResult.isEnabled) {
                    disposeObserver()
                    manageContentFolder()
                    return@subscribe
                }
                val actionLabel = permissionResult.label
                when (permissionResult.index) {
                    0, 2 -> if ("right" == actionLabel || "backPress" == actionLabel) {
                        disposeObserver()
                        requireActivity().finish()
                    }

                    1 -> if ("backPress" == actionLabel || "left" == actionLabel) {
                        disposeObserver()
                        requireActivity().finish()
                    }
                }
            }
    }

    private fun manageContentFolder() {
        // Subscribes before starting the selection screen so its result is caught.
        observerSdPermission()

        //start select directory activity
        val activityResultLauncher = SelectDirectoryLauncher()
        activityResultLauncher.context = requireContext()
        activityResultLauncher.action = "searchAndSelectDirect"
        activityResultLauncher.startSelectDirectory()
    }

    private fun observerSdPermission() {
        // Notifies the right menu only for results labeled "searchAndSelectDirect", matched
        // case-sensitively, but disposes after the first result of any label.
        disposableDirect = DirectoryObservable.getInstance()
            .subscribe { directoryModel ->
                if (directoryModel.label.equals("searchAndSelectDirect", ignoreCase = false)) {
                    manageNavigation.onDirectorySelected()
                }

                disposeDirectObserver()
            }
    }

    /**
     * Uses the same launcher as manageContentFolder, but its result leads to the tafsir download
     * check instead of the menu.
     */
    private fun goToSelectDirect() {
        observeSelectPermission()

        //start select directory activity
        val activityResultLauncher = SelectDirectoryLauncher()
        activityResultLauncher.context = requireContext()
        activityResultLauncher.action = "searchAndSelectDirect"
        activityResultLauncher.startSelectDirectory()
    }

    /**
     * Any directory result runs the check once and ends the subscription.
     */
    private fun observeSelectPermission() {
        disposableDirect = DirectoryObservable.getInstance()
            .subscribe { _ ->
                hasTafsirSelected()
                disposeDirectObserver()
            }
    }

    /**
     * check selected tafsir exist(downloaded) or not if not exist show download dialog
     */
    private fun hasTafsirSelected() {
        // Checks the current tafsir under content type 3.
        val isGranted: Boolean =
            ContentStore.getInstance(requireContext()).isFullyDownloaded(
                displaySettingUiState.currentTafsir,
                3
            )
        if (!isGranted) showDownloadDialog()
        else showContent()
    }

    private fun showDownloadDialog() {
        // The title of the entry for contentIdForDownload goes into the message, or empty text
        // when no entry is found. Accept starts the download; cancel and dismiss both go to
        // onCancelDownloadDialog.
        val message = getString(
            R.string.draw_tafsir_string,
            ContentStore.getInstance(requireContext()).findEntryById(contentIdForDownload, 3)?.title.orEmpty()
        )
        val title = getString(R.string.draw_tafsir_title)
        val builder = downloadDialog.builder
        builder.title = title
        builder.message = message
        builder.positiveButtonText = getString(R.string.draw_tafsir_title)
        builder.positiveListener = { callIntentDownload() }
        builder.negativeButtonText = getString(R.string.cancel)
        builder.negativeListener = { onCancelDownloadDialog() }
        builder.cancelListener = { _: Boolean -> onCancelDownloadDialog() }
        builder.show()
    }

    /**
     * on download dialog canceled or dismissed
     */
    private fun onCancelDownloadDialog() {
        downloadDialog.destroy()
        // Runs only when no page data has been loaded yet: the screen is left, as the back key does.
        if (data == null) requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Replaces any earlier listener set on the recycler with a composite holding the auto-scroller
     * and a listener that manages the selection menu, pager moves and position tracking.
     */
    private fun setRecyclerViewScrollListener() {
        if (this::recyclerListeners.isInitialized) //check recyclerViewOnScrolledListeners not null
            rvTafsir.removeOnScrollListener(recyclerListeners)

        //CompositeScrollListener is used for handle all scroll listeners operation
        recyclerListeners = CompositeScrollListener()
        customScrollListener =
            CustomScrollListener(rvTafsir)
        recyclerListeners.addListener(customScrollListener)
        recyclerListeners.addListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // When scrolling stops with a selection active and no drag running, the menu is
                // shown again at its new place.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    _viewModel.selectionUiState.value.selectionState.isActive
                ) {
                    val handler: TafsirSelectionHandler? =
                        selectionHandler
                    if (handler == null || !handler.isCurrentlyTracking()) {
                        showFloatingSelectionMenu(
                            _viewModel.selectionUiState.value.selectionState
                        )
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Vertical movement hides the menu, which would otherwise stay at its old
                // position.
                if (dy != 0) {
                    val menu = floatingSelectionMenu
                    if (menu != null && menu.popupWindow != null && menu.popupWindow!!.isShowing()) {
                        floatingSelectionMenu?.dismiss()
                    }
                }
                //prepare firstVisibleItemPosition
                val linearLayoutManager = rvTafsir.layoutManager as LinearLayoutManager
                val visibleItemPosition: Int = linearLayoutManager.findFirstVisibleItemPosition()
                if (visibleItemPosition == RecyclerView.NO_POSITION) {
                    return
                }
                //check user has reach to end of the page
                if (!recyclerView.canScrollVertically(1) && dy != 0 && activeAutoScroll) {
                    //finish scroll and we are in last rvTafsir and we have next page
                    if (viewPager.getCurrentItem() > 0) {
                        // At the end of the list during auto-scroll, the pager moves to position -
                        // 1, the next page in this reversed order; at position 0, auto-scroll
                        // stops.
                        runBlocking {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1)
                        }
                    } else if (viewPager.getCurrentItem() == 0) {
                        //finish auto scroll , we dont have previous page
                        stopAutoScroll()
                    }
                }
                val items = data ?: return
                if (visibleItemPosition <= items.size - 1) {
                    // The row after the first visible one is taken as the reading position, except
                    // on the last row. Example: with 10 rows, first visible 4 gives 5, and first
                    // visible 9 stays 9.
                    firstVisibleItemPosition = if (visibleItemPosition < items.size - 1) {
                        visibleItemPosition + 1
                    } else {
                        visibleItemPosition
                    }
                    if (firstVisibleItemPosition <= items.size - 1) {
                        //get first visible data of Recycler view
                        firstVisibleItemData = items[firstVisibleItemPosition]

                        // First row of the same aye; it is always found, because the current row
                        // itself matches.
                        adapterScrollPosition = data!!.first { tadaboreAdapter ->
                            tadaboreAdapter.tafsirFontDrawModel.ayeNumber == firstVisibleItemData!!.tafsirFontDrawModel.ayeNumber
                        }.tafsirFontDrawModel
                        updateInfoBarData()


                        //update right menu current position
                        manageNavigation.currentPosition =
                            CellState(
                                firstVisibleItemData!!.tafsirFontDrawModel.sureNumber,
                                firstVisibleItemData!!.tafsirFontDrawModel.ayeNumber,
                                0
                            )
                    }
                }
            }
        })
        rvTafsir.addOnScrollListener(recyclerListeners)
    }

    /**
     * Returns the first row of the given sura and aye, or -1 when there is none. In search mode, a
     * row of that aye that carries a search word is preferred.
     */
    private fun getAyeAdapterFirstIndex(aye: Int, sure: Int): Int {
        //some of aye are show on two pages
        var index = 0
        val items = data ?: return 0
        if (isSearchClass) {
            val searchIndex = items.indexOfFirst { tafsirItemAdapter ->
                tafsirItemAdapter.tafsirFontDrawModel.sureNumber == sure
                        && tafsirItemAdapter.tafsirFontDrawModel.ayeNumber == aye
                        && !tafsirItemAdapter.tafsirFontDrawModel.searchWord.isNullOrEmpty()
            }
            if (searchIndex != -1) return searchIndex
        }
        for (tadaboreAdapterModel in items) {
            val currentTafsir = tadaboreAdapterModel.tafsirFontDrawModel
            if (currentTafsir.sureNumber == sure && currentTafsir.ayeNumber == aye) return index
            index++
        }
        return -1
    }

    /**
     * Shows a long toast built from the custom toast layout, with the message parsed from HTML.
     */
    private fun showLongToast(messageBody: String) {
        val c = requireContext()
        val message =
            HtmlCompat.fromHtml(messageBody, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        val toast = Toast(c)
        val inflater =
            c.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val v: View? = inflater?.inflate(R.layout.toast_layout, null)
        val toastTextView = v!!.findViewById<TextView>(R.id.toast_text)
        toast.duration = Toast.LENGTH_LONG
        toastTextView.text = Html.fromHtml(message)
        toast.view = v
        toast.show()
    }

    /**
     * update the toolbar title and the info bar with the first visible aye
     */
    private fun updateInfoBarData() {
        // Runs 150 ms later on the main thread, using whichever line is first visible then. The
        // title is rebuilt only when the sura differs from the toolbar's, as number, dot, trimmed
        // name and aye count in parentheses, so sura 2 gives "2.<name> (<count>)". The info bar is
        // updated every time.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            val firstVisible = firstVisibleItemData ?: return@Runnable
            val actionBar = tafsirToolbar
            val tafsirFontDrawModel: TafsirFontDrawModel = firstVisible.tafsirFontDrawModel

            //check first visible sure number != action bar sure number
            if (actionBar.toolbarState != tafsirFontDrawModel.sureNumber) {
                //update action bar
                actionBar.toolbarState = tafsirFontDrawModel.sureNumber

                //set Sure
                val allSuraName = actionBar.context.resources.getStringArray(
                    R.array.allSoreh
                )
                // Sura numbers start at 1, so the array index is one less.
                val sureName = allSuraName[actionBar.toolbarState - 1]
                val sureNameTemp = sureName!!.substring(sureName.indexOf(".") + 1)
                val sureNameTrimmed =
                    sureNameTemp.trim { it <= ' ' }
                actionBar.toolbarBinding.actionBarTitleText.text =
                    actionBar.toolbarState.toString() + "." + sureNameTrimmed + " (" +
                            GlobalFunction.getInstance().getAyeCount(
                                actionBar.toolbarState
                            ) + ")"
            }

            //update info bar
            manageInfoBar.updatePosition(tafsirFontDrawModel.sureNumber, tafsirFontDrawModel.ayeNumber)
        }, 150)
    }

    /**
     * Scrolls to the first row of the aye; used when neither a relayout offset nor an argument
     * position applies.
     */
    private fun manageGotoAye(aye: Int, sure: Int) {
        val position = getAyeAdapterFirstIndex(aye, sure)
        gotoPosition(position)
    }

    inner class ScreenSizeRetry : Runnable {
        override fun run() {
            // Polls every 100 ms until the current page's recycler view has a non-zero width.
            // Polling stops once the fragment is no longer added or its view is gone. isLoading
            // becomes true only after data preparation has started here.
            if (!isAdded || view == null) return
            // On success, the size is sent and data is requested; otherwise another try is queued.
            if (setScreenSize() && isAdded) {
                prepareQuranText()
                isLoading = true
            } else {
                manageScreenHeight()
            }
        }
    }

    /**
     * Queues one size check 100 ms later; ScreenSizeRetry keeps queuing more until one succeeds.
     */
    private fun manageScreenHeight() {
        val screenSizeRetry: ScreenSizeRetry = ScreenSizeRetry()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(screenSizeRetry, 100)
    }

    /**
     * Reads width and height from the current page's recycler. Returns false, leaving the stored
     * size unchanged, when that recycler is missing or not yet laid out.
     */
    private fun setScreenSize(): Boolean {
        val tafsirRecyclerView: View? =
            viewPagerCurrentView?.findViewById(R.id.tafsir_recycle_view)
        if ((tafsirRecyclerView == null) || tafsirRecyclerView.width == 0) return false

        screenWidth = tafsirRecyclerView.width
        screenHeight = tafsirRecyclerView.height
        return true
    }

    /**
     * Sends the screen size, then the current slot's sura, aye and size with the highlight and
     * search settings, and finally requests data for the page key. When pageIndex is not built
     * yet, only the screen size is sent.
     */
    private fun prepareQuranText() {
        _viewModel.getScreenHeightAndWidth(screenWidth, screenHeight)
        if (!this::pageIndex.isInitialized) return
        val pageIndexList = pageIndex
        val dataIndex = pagerPositionToDataIndex(currentIndex)
        if (dataIndex >= 0 && dataIndex < pageIndexList.size) {
            val indexedIntBuffer: IndexedIntBuffer? = pageIndexList[dataIndex]
            val size = indexedIntBuffer?.size ?: -1
            val items = searchItems
            if (isSearchClass && items != null && dataIndex >= 0 && dataIndex < items.size) {
                sureNumber = items[dataIndex][0]
                ayeNumber = items[dataIndex][1]
            }
            _viewModel.setTafsirSureAndAye(sureNumber, ayeNumber, size)
            _viewModel.setTafsirInfo(
                getRealTafsirPageIndex(), sureNumber, ayeNumber, isHighLight,
                searchWord.trim(), size
            )
        }
        _viewModel.prepareTafsirData(getRealTafsirPageIndex())
    }

    /**
     * Page key for the current pager position: the first value of its buffer, or 0 when the slot,
     * buffer or values are missing.
     */
    private fun getRealTafsirPageIndex(): Int {
        if (!this::pageIndex.isInitialized) return 0
        val pageIndexList = pageIndex
        val dataIndex = pagerPositionToDataIndex(currentIndex)
        if (dataIndex < 0 || dataIndex >= pageIndexList.size) return 0

        val indexedIntBuffer: IndexedIntBuffer? = pageIndexList[dataIndex]
        val values = if (indexedIntBuffer != null) indexedIntBuffer.values else null
        return if ((values != null && !values.isEmpty())) values[0] else 0
    }

    /**
     * Example: with 10 pages, pager position 0 maps to slot 9 and position 9 to slot 0. Returns 0
     * before pageIndex exists.
     */
    private fun pagerPositionToDataIndex(position: Int): Int {
        if (!this::pageIndex.isInitialized) return 0
        return pageIndex.lastIndex - position
    }
}
