/*
 * Shows tafsir commentary in a ViewPager whose pages are groups of ayah numbers, with
 * ReviewCommentHtml rendering the selected group into a WebView. onCreateView runs initClass,
 * which builds the collaborators, turns the arguments into pageIndex and currentIndex, creates the
 * pager, and then runs the storage-permission check. That check ends in manageShowTafsir, which
 * either shows the chosen tafsir, offers a list of downloaded ones, or asks the user to download
 * one. Page changes, tafsir switches and the delayed first load all finish in setScrollview, which
 * restyles the current page view and updates the header. Two local broadcast receivers handle
 * async results: one saves the reading position after the WebView runs its scroll script, and one
 * switches tafsir when a type-3 download finishes.
 */
package com.prilavel.quranShow.tafsir.ui.htmlTafsir

import com.prilavel.hablolmatin.R

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.animation.PlayerViewAnimator
import app.animation.QuranDataRepository
import app.config2.AppConfigRepository
import app.config4.FontConfig
import app.config4.GlobalFunction
import app.directory.SelectDirectoryLauncher
import directorybus.DirectoryObservable
import app.event.bus.EventBus
import app.layout.CellState
import app.permission.request.PermissionChecker
import app.permission.request.PermissionRequest
import allfiles.AllFilesPermissionRequest
import allfiles.PermissionType
import app.quran.jump.QuranToolbar
import app.reading.state.ReadingState
import io.reactivex.rxjava3.disposables.Disposable
import app.storage.ContentItem
import app.storage.ContentStore
import app.subscription.SubscriptionManager
import app.text.arabic.BackgroundColorIndex
import dialog.InfoDialog
import app.util.data.IndexedIntBuffer
import com.prilavel.customwidget.CustomViewPager
import com.prilavel.core.dialog.ListDialog
import com.prilavel.quranShow.tafsir.ui.TafsirActivity
import com.prilavel.setting.pref.AppPreferences
import java.util.Locale
import java.util.Objects

/**
 * Implements the toolbar, full-screen, menu, info-bar, gesture and list-dialog callback
 * interfaces, so each collaborator built in preparePublicVar calls straight back into this
 * fragment.
 */
class CommentHtmlFragment : BaseHiltFragment(), View.OnTouchListener, ToolbarController.ToolbarActions,
    ToolbarController.FullScreenActions, TafsirMenuController.TafsirMenuCallbacks,
    QuranToolbar.PositionListener, CommentGestureListener.SingleTapListener, ListDialog.SelectOptionListener {

    //**************************************************
    //         manage var init
    //**************************************************
    private var currentIndex: Int = 0
    /**
     * Mode read by remindIDReceiver. The value 3 is set on back press and saves tafsir view
     * settings and then finishes the activity. The value 2 is set by manageLastView and shows a
     * toast and saves the user tafsir view.
     */
    private var remindStatus: Int = 0
    /**
     * Comes from the "lastPositionView" argument, defaulting to -1, and is handed to
     * ReviewCommentHtml.Prepare for the first load.
     */
    private var LastViewID: Int = 0
    /**
     * Taken from the arguments at start. onBackPressed overwrites it, and SureNum, with the
     * position ReviewCommentHtml currently reports.
     */
    private var AyeNumber: Int = 1
    private var SureNum: Int = 1
    /**
     * Starts as languageConfig.currentTafsir. The list dialog, the download receiver and
     * manageChangeTafsir each replace it.
     */
    private var tafsirCurrentID: Int = 0
    /**
     * Nullable in type, but it is created in preparePublicVar before any other use, and most
     * callers dereference it with !!.
     */
    private var reviewComment: ReviewCommentHtml? = null
    private lateinit var myPager: CustomViewPager
    /**
     * One IndexedIntBuffer per pager page, whose values are the ayah numbers on that page; in
     * search mode each page holds a single number. Its size is the adapter's page count.
     */
    private var pageIndex: Array<IndexedIntBuffer> = arrayOf()

    //fields
    private var scrollYPos: Int = 0
    private var isSearchClass: Boolean = false
    private lateinit var manageNavigation: TafsirMenuController
    private lateinit var manageQuranInfoBar: QuranToolbar
    private lateinit var manageQuranAnimation: PlayerViewAnimator
    /**
     * Tracks whether the animated views are currently shown by a tap while the toolbar is hidden;
     * each tap flips it.
     */
    private var isFullScreenModeSingleTap: Boolean = false
    private lateinit var manageQuranToolbar: ToolbarController

    protected lateinit var currView: View
    private lateinit var getPreference: AppPreferences
    private lateinit var inflater: LayoutInflater
    protected lateinit var mContext: Context
    private lateinit var pagerComment: FragmentActivity
    private lateinit var gesturedetector: GestureDetector
    private lateinit var contentInfo: ContentStore
    /**
     * Filled by manageShowTafsir in the same order as the list dialog options, so a selected index
     * maps directly to an item here.
     */
    private val contentDownloaded = ArrayList<ContentItem>()
    protected var isActive: Boolean = false
    /**
     * Shared by both permission observers; only the most recent subscription is kept here and
     * disposed by disposeObserver.
     */
    private var disposable: Disposable? = null
    private var disposableDirect: Disposable? = null

    lateinit var infoDialog: InfoDialog

    lateinit var appConfigRepository: AppConfigRepository

    /**
     * Both fields are written by showMessageDownload. When downloadFromNavigationMenu is true,
     * onResume skips unregistering the download receiver and re-checking permission.
     */
    private var contentIdForDownload: Int = 0
    private var downloadFromNavigationMenu: Boolean = false

    //**************************************************
    //         manage fragments
    //**************************************************

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): CommentHtmlFragment {
            val fragment = CommentHtmlFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    //**************************************************
    //         manage fragments
    //**************************************************

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        isActive = true
    }

    override fun onDetach() {
        super.onDetach()

        isActive = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout must be inflated into currView before initClass, because the controllers
        // built there look up their views inside it.
        appConfigRepository = AppConfigRepository.getInstance()

        currView = inflater.inflate(R.layout.fragment_comment_html, container, false)

        pagerComment = requireActivity()

        mContext = requireContext()

        initClass()

        return currView
    }

    override fun onResume() {
        super.onResume()
        // Coming back from another screen re-runs the permission check, which reaches
        // manageShowTafsir again, so a tafsir downloaded meanwhile is picked up.
        if (!downloadFromNavigationMenu){
            unRegisterDownloadReviver()
            checkStoragePermission()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances registerDownloadReceiver; the remind receiver unregisters itself when it fires.
        unRegisterDownloadReviver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both Rx subscriptions may still be pending if the permission or directory flow never
        // finished.
        disposeDirectObserver()
        disposeObserver()
    }

    //**************************************************
    //         main method
    //**************************************************

    private fun initClass() {
        // Order matters: preparePublicVar sets mContext-based helpers and tafsirCurrentID, which
        // managePageIndex needs. prepareBundle fills pageIndex and currentIndex, which the pager's
        // adapter count and start item need.
        preparePublicVar()

        prepareBundle()

        prepareViewPager()

        checkStoragePermission()

        // Independently of the chosen tafsir, if content 611 of type 3 is not fully present, the
        // download alert is shown in its navigation-menu form.
        if(!contentInfo.isFullyDownloaded(611, 3))
            showMessageDownload(611)
    }

    private fun preparePublicVar() {
        pagerComment = requireActivity()

        inflater =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        getPreference = AppPreferences.getInstance(mContext)

        contentInfo = ContentStore.getInstance(mContext)
        // The view model is scoped to this fragment and handed to ReviewCommentHtml, which does
        // the actual content loading.
        val viewModel = ViewModelProvider(this)[CommentHtmlViewModel::class.java]

        reviewComment = ReviewCommentHtml(mContext)
        reviewComment!!.setViewModel(viewModel)

        // The fragment registers as both the toolbar action host and the full-screen host, so
        // toolbar buttons land in the overrides below.
        manageQuranToolbar = ToolbarController(mContext, pagerComment, currView).apply {
            commentFragment = this@CommentHtmlFragment
            fullScreenHost = this@CommentHtmlFragment
        }

        manageQuranInfoBar = QuranToolbar(mContext, currView, 3, pagerComment)
        // Position picks from the info bar arrive in changeQuranInfoBarPosition.
        manageQuranInfoBar.listener = this

        manageQuranAnimation = PlayerViewAnimator(mContext, currView)

        manageNavigation = TafsirMenuController(requireActivity(), pagerComment, currView, this, this)
        manageNavigation.initView()

        tafsirCurrentID = appConfigRepository.languageConfig.currentTafsir

        // Single taps detected here come back through gestureDetectorSingleTapUp; onTouch feeds
        // events in.
        gesturedetector = GestureDetector(mContext, CommentGestureListener(this))
    }

    private fun prepareViewPager() {

        val viewPagerAdapter = CommentPagerAdapter()

        myPager = currView.findViewById(R.id.negar_viewpager_pager)
        myPager.apply {
            adapter = viewPagerAdapter
            // The start item is set before the listener is added, so onPageSelected does not fire
            // for it; the first page content comes instead from prepareCommentText.
            currentItem = currentIndex
            addOnPageChangeListener(MyOnPageChangeListener)
        }
    }

    private val MyOnPageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {

                currentIndex = position

                // Only the first ayah number of the page is passed on. This NewPage call omits the
                // tafsir id that prepareCommentText and manageChangeTafsir pass.
                val page = pageIndex[currentIndex]

                reviewComment!!.NewPage(
                    page.values[0],
                    getPreference.getNightMode()
                )

                // Restyling and rebinding must follow NewPage, because the page view for the new
                // position is looked up only now.
                setScrollview()
            }
        }

    //**************************************************
    //         method
    //**************************************************

    private fun drawHeader() {
        // getRealPage is used as the ayah index throughout this class, both for the header and for
        // saved positions.
        val sureIndex = reviewComment!!.getSure()
        val ayeIndex = reviewComment!!.getRealPage()
        manageQuranInfoBar.updatePosition(sureIndex, ayeIndex)

        manageQuranToolbar.drawHeader(sureIndex)
    }

    private fun setScrollview() {
        // setObject binds ReviewCommentHtml to the page view after its buttons are styled.
        // rootView keeps the toolbar pointed at the same view.
        val viewView = getCurrentView()

        manageFullScreenPage(viewView)
        manageNightMode(viewView)
        reviewComment!!.setObject(viewView)
        manageQuranToolbar.rootView = viewView

        drawHeader()
    }

    //**************************************************
    //         prepare argument
    //**************************************************

    private fun prepareBundle() {
        manageExtra()
    }

    private fun manageExtra() {
        val bundle = arguments
        Objects.requireNonNull(bundle)
        // Defaults are applied when keys are absent: ayah 1, min 1, max 114, current_page falls
        // back to min, and sure falls back to min as well.
        AyeNumber = bundle!!.getInt("aye", 1)

        val pageMin =
            bundle.getInt("min", 1)
        val pageMax =
            bundle.getInt("max", 114)
        currentIndex =
            bundle.getInt("current_page", pageMin)
        SureNum = bundle.getInt("sure", pageMin)
        isSearchClass = bundle.getBoolean("isSearch", false)

        //for restore position
        LastViewID = bundle.getInt("lastPositionView", -1)

        managePageIndex(pageMax, pageMin, currentIndex, AyeNumber)

    }

    private fun managePageIndex(
        pageMax: Int,
        pageMin: Int,
        currItem: Int,
        AyeNumber: Int
    ) {
        // In search mode pages are numbered from pageMin to pageMax in descending pager order. For
        // min=1 and max=5 there are 5 pages: index 4 holds 1 and index 0 holds 5. Moving forward
        // therefore decrements the index, matching moveScrollView and isLastPage.
        if (isSearchClass) {
            pageIndex = Array(pageMax - pageMin + 1) { IndexedIntBuffer() }
            var j = 0
            for (i in pageIndex.size - 1 downTo 0) {
                pageIndex[i].values = intArrayOf(pageMin + j)
                j++
            }

            // If currItem is on no page, currentIndex keeps the current_page value read from the
            // arguments.
            setCurrentIndex(currItem)
        } else {
            //for other
            pageIndex =
                QuranDataRepository.getInstance(mContext).getAyahRanges(tafsirCurrentID, 3, SureNum)
            setCurrentIndex(AyeNumber)
        }
    }

    //**************************************************
    //         UI
    //**************************************************

    private fun getCurrentView(): View {
        // instantiateItem tags each page with its position string. If that page has not been
        // created yet, a fresh unattached view is returned, so callers still get a non-null view.
        var v = myPager.findViewWithTag<View>("" + currentIndex)
        if (v == null)
            v = inflater.inflate(R.layout.simple_pager_item, null)
        return v
    }

    private fun manageNightMode(curriew: View) {
        val nightMode = getPreference.getNightMode()

        val dayBackgroundColors =
            resources.getIntArray(R.array.backgroundDayColor)
        val nightBackgroundColors =
            resources.getIntArray(R.array.backgroundNightColor)
        val lyt = currView.findViewById<View>(R.id.layout_frame_comment_html)
        // The frame background uses the EVEN index of the day or night color array, picked by the
        // stored night mode.
        lyt.setBackgroundColor(if (nightMode) nightBackgroundColors[BackgroundColorIndex.EVEN_BACKGROUND_COLOR_INDEX.key] else dayBackgroundColors[BackgroundColorIndex.EVEN_BACKGROUND_COLOR_INDEX.key])

        val icon = intArrayOf(
            R.id.negesh_btn,
            R.id.setting_btn, R.id.naviagation_tafsir_btn
        )
        val button = arrayOfNulls<View>(icon.size)
        for (i in icon.indices)
            // Each of the three ids must exist in the page view, since the loops below dereference
            // with !!.
            button[i] = curriew.findViewById(icon[i])

        if (nightMode) {
            // In night mode the gray drawables are applied, otherwise the green ones, matched to
            // buttons by array position.
            val dayImg = intArrayOf(
                R.drawable.gray_round_toolbar,
                R.drawable.gray_selector_setting,
                R.drawable.gray_selector_comment_night
            )
            for (i in icon.indices)
                button[i]!!.setBackgroundResource(dayImg[i])
        } else {
            val nightImg = intArrayOf(
                R.drawable.green_round_toolbar,
                R.drawable.green_selector_setting,
                R.drawable.green_selector_comment_day
            )
            for (i in icon.indices)
                button[i]!!.setBackgroundResource(nightImg[i])
        }
    }

    private fun manageFullScreenPage(curriew: View) {

        // While the toolbar is hidden, the three page buttons are GONE; otherwise they are
        // VISIBLE.
        val mode = manageQuranToolbar.isToolbarHidden

        val icon =
            intArrayOf(R.id.negesh_btn, R.id.setting_btn, R.id.fullscreen_btn)
        val button = arrayOfNulls<View>(icon.size)
        for (i in icon.indices) {
            button[i] = curriew.findViewById(icon[i])
            if (mode)
                button[i]!!.visibility = View.GONE
            else
                button[i]!!.visibility = View.VISIBLE
        }
    }

    private fun showContent() {
        prepareCommentText()
    }

    private fun setCurrentIndex(currItem: Int) {
        // Linear scan that picks the first page whose values contain currItem. For pages
        // [[1,2,3],[4,5]] and currItem 5, currentIndex becomes 1. If nothing matches, currentIndex
        // is left unchanged.
        var i = 0
        var isFind = false
        while (!isFind && i < pageIndex.size) {
            val closePage = pageIndex[i]
            for (j in closePage.values.indices) {
                if (currItem == closePage.values[j]) {
                    isFind = true
                    currentIndex = i
                    break
                }
            }
            i++
        }
    }

    private fun getStoragePermission() {

        // From API 30 the all-files-access settings screen is used; below it the runtime
        // WRITE_EXTERNAL_STORAGE request is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidGreaterThan10()
        } else {
            requestStoragePermissionForAndroidBellow11()
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private fun requestStoragePermissionForAndroidGreaterThan10() {
        // The observer is subscribed before launch so the result event cannot arrive before anyone
        // listens.
        observerGetSettingPermission()

        AllFilesPermissionRequest().apply {
            context = mContext
            action =
                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
            title = mContext.getString(R.string.needAccessStoragePermission)
            message = mContext.getString(R.string.descripAllFileAccess)
            buttonText = mContext.getString(R.string.goToSetting)
            iconRes =
                if (Locale.getDefault().language.equals("fa", ignoreCase = true)
                ) R.drawable.ic_setting_perm_storage else R.drawable.ic_setting_perm_storage_en
            type = PermissionType.STORAGE
            cancelText = getString(R.string.withoutpermission)
        }.launch()
    }

    fun onBackPressed() {
        // A back press with text selected only clears the selection, so the screen stays open.
        if (reviewComment != null && reviewComment!!.isTextSelected) {
            reviewComment!!.clearSelection()
        } else {
            manageQuranToolbar.cancelAutoScroll()
            AyeNumber = reviewComment!!.getRealPage()
            SureNum = reviewComment!!.getSure()
            // Status 3 makes the remind receiver save the position and close the activity once the
            // WebView reports it.
            remindStatus = 3

            registerReceiver()
            calculateIDOfUserPosition()
        }
    }

    fun calculateIDOfUserPosition() {
        // Without a WebView there is no position to ask for, so the activity closes directly. The
        // receiver registered in onBackPressed then never fires.
        if (reviewComment!!.webView == null) {
            requireActivity().finish()
        } else
            reviewComment!!.webView.evaluateJavascript(
                "scroll();",
                null
            )
    }

    private fun requestStoragePermissionForAndroidBellow11() {
        observerGetPermission()

        PermissionRequest().apply {
            context = mContext
            permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            explanation = getString(R.string.needAccessStoragePermission)
            message = getString(R.string.informStoragePermission)
            neverAskAgainMessage = getString(R.string.sen_android_informStoragePermission)
            setNeverAskButtons(getString(R.string.r_l_ok), "setting_action", getString(R.string.org_ok), "")
            // Request code 200 is the position observerGetPermission checks for a grant.
            requestCode = 200
        }.launch()
    }

    private fun observerGetPermission() {
        disposable = SubscriptionManager.getInstance().subscribe { subState: ReadingState ->
            if (subState.position == 200 && subState.isEnabled) {
                disposeObserver()
                manageContentFolder()
            } else {
                val label = subState.label
                when (subState.index) {
                    1 -> if (label == "backPress" || label == "left") {
                        disposeObserver()
                        finish()
                    }

                    0, 2 -> if (label == "right" || label == "backPress") {
                        disposeObserver()
                        finish()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun observerGetSettingPermission() {
        disposable = EventBus.getInstance().subscribe { pair -> val (first, second) = pair.first to pair.second
            // Only events whose second value is "denied" are acted on. Among those, a first value
            // of "granted" continues to the folder step, and anything else closes the activity.
            if (second == "denied") {
                if (first == "granted") {
                    disposeObserver()
                    manageContentFolder()
                } else {
                    disposeObserver()
                    finish()
                }
            }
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

    private fun manageContentFolder() {
        // As with the permission observers, the directory result subscription is made before the
        // picker is started.
        observerSdPermission()

        SelectDirectoryLauncher().apply {
            context = mContext
            action = "searchAndSelectDirect"
        }.startSelectDirectory()

    }

    private fun observerSdPermission() {
        // The subscription is disposed after the first event of any label, but only the
        // "searchAndSelectDirect" label goes on to show the tafsir.
        disposableDirect = DirectoryObservable.getInstance().subscribe { pair -> val second = pair.label
            if (second.equals("searchAndSelectDirect", ignoreCase = true))
                manageShowTafsir()
            disposeDirectObserver()
        }
    }

    private fun runPostScroll() {
        reviewComment!!.webView.post {
            // Steps forward by scrollStep, but jumps ahead if the user already scrolled past. For
            // example, with scrollYPos 100, a step of 5 and a current scroll of 300, the next
            // target is 300 rather than 105. The x offset is kept.
            scrollYPos += ToolbarController.scrollStep
            if (reviewComment!!.getYScrollView() > scrollYPos) {
                scrollYPos = reviewComment!!.getYScrollView()
            }
            reviewComment!!.webView.scrollTo(
                reviewComment!!.getXScrollView(),
                scrollYPos
            )
        }
    }


    override fun startAutoScroll() {
        // Seeding from the current offset keeps the first auto-scroll step from jumping back to an
        // older position.
        scrollYPos = reviewComment!!.getYScrollView()
    }

    override fun stopAutoScroll() {}

    override fun onDrawerOpening() {
        if (reviewComment != null) reviewComment!!.onDrawerOpening()
    }

    override fun onDrawerClosed() {
        if (reviewComment != null) reviewComment!!.onDrawerClosed()
    }

    override fun deActiveFullScreen() {
        // Both full-screen switches toggle the toolbar rather than setting it, so they rely on
        // being called in alternation.
        manageQuranAnimation.showAll()
        manageQuranToolbar.toggleToolbarVisibility()
    }

    override fun activeFullScreen() {
        manageQuranAnimation.hideAll()
        manageQuranToolbar.toggleToolbarVisibility()
    }

    override fun getFirstRun(): Boolean
        = false

    override fun manageLastView() {
        // Status 2 makes the receiver save the position and show a toast without closing the
        // screen.
        remindStatus = 2
        if (reviewComment!!.webView == null) return
        registerReceiver()
        calculateIDOfUserPosition()
    }

    override fun manageShowDisplaySetting() {
        manageSettingPage()
    }

    override fun manageShowSoundSetting() {
    }

    override fun manageOpenMenu() {
        manageNavigation.openNavDrawer()
    }

    override fun manageOpenSetting() {
        manageShowDisplaySetting()
    }

    override fun getSelectedText(): String? {
        return if (reviewComment != null) reviewComment!!.selectedText else null
    }

    override fun changeQuranInfoBarPosition(SurePos: Int, AyePos: Int, Top: Int, Bottom: Int) {
        if (isSearchClass) Toast.makeText(
            mContext,
            getString(R.string.forFullContent),
            Toast.LENGTH_LONG
        ).show() else {
            // In search mode a position change only shows a toast. Otherwise the pager jumps only
            // when the chosen ayah is not on the current page.
            if (!pageIndex[currentIndex].values.contains(AyePos)) {
                //just move scroll to ayeNumber
                manageGotoAye(AyePos)
            }
        }
    }

    /**
     * Reuses setCurrentIndex; if the ayah is on no page, the pager re-selects the current page.
     */
    private fun manageGotoAye(ayehNumber: Int) {
        setCurrentIndex(ayehNumber)
        myPager.setCurrentItem(currentIndex)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        reviewComment?.onConfigurationChanged(newConfig)
    }

    private fun isLastPage(): Boolean {
        // Forward movement decrements the index, so index 0 is the final page.
        return (currentIndex <= 0)
    }

    //**************************************************
    //         onTouch method
    //**************************************************

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only WebView touches outside selection mode go to the gesture detector. Returning the
        // detector's result still lets the WebView scroll when it returns false.
        return if (v === reviewComment!!.webView) {
            if (!reviewComment!!.isSelectMode) {
                gesturedetector.onTouchEvent(event)
            } else false
        } else false
    }

    //**************************************************
    //         gesture
    //**************************************************

    override fun gestureDetectorSingleTapUp() {
        // Taps matter only in full-screen mode, where they toggle the animated views without
        // changing the toolbar state.
        if (manageQuranToolbar.isToolbarHidden) handleSingleTapOnFullScreenMode()
    }

    private fun handleSingleTapOnFullScreenMode() {
        if (!isFullScreenModeSingleTap) {
            manageQuranAnimation.showAll()
            isFullScreenModeSingleTap = true
        } else {
            manageQuranAnimation.hideAll()
            isFullScreenModeSingleTap = false
        }
    }

    override fun onManageRemindClick() {
        calculateIDOfUserPosition()
    }

    override fun moveScrollView() {
        // Called by auto-scroll. At the bottom of the current text, it advances a page if one
        // remains, otherwise it stops auto-scroll. Before the bottom, it scrolls one step.
        if (reviewComment!!.getLastPage()) {

            if (!isLastPage()) {
                //stop toggle scroller
                manageQuranToolbar.toggleAutoScroll()
                //move next page
                pagerComment.runOnUiThread {
                    myPager.setCurrentItem(
                        currentIndex - 1,
                        true
                    )
                    myPager.postDelayed({
                        manageQuranToolbar.toggleAutoScroll()
                    }, 250)
                }
            } else
                manageQuranToolbar.cancelAutoScroll()
        } else {
            pagerComment.runOnUiThread {
                runPostScroll()
            }
        }
    }

    private fun finish() {
        activity?.finish()
    }

    private val remindIDReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // The receiver removes itself on the first broadcast, so each registerReceiver call
            // handles exactly one position report.
            unRegisterReviver()

            if ("remindready".equals(action, ignoreCase = true)) {
                val b = intent.extras
                // The reported scroll id defaults to -1 if the extra is missing; the extras bundle
                // itself must be present.
                val getRemindID = b!!.getInt("lastPositionView", -1)
                if (remindStatus == 3) {
                    val sureAyeIndex = getSureAyeIndex()

                    // Saved in the order sura, ayah, scroll id, tafsir id.
                    getPreference
                        .setTafsirViewSettings(
                            intArrayOf(
                                sureAyeIndex.row,
                                sureAyeIndex.column, getRemindID, tafsirCurrentID
                            )
                        )

                    //finish activity
                    pagerComment.finish()
                } else {
                    val sureAyeIndex = getSureAyeIndex()
                    val surehName = sureAyeIndex.row
                    val sureNames =
                        resources.getStringArray(R.array.quran_smalltext)
                    // Sura numbers are 1-based, so sura 2 reads entry 1. The text after the first
                    // "." is trimmed, so an entry shaped like "2. Name" yields "Name"; without a
                    // dot, indexOf gives -1 and the whole entry is used.
                    val name = sureNames[surehName - 1]
                    val persianNum = name.substring(name.indexOf(".") + 1).trim()
                    showLongToast(
                        getString(
                            R.string.remindAlarm, sureAyeIndex.column, persianNum
                        )
                    )

                    //now save somw things for automatic restore
                    val sure = sureAyeIndex.row
                    val page = sureAyeIndex.column
                    // The value stored as the scroll argument is the scroll id reported by the
                    // WebView, not a pixel offset.
                    val getScrollX = getRemindID
                    getPreference
                        .setUserTafsirView(sure, page, getScrollX, tafsirCurrentID)
                }
            }
        }
    }

    private fun prepareCommentText() {
        // The first load runs 200 ms later on the main thread. Prepare sets up sura, restore id
        // and mode, NewPage loads the page's first ayah with the current tafsir, and setScrollview
        // binds the view.
        Handler(Looper.getMainLooper()).postDelayed({
            reviewComment!!.Prepare(
                pageIndex[currentIndex].values[0],
                SureNum,
                LastViewID,
                isSearchClass
            )
            reviewComment!!.NewPage(
                pageIndex[currentIndex].values[0],
                tafsirCurrentID,
                getPreference.getNightMode()
            )
            setScrollview()
        }, 200)
    }

    private fun registerReceiver() {
        val bManager =
            LocalBroadcastManager.getInstance(mContext)
        val intent = IntentFilter()
        intent.addAction("remindready")
        // Registered only just before asking the WebView for its position; remindIDReceiver
        // unregisters it after one use.
        bManager.registerReceiver(remindIDReceiver, intent)
    }

    private fun showLongToast(message: String) {
        // The message is parsed as HTML twice: first to plain text here, then again into the
        // TextView of the custom toast layout.
        val htmlMsg = Html.fromHtml(message).toString()
        val toast = Toast(mContext)
        val layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val view = layoutInflater!!.inflate(R.layout.toast_remind, null)
        val msg = view.findViewById<TextView>(R.id.msg)
        toast.duration = Toast.LENGTH_LONG
        val text: Spanned = Html.fromHtml(htmlMsg)
        msg.text = text
        toast.view = view
        toast.show()
    }

    private fun unRegisterReviver() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(remindIDReceiver)
    }

    fun getSureAyeIndex(): CellState {
        // Row carries the sura and column the ayah from getRealPage; value comes from
        // nFontGetupPoint.
        return CellState().apply {
            column = reviewComment!!.getRealPage()
            row = reviewComment!!.getSure()
            value = reviewComment!!.nFontGetupPoint()
        }
    }

    //**************************************************
    //         manage tafsir
    //**************************************************

    private fun manageShowTafsir() {
        // If the current tafsir (type 3) is missing, the entries of type 3 that are downloaded are
        // collected. With none, the download alert appears; with some, a list dialog appears.
        val isDownload = contentInfo.isDownloaded(tafsirCurrentID, 3, 1)
        contentDownloaded.clear()
        if (!isDownload) {
            for (item in contentInfo.entries[3]) {
                val isDonwloadable = contentInfo.isDownloaded(item.id, 3, 1)
                if (isDonwloadable)
                    contentDownloaded.add(item)
            }
            if (contentDownloaded.isEmpty())
                showMessageDownload(tafsirCurrentID, false)
            else {
                val size = contentDownloaded.size
                // The list gets one extra last option for downloading more. With 2 downloaded
                // tafsirs there are 3 options, and index 2 means download.
                val nameOfTafsirArray: Array<String?> = arrayOfNulls(size + 1)
                for (i in 0..<contentDownloaded.size)
                    nameOfTafsirArray[i] = contentDownloaded[i].name
                nameOfTafsirArray[size] = getString(R.string.download_new_ghesmat)

                ListDialog(mContext).apply {
                    setOptions(this@CommentHtmlFragment,nameOfTafsirArray, 0)
                    title = mContext.getString(R.string.fileTafsir_select)
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    onCreateDialog()
                }
            }
        } else {

            // Content 611 is shown in this fragment; any other downloaded tafsir is handed to
            // manageChangeTafsir, which opens a different fragment.
            if (tafsirCurrentID == 611)
                showContent()
            else
                manageChangeTafsir()
        }
    }

    override fun manageChangeTafsir() {

        tafsirCurrentID = appConfigRepository.languageConfig.currentTafsir
        // The id is re-read from configuration, so a value stored by setFontSize takes effect
        // here. Content 611 reloads the current ayah in place.
        if (tafsirCurrentID == 611) {
            reviewComment!!.NewPage(
                reviewComment!!.getRealPage(),
                tafsirCurrentID,
                getPreference.getNightMode()
            )
            setScrollview()
        } else {
            // Other tafsirs get a new fragment starting at the current sura and ayah, with pages 1
            // to that sura's ayah count. The host activity must be a TafsirActivity or the cast
            // throws.
            val bundle = Bundle().apply {
                putInt("sure", reviewComment!!.getSure())
                putInt("current_page", reviewComment!!.getRealPage())
                putInt("aye", reviewComment!!.getRealPage())
                putInt("min", 1)
                putInt("max", GlobalFunction.getInstance().getAyahCount(reviewComment!!.getSure()))
            }
            (requireActivity() as TafsirActivity).manageOpenTafsirFragment(bundle)
        }
    }

    private fun manageSettingPage() {
        val uri: Uri =
            Uri.parse("hablolmatin://setting?tab=tarjomeh")
        val intent = Intent(
            Intent.ACTION_VIEW, uri
        )
        startActivity(intent)
    }

    //**************************************************
    //         dialog method
    //**************************************************
    override fun selectOptionConfirmPressed(selectedItemID: Int) {
        // An index at or past the list size is the extra download option appended in
        // manageShowTafsir.
        if (selectedItemID >= contentDownloaded.size) {
            //download more
            downloadFromNavigationMenu = false
            registerDownloadReceiver()
            OkPressForNotExistAlert()
        } else {
            // Otherwise the index maps into contentDownloaded, which is in the same order as the
            // dialog options.
            tafsirCurrentID = contentDownloaded[selectedItemID].id
            showTafsirWithID(tafsirCurrentID)
        }
    }

    fun showTafsirWithID(id: Int) {
        // The chosen id is stored through setFontSize, and manageShowTafsir then re-runs with it.
        appConfigRepository.setFontSize(id)
        manageShowTafsir()
    }

    override fun selectOptionBackPressed() {
        finish()
    }

    fun showMessageDownload(contentIdForDownload: Int){
        // The one-argument form marks the request as coming from the navigation menu, which makes
        // onResume skip its re-check.
        showMessageDownload(contentIdForDownload, true)
    }

    fun showMessageDownload(
        contentIdForDownload: Int,
        downloadFromNavigationMenu: Boolean
    ) {
        this.downloadFromNavigationMenu = downloadFromNavigationMenu
        this.contentIdForDownload = contentIdForDownload

        // An alert already on screen is destroyed first so only one is shown.
        if (infoDialog.isShow)
            infoDialog.destroy()
        infoDialog.builder.apply {
            title = resources.getString(R.string.txt_alert)
            message = resources.getString(
                R.string.check_exist_alert,
                contentInfo.getFolderById(contentIdForDownload, 3)
            )
            positiveText = getString(R.string.org_ok)
            // Registering the download receiver before starting the download intent lets the
            // finished-download broadcast switch tafsir.
            positiveListener = {
                registerDownloadReceiver()
                OkPressForNotExistAlert()
            }
            isCancelable = true
            negativeAction = {
                cancelPressForNotExistAlert()
            }
            negativeText = getString(R.string.cancel)
            // Both cancel and any dismissal close the host activity, so the screen never stays
            // open without content.
            dismissListener = {
                cancelPressForNotExistAlert()
            }
        }.show()
    }

    private fun OkPressForNotExistAlert() {
        callIntentDownload(contentIdForDownload)
    }

    private fun callIntentDownload(contentId: Int) {
        // The download intent is always built for content type 3.
        startActivity(
            GlobalFunction.getInstance().getDownloadIntent(
                mContext, contentId, 3
            )
        )
    }

    private fun cancelPressForNotExistAlert() {
        pagerComment.finish()
    }

    //broadRecever method
    private fun registerDownloadReceiver() {
        // Listens for "sound_Download" broadcasts until unRegisterDownloadReviver runs in onResume
        // or onDestroyView.
        LocalBroadcastManager.getInstance(mContext)
            .registerReceiver(tafsirDwonloadReceiver, IntentFilter("sound_Download"))
    }

    private fun unRegisterDownloadReviver() {
        LocalBroadcastManager.getInstance(mContext)
            .unregisterReceiver(tafsirDwonloadReceiver)
    }

    private val tafsirDwonloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("sound_Download".equals(intent.action, ignoreCase = true)) {
                val b = intent.extras
                // Only downloads of type 3 are acted on. The new id is stored through setFontSize
                // and then applied by manageChangeTafsir.
                if (b!!.getInt("typeDownload", -1) == 3) {
                    tafsirCurrentID = b.getInt("id", -1)
                    appConfigRepository.setFontSize(tafsirCurrentID)
                    manageChangeTafsir()
                }
            }
        }
    }

    /**
     * Pages are empty placeholders here; their content is attached later, when setScrollview binds
     * the page view to ReviewCommentHtml.
     */
    inner class CommentPagerAdapter : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return pageIndex.size
        }

        override fun isViewFromObject(
            view: View,
            `object`: Any
        ): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val viewLayout = inflater.inflate(R.layout.simple_pager_item, null)
            viewLayout.apply {
                // The position string tag is what getCurrentView searches for.
                tag = position.toString()
            }
            container.addView(viewLayout, 0)
            return viewLayout
        }
    }

    private fun checkStoragePermission() {
        // When FontConfig.isFontEnabled is true, the tafsir is shown without checking permission.
        if(!FontConfig.isFontEnabled) {
            // Permission is requested only if WRITE_EXTERNAL_STORAGE is reported missing and, from
            // API 30, all-files access is also absent. On API 30+ with all-files access granted,
            // the tafsir is shown directly.
            if (PermissionChecker.isAnyPermissionMissing(mContext, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)) &&
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) !Environment.isExternalStorageManager() else true
            ) {
                getStoragePermission()
            } else
                manageShowTafsir()
        }else
            manageShowTafsir()
    }
}
