/*
 * Hosts the font-rendered reader screen. onViewCreated reads the launch bundle into
 * QuranFragmentArgs and seeds the current sura and aye. It then wires the click listeners,
 * registers observers on the shared view model, and only after that hands the view model a
 * ShowInfo and the args. From then on the view model pushes LiveData that the handler classes pass
 * back to the methods of the handler region. Click handling lives in static companion functions
 * that take the fragment explicitly. currentSureNumber and currentAyeNumber, kept up to date by
 * the info bar and double taps, feed reminders, the translate and tafsir screens, the go-to dialog
 * and the last-view save on back.
 */
package com.prilavel.quranShow.quran.font.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.animation.JozoHezbManager
import app.arabic.layout.PageAyeIndex
import app.config4.GlobalFunction
import app.font.FontLoader
import app.layout.CellState
import app.model3.StringPair
import app.quran.jump.GotoDialog
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentFontQuranBinding
import com.prilavel.note.ui.dialog.BookmarkBottomSheet
import com.prilavel.quickSettingBottomSheet.bottomSheet.QuickSettingBottomSheet
import com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranViewModel
import com.prilavel.quranShow.quran.font.ui.adapter.FontQuranPagerAdapter
import com.prilavel.quranShow.tafsir.ui.TafsirActivity
import com.prilavel.quranShow.translate.ui.TranslateActivity
import com.prilavel.signGuide.ElamatActivity
import com.prilavel.support.ui.activity.SupportActivity
import com.prilavel.tajweed.TajweedScreenActivity
import dagger.hilt.android.AndroidEntryPoint
import dialog.InfoDialog
import dialog.WarningDialog
import javax.inject.Inject
import displaysetting.DisplaySettingListener
import displaysettings.state.FontQuranPageScreenUiState as FontQuranPageScreenState
import displaysettings.state.InfoBarUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import reminder.ReminderModel
import app.ui.tabs.SoundSettingListener
import app.text.arabic.PageMode

/**
 * The reader for the text font (moshaf.ttf): a ViewPager2 of FontQuranPageFragment pages (one per
 * page or per sura, by page mode) with the toolbar, info bar, right drawer and player panel of
 * fragment_font_quran. Its state lives in the activity-scoped FontQuranSharedViewModel, which the
 * pages share; the named handler classes of this package (ViewPagerInitHandler,
 * QuranUiDataHandler, ...) carry the view model's LiveData to the methods below.
 *
 * QuranActivity opens it through newInstance with the reader extras (mode, current, aye,
 * arrayList, isPlay, sureTelralor, ayeTelralor, telralorID, telralorType, searchWord).
 */
@AndroidEntryPoint
class FontQuranFragment : Hilt_FontQuranFragment(), BookmarkBottomSheet.RemindDialogListener {

    /**
     * Assigned in onCreateView. The companion click handlers also reach the views through it, so
     * they must not run before the view exists.
     */
    lateinit var binding: FragmentFontQuranBinding

    /** Asks to download missing content (a translation or recitation). */
    @Inject
    lateinit var downloadDialog: InfoDialog

    /** Tells that a downloaded sound file is damaged. */
    @Inject
    lateinit var soundDataFileCorruptedDialog: WarningDialog

    /**
     * Scoped to the hosting activity, so the pages and this fragment share one instance, and it
     * outlives a recreation of this fragment's view.
     */
    val _viewModel: FontQuranSharedViewModel by activityViewModels()

    /** The data of the page last loaded, as the pages show it. */
    var pageUiData = FontQuranPageScreenState()

    /** Aye being recited, or 0. */
    var playerAyeNumber = 0

    var isPlayingSound = false

    /** Sura and aye at the top of the current page (info bar), read by QuranActivity. */
    var currentSureNumber = 1
    var currentAyeNumber = 1

    /**
     * Set in onViewCreated. onBackPressed reads telralorId from it, so a back press before the
     * view is created would throw.
     */
    private lateinit var fragmentArgs: QuranFragmentArgs
    private var isFullScreen = false
    /**
     * Mirrors the last auto-scroll status the view model pushed. onAutoScrollIconClick asks for
     * its opposite.
     */
    private var isAutoScroll = false
    private var pageAyeIndex: PageAyeIndex? = null
    private var playerSetting: DrawQuranViewModel.PlayerSettingUiState? = null
    /**
     * Kept so that the listeners' onOpenSetting can dismiss the sheet they belong to.
     */
    private var quickBottomSheet: QuickSettingBottomSheet? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentFontQuranBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The args are read again on every view creation, and the current sura and aye restart
        // from them.
        fragmentArgs = readArgs(requireArguments())
        currentSureNumber = fragmentArgs.sura
        currentAyeNumber = fragmentArgs.aya
        isPlayingSound = false
        setupClickListeners()
        setupObservers()
        // The page mode comes from preferences. The second value is 3 only when the mode argument
        // is 3, and 0 for every other mode.
        _viewModel.setShowInfo(
            ShowInfo(
                _viewModel.repository.appPreferences.pageMod,
                if (fragmentArgs.mode == 3) 3 else 0,
                0
            )
        )
        _viewModel.setQuranFragmentArgs(fragmentArgs)
    }

    override fun onResume() {
        super.onResume()
        _viewModel.onResumeView()
    }

    /**
     * Missing extras fall back to defaults: mode 1, sura 1, aye 1, a null page list, id and type
     * −1, and an empty search word. The sura is clamped, for example 0 becomes 1 and 120 becomes
     * 114, while the aye is taken as given.
     */
    private fun readArgs(bundle: Bundle): QuranFragmentArgs = QuranFragmentArgs(
        mode = bundle.getInt(KEY_MODE, 1),
        sura = bundle.getInt(KEY_SURE, 1).coerceIn(1, 114),
        aya = bundle.getInt(KEY_AYE, 1),
        pageList = bundle.getIntArray(KEY_ARRAY),
        isPlay = bundle.getBoolean(KEY_PLAY, false),
        sureTelralor = bundle.getInt(KEY_TELRALOR_SURE, 0),
        ayeTelralor = bundle.getInt(KEY_TELRALOR_AYE, 0),
        telralorId = bundle.getInt(KEY_TELRALOR_ID, -1),
        telralorMode = bundle.getInt(KEY_TELRALOR_TYPE, -1),
        searchWord = bundle.getString(KEY_SEARCH_WORD) ?: "",
    )

    private fun setupObservers() = with(_viewModel) {
        // A null size is ignored. Each non-null size runs initViewPager, which sets a new adapter.
        viewPagerSize.observe(viewLifecycleOwner) { size -> size?.let { ViewPagerInitHandler(this@FontQuranFragment)(it) } }
        // Launched in lifecycleScope because setCurrentPageDelayed suspends. Each index pushed
        // starts its own coroutine.
        viewPagerState.observe(viewLifecycleOwner) { index ->
            lifecycleScope.launch { setCurrentPageDelayed(index) }
        }
        infoBarUiState.observe(viewLifecycleOwner) { state ->
            state?.let { InfoBarNavigationHandler(this@FontQuranFragment)(it) }
        }
        autoScrollStatusChange.observe(viewLifecycleOwner, ObserverFunctionWrapper(AutoScrollHandler(this@FontQuranFragment)))
        doubleTapUiState.observe(viewLifecycleOwner, ObserverFunctionWrapper(DoubleTapHandler(this@FontQuranFragment)))
        pageAyeIndex.observe(viewLifecycleOwner, ObserverFunctionWrapper(PageAyeIndexHandler(this@FontQuranFragment)))
        remindData.observe(viewLifecycleOwner, ObserverFunctionWrapper(RemindHandler(this@FontQuranFragment)))
        playerSettingUiState.observe(viewLifecycleOwner, ObserverFunctionWrapper(PlaySoundHandler(this@FontQuranFragment)))
        uiState.observe(viewLifecycleOwner, ObserverFunctionWrapper(QuranUiDataHandler(this@FontQuranFragment)))
        onTouchEvent.observe(viewLifecycleOwner) {
            // A single tap on a verse leaves full screen.
            if (isFullScreen) setFullScreen(false)
        }
        // Only an explicit true finishes the activity; false and null do nothing.
        finishActivity.observe(viewLifecycleOwner) { finish ->
            if (finish == true) requireActivity().finish()
        }
    }

    private fun setupClickListeners() {
        val content = binding.includeViewPagerContent
        content.actionUndoFullscreen.setOnClickListener(FontQuranActionClickListener(this, 0))
        with(content.toolbar) {
            actionDrawerMenu.setOnClickListener(MultiScreenClickListener(this@FontQuranFragment, 0))
            actionAutomateMove.setOnClickListener(FontQuranClickListener(this@FontQuranFragment, 0))
            actionLastReview.setOnClickListener(FontQuranClickListener(this@FontQuranFragment, 2))
            actionMore.setOnClickListener(FontQuranActionClickListener(this@FontQuranFragment, 1))
        }
        with(content.infoPanel) {
            // The four info items share one handler, which tells them apart by comparing the
            // clicked view with each item.
            listOf(actionInfoSelectPage, actionInfoSelectJoz, actionInfoSelectHezb, actionInfoSelectAyeh).forEach {
                it.setOnClickListener { view -> onNavigationSureAyeClick(this@FontQuranFragment, view) }
            }
        }
        with(binding.navigationDrawerRight) {
            navigationItemTranslate.setOnClickListener(FontQuranSecondaryClickListener(this@FontQuranFragment, 0))
            navigationItemTafsir.setOnClickListener(FontQuranSecondaryClickListener(this@FontQuranFragment, 1))
            navigationItemSupport.setOnClickListener(FontQuranClickListener(this@FontQuranFragment, 1))
            navigationItemDisplaySetting.setOnClickListener { onDisplaySettingMenuClick(this@FontQuranFragment, it) }
            navigationItemFullScreen.setOnClickListener { onFullScreenMenuClick(this@FontQuranFragment, it) }
            navigationItemRemind.setOnClickListener { onRemindMenuClick(this@FontQuranFragment, it) }
            navigationItemRotate.setOnClickListener { onRotateMenuClick(this@FontQuranFragment, it) }
            navigationItemSignHelp.setOnClickListener { onSignHelpMenuClick(this@FontQuranFragment, it) }
            navigationItemTeachTajvid.setOnClickListener { onTajweedMenuClick(this@FontQuranFragment, it) }
        }
    }

    // region called by the handler classes

    fun initViewPager(size: Int) {
        val viewPager = binding.includeViewPagerContent.viewPagerQuran
        // Pages run right to left like the printed mushaf.
        viewPager.layoutDirection = View.LAYOUT_DIRECTION_RTL
        // Pages are child fragments tied to this fragment's view lifecycle, so they go away with
        // the view.
        viewPager.adapter = FontQuranPagerAdapter(size, childFragmentManager, viewLifecycleOwner.lifecycle)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Every page change is reported, so the view model can update the info bar and
                // page data it pushes back.
                _viewModel.setViewPagerCurrentIndex(position)
            }
        })
        // Called after the adapter is set, so the pager has pages to move to.
        _viewModel.swipeToInitialPage()
    }

    fun setQuranUiData(uiData: FontQuranPageScreenState) {
        // waitUntilPageChange polls this value, so it must be replaced before the suspended
        // waiters can continue.
        pageUiData = uiData
        lifecycleScope.launch { loadSurahNames() }
    }

    fun getAllSurahNameInPage() {
        // The toolbar shows the names of the suras on the page, e.g. "الفلق - الناس".
        val suras = pageUiData.guranData.map { it.sureNumber }.distinct()
        // The title needs requireContext, which throws once the fragment is detached, and an empty
        // page leaves the old title in place.
        if (suras.isEmpty() || !isAdded) return
        val title = suras.joinToString(" - ") { GlobalFunction.getSureName(requireContext(), it) }
        binding.includeViewPagerContent.toolbar.actionBarTitleText.text = title
    }

    fun updateInfoBarAndManageNavigationSureAye(infoBarState: InfoBarUiState) {
        // The info bar also moves the current sura and aye, which later feed back-press saving,
        // reminders and the reader intents.
        currentSureNumber = infoBarState.sura
        currentAyeNumber = infoBarState.aya
        with(binding.includeViewPagerContent.infoPanel) {
            infoSelectPageText.text = infoBarState.page.toString()
            infoSelectJozText.text = infoBarState.juz.toString()
            // The hezb is not taken from the state; JozoHezbManager derives it from the sura and
            // aye.
            infoSelectHezbText.text = JozoHezbManager.getHezbNumber(infoBarState.sura, infoBarState.aya).toString()
            infoSelectAyehText.text = infoBarState.aya.toString()
        }
    }

    fun updatePageAyeIndex(pageAyeIndex: PageAyeIndex?) {
        this.pageAyeIndex = pageAyeIndex
    }

    fun setAutoScrollChanged(isChanged: Boolean) {
        isAutoScroll = isChanged
        // The selected state marks the toolbar icon as on while auto scroll runs.
        binding.includeViewPagerContent.toolbar.actionAutomateMove.isSelected = isChanged
    }

    fun manageDoubleTap(cellState: CellState?) {
        cellState ?: return
        // In this reader, CellState.row is the sura and column is the aye.
        currentSureNumber = cellState.row
        currentAyeNumber = cellState.column
        // A double tap starts recitation from the tapped aye.
        lifecycleScope.launch { configurationPlayingAye(cellState.row, cellState.column) }
    }

    fun preparePlaySound(playerState: DrawQuranViewModel.PlayerSettingUiState) {
        playerSetting = playerState
    }

    fun manageRemind(reminders: Array<ReminderModel>) {
        // An empty array is the cleared event.
        if (reminders.isEmpty() || !isAdded) return
        // The event is cleared before the sheet is shown. An empty array then reaches this method
        // again and returns at the check above, so the same reminders are not shown twice.
        _viewModel.clearRemindEvent()
        val sheet = BookmarkBottomSheet(this, FontLoader.getIranSansLight())
        sheet.setData(getString(R.string.reminds), ArrayList(reminders.toList()), 2)
        sheet.show(childFragmentManager, "")
    }

    /** Waits (up to two seconds) until the loaded page holds the item at index. */
    suspend fun waitUntilPageChange(index: Int) {
        // Example: index 5 with 3 items loaded polls every 50 ms until at least 6 items exist, or
        // gives up after 2000 ms (about 40 polls). On timeout the method simply returns.
        withTimeoutOrNull(2000) {
            while (pageUiData.guranData.size <= index) delay(50)
        }
    }
    // endregion

    // region BookmarkBottomSheet.RemindDialogListener
    override fun dialogRemindConfirmPressed(reminderItems: ArrayList<ReminderModel>) {
        // The reminder is for the aye the info bar currently shows, passed as both the second and
        // the third value of the CellState.
        _viewModel.saveNewQuranRemind(CellState(currentSureNumber, currentAyeNumber, currentAyeNumber), reminderItems)
    }

    override fun dialogRemindBackPressed() = Unit
    // endregion

    fun onBackPressed() {
        // A back press undoes full screen first, then closes the end drawer, and only then leaves
        // the screen.
        when {
            isFullScreen -> setFullScreen(false)
            binding.drawerLayout.isDrawerOpen(GravityCompat.END) -> binding.drawerLayout.closeDrawer(GravityCompat.END)
            else -> {
                // The last view is saved before both branches, so it is kept whether or not a
                // reading plan is open.
                _viewModel.saveManualLastViewQuran(currentSureNumber, currentAyeNumber)
                // A reading plan asks whether to save the last read aye before leaving.
                if (fragmentArgs.telralorId > 0) _viewModel.saveLastAyeReadInTelralor()
                else requireActivity().finish()
            }
        }
    }

    private fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
        with(binding.includeViewPagerContent) {
            val barsVisibility = if (fullScreen) View.GONE else View.VISIBLE
            toolbar.root.visibility = barsVisibility
            infoPanel.root.visibility = barsVisibility
            // In full screen, the undo button is the visible way back besides the back press and a
            // tap.
            actionUndoFullscreen.visibility = if (fullScreen) View.VISIBLE else View.GONE
        }
    }

    private fun closeDrawer() {
        binding.drawerLayout.closeDrawer(GravityCompat.END)
    }

    private fun openQuickSettings() {
        // The two listeners differ in what they re-read. A sound change re-reads the player state
        // and a display change re-reads the display state. Their onOpenSetting calls pass the two
        // flags in opposite positions.
        quickBottomSheet = QuickSettingBottomSheet.newInstance(
            QuickSettingBottomSheet.QuickSettingType.QURAN,
            object : SoundSettingListener {
                override fun onSettingChanged() = _viewModel.readPlayerQuranSettingUiState(true, false)
                override fun onOpenSetting() {
                    _viewModel.updateUserIsOpeningSetting(false, true)
                    quickBottomSheet?.dismiss()
                }
            },
            object : DisplaySettingListener {
                override fun onSettingChanged() = _viewModel.readQuranSettingUiState(true, false)
                override fun onOpenSetting() {
                    _viewModel.updateUserIsOpeningSetting(true, false)
                    quickBottomSheet?.dismiss()
                }
            },
            currentSureNumber
        )
        quickBottomSheet?.show(childFragmentManager, null)
    }

    /**
     * Each target screen gets the current sura and aye under its own extra keys.
     */
    private fun readerIntent(target: Class<*>, sureKey: String, ayeKey: String): Intent =
        Intent(requireContext(), target)
            .putExtra(sureKey, currentSureNumber)
            .putExtra(ayeKey, currentAyeNumber)

    companion object {
        // newInstance writes these keys and readArgs reads them, so both must use the same
        // constants.
        private const val KEY_SURE = "current"
        private const val KEY_AYE = "aye"
        private const val KEY_MODE = "mode"
        private const val KEY_PLAY = "isPlay"
        private const val KEY_ARRAY = "arrayList"
        private const val KEY_SEARCH_WORD = "searchWord"
        private const val KEY_TELRALOR_ID = "telralorID"
        private const val KEY_TELRALOR_TYPE = "telralorType"
        private const val KEY_TELRALOR_SURE = "sureTelralor"
        private const val KEY_TELRALOR_AYE = "ayeTelralor"

        @JvmStatic
        fun newInstance(
            mode: Int,
            sureNumber: Int,
            ayeNumber: Int,
            arrayListIndex: IntArray?,
            isPlay: Boolean,
            lastTelralorSure: Int,
            lastTelralorAye: Int,
            telralorID: Int,
            telralorType: Int,
            searchWord: String,
        ): FontQuranFragment = FontQuranFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_MODE, mode)
                putInt(KEY_SURE, sureNumber)
                putInt(KEY_AYE, ayeNumber)
                // A null array is stored as is, and readArgs then returns a null page list.
                putIntArray(KEY_ARRAY, arrayListIndex)
                putBoolean(KEY_PLAY, isPlay)
                putInt(KEY_TELRALOR_SURE, lastTelralorSure)
                putInt(KEY_TELRALOR_AYE, lastTelralorAye)
                putInt(KEY_TELRALOR_ID, telralorID)
                putInt(KEY_TELRALOR_TYPE, telralorType)
                putString(KEY_SEARCH_WORD, searchWord)
            }
        }

        // region click handlers (also reached through the shared click dispatchers)

        @JvmStatic
        fun onDrawerMenuClick(fragment: FontQuranFragment, view: View?) {
            val drawer = fragment.binding.drawerLayout
            // Toggles the end drawer: it closes when open and opens when closed.
            if (drawer.isDrawerOpen(GravityCompat.END)) drawer.closeDrawer(GravityCompat.END)
            else drawer.openDrawer(GravityCompat.END)
        }

        @JvmStatic
        fun onActionButtonClick(fragment: FontQuranFragment, view: View?) = fragment.openQuickSettings()

        @JvmStatic
        fun onUndoFullscreenClick(fragment: FontQuranFragment, view: View?) = fragment.setFullScreen(false)

        @JvmStatic
        fun onFullScreenMenuClick(fragment: FontQuranFragment, view: View?) {
            fragment.closeDrawer()
            fragment.setFullScreen(true)
        }

        @JvmStatic
        fun onAutoScrollIconClick(fragment: FontQuranFragment, view: View?) =
            fragment._viewModel.changeAutoScrollStatus(!fragment.isAutoScroll)

        @JvmStatic
        fun onLastVisitClick(fragment: FontQuranFragment, view: View?) {
            // The view model moves the pager; the fragment itself does nothing here.
            fragment._viewModel.gotoLastPositionOfPage()
        }

        @JvmStatic
        fun onSupportMenuClick(fragment: FontQuranFragment, view: View?) {
            fragment.closeDrawer()
            fragment.startActivity(Intent(fragment.requireContext(), SupportActivity::class.java))
        }

        @JvmStatic
        fun onTranslateMenuClick(fragment: FontQuranFragment, view: View?) {
            fragment.closeDrawer()
            fragment.startActivity(
                fragment.readerIntent(TranslateActivity::class.java, TranslateActivity.KEY_SURE, TranslateActivity.KEY_AYE)
            )
        }

        /** The tafsir item of the drawer. */
        @JvmStatic
        fun onPrayTimeClick(fragment: FontQuranFragment, view: View?) {
            fragment.closeDrawer()
            fragment.startActivity(
                fragment.readerIntent(TafsirActivity::class.java, TafsirActivity.KEY_SURE, TafsirActivity.KEY_AYE)
            )
        }

        @JvmStatic
        fun onTajweedMenuClick(fragment: FontQuranFragment, view: View?) {
            fragment.closeDrawer()
            fragment.startActivity(Intent(fragment.requireContext(), TajweedScreenActivity::class.java))
        }

        @JvmStatic
        fun onRemindMenuClick(fragment: FontQuranFragment, view: View?) {
            fragment.closeDrawer()
            fragment._viewModel.prepareDataForeRemindDialog(
                CellState(fragment.currentSureNumber, fragment.currentAyeNumber, fragment.currentAyeNumber)
            )
        }

        @JvmStatic
        fun onRotateMenuClick(fragment: FontQuranFragment, view: View?) {
            fragment.closeDrawer()
            val activity = fragment.requireActivity()
            // Only landscape turns into portrait. Portrait and any other value, including
            // unspecified, turn into landscape.
            activity.requestedOrientation =
                if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        @JvmStatic
        fun onDisplaySettingMenuClick(fragment: FontQuranFragment, view: View?) {
            fragment.closeDrawer()
            fragment.openQuickSettings()
        }

        /** The sign-guide item: the guide screen, as the drawn reader's right menu opens it. */
        @JvmStatic
        fun onSignHelpMenuClick(fragment: FontQuranFragment, view: View?) {
            fragment.closeDrawer()
            fragment.startActivity(Intent(fragment.requireContext(), ElamatActivity::class.java))
        }

        /** Info bar: go to a page (1), juz (2), hezb (3) or aye of the current sura (4). */
        @JvmStatic
        fun onNavigationSureAyeClick(fragment: FontQuranFragment, view: View?) {
            val panel = fragment.binding.includeViewPagerContent.infoPanel
            val dialog = GotoDialog(fragment.requireActivity())
            // The type is chosen by the clicked view. The page item, and any view that matches
            // none of the others, gives 1.
            dialog.gotoType = when (view) {
                panel.actionInfoSelectJoz -> 2
                panel.actionInfoSelectHezb -> 3
                panel.actionInfoSelectAyeh -> 4
                else -> 1
            }
            dialog.baseIndex = fragment.currentSureNumber
            // Only the aye type starts at the current aye; the page, juz and hezb types start at
            // 1.
            dialog.number = when (dialog.gotoType) {
                4 -> fragment.currentAyeNumber
                else -> 1
            }
            dialog.listener = object : GotoDialog.GotoListener {
                override fun okPressGoto(surahNumber: Int, startPageNumber: Int, pageNumber: Int, gotoType: Int) {
                    // Only the sura and the start page reach the view model; pageNumber and
                    // gotoType are not used here.
                    fragment._viewModel.manageGotoSure(surahNumber, startPageNumber, FontQuranSharedViewModel.GOTO_MODE)
                }

                override fun cancelPressGoto() = Unit
            }
            // Building the dialog shows it (BaseDialog.onCreateDialog), as QuranToolbar does.
            dialog.onCreateDialog()
        }

        @JvmStatic
        fun onPlayerPanelToggled(fragment: FontQuranFragment, visible: Boolean) {
            // The panel is removed from the layout (GONE) rather than hidden, so it takes no space
            // while closed.
            fragment.binding.includeViewPagerContent.playPanel.root.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /** A playback setting changed elsewhere (settings screen). */
        @JvmStatic
        fun onPlaySoundSettingUpdate(fragment: FontQuranFragment, message: StringPair?) =
            fragment._viewModel.readPlayerQuranSettingUiState(true, false)
        // endregion
    }
}
