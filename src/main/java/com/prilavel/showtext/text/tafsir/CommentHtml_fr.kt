/*
 * Shows commentary for a range of ayahs in a ViewPager whose pages each host a WebView, which
 * ReviewCommentHtml fills from a local index.html. onCreateView sets up the helpers, turns the
 * arguments into a page index, wires the pager and then checks storage access. Once access is
 * settled, manageShowTafsir does one of four things: shows the selected content, hands over to
 * Comment_fr, offers the downloaded alternatives, or asks the user to download. Leaving the screen
 * or saving a last view registers a local receiver and runs scroll() in the WebView; a
 * "remindready" broadcast then carries the position to save. Permission and folder results arrive
 * through event subscriptions held in disposable and disposableDirect.
 */
package com.prilavel.showtext.text.tafsir

import com.prilavel.hablolmatin.R

import a1.ContentFolderEvent
import android.Manifest
import android.app.Dialog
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
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import b1.PermissionEvent
import cb.ContentFolderColor
import com.prilavel.customwidget.CustomViewPager
import com.prilavel.setting.pref.AppPreferences
import h6.CacheSizeHelper
import h6.FeatureFlags
import java.util.Locale
import com.prilavel.core.dialog.MessageDialog
import com.prilavel.core.dialog.BaseDialog.DialogBuilder
import y7.OnDialogButtonListener
import y7.OnDialogCancelListener
import zf.Disposable
import ea.SelectResult
import kd.QuranAnimator
import kd.InfoBarManager
import kd.QuranGestureListener
import kd.SureAye
import o8.SettingPermissionEvent
import q5.DialogController
import qc.ContentFolderRequest
import sd.ContentManager
import t9.PermissionRequest
import t9.PermissionChecker
import ud.QuranToolbarManager
import v9.PermissionResult
import w9.PermissionType
import w9.AllFilesPermissionRequest
import xc.AppConfigRepository
import p8.GeneralObserverModel
import ue.ContentChecker
import ue.Item

class CommentHtml_fr : BaseFragment(), View.OnTouchListener,
    QuranToolbarManager.ToolbarListener,
    QuranToolbarManager.AutoScrollListener,
    InfoBarManager.InfoBarListener,
    NavigationManager.NavigationListener,
    QuranGestureListener.TapListener,
    DialogController.OptionConfirmListener {

    /**
     * Content id that the not-exist dialog will download if the user confirms; showMessageDownload
     * sets it.
     */
    private var contentIdForDownload = 0
    lateinit var infoDialog: MessageDialog

    private lateinit var reviewComment: ReviewCommentHtml
    /**
     * Content items of the same kind as the current one whose files exist on disk.
     * manageShowTafsir rebuilds this list, and selectOptionConfirmPressed indexes it with the
     * chosen row.
     */
    private val contentDownloaded: MutableList<Item> = ArrayList()

    var appConfigRepository: AppConfigRepository? = null
    private var disposable: Disposable? = null
    private var disposableDirect: Disposable? = null

    private var myPager: CustomViewPager? = null
    private var manageQuranAnimation: QuranAnimator? = null
    private var tafsirCurrentID: Int = 0
    private var getPreference: AppPreferences? = null
    private var inflater: LayoutInflater? = null
    /**
     * True when the download prompt came from the navigation menu through the one-argument
     * showMessageDownload. In that case no download receiver is registered, and onResume does not
     * re-run the storage check after returning from the download screen.
     */
    private var downloadFromNavigationMenu: Boolean = false
    /**
     * Pager position of the page on screen. Pages run backwards, so index 0 is the last page and
     * moving forward lowers the index.
     */
    private var currentIndex = 0
    private var AyeNumber = 1
    private var SureNum = 1
    /**
     * One entry per pager page, each holding the ayah numbers shown on that page; ayes[0] is the
     * ayah loaded when the page is selected.
     */
    private lateinit var pageIndex: Array<PageIndex>
    private lateinit var contentInfo: ContentChecker
    private var isSearchClass: Boolean = false
    private lateinit var manageNavigation: NavigationManager
    private var pagerComment: FragmentActivity? = null
    private var manageQuranToolbar: QuranToolbarManager? = null
    private var manageQuranInfoBar: InfoBarManager? = null
    /**
     * Value of the "remindpoint" argument, or -1 when absent, passed to ReviewCommentHtml as
     * lastViewId.
     */
    private var LastViewID = 0
    /**
     * Target scroll offset kept between auto-scroll ticks; startAutoScroll seeds it and
     * moveScrollView advances it.
     */
    private var scrollYPos: Int = 0
    /**
     * Tells remindIDReceiver what to do with the position it receives: 3, set by onBackPressed,
     * saves an exit position and closes the activity; 2, set by manageLastView, shows a toast and
     * saves a last view.
     */
    private var remindStatus: Int = 0
    private var gesturedetector: GestureDetector? = null
    /**
     * Whether the bars are currently shown after a single tap in full-screen mode;
     * handleSingleTapOnFullScreenMode flips it on each tap.
     */
    private var isFullScreenModeSingleTap = false

    /**
     * Registered only while a download started from the not-exist dialog is pending. When a
     * "sound_Download" broadcast reports typeDownload 3, it adopts the broadcast id as the current
     * id and stores it in the repository, so the later storage check opens the downloaded content.
     */
    private val tafsirDwonloadReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            if ("sound_Download".equals(intent.action, ignoreCase = true)) {
                val bundle = intent.extras

                // A missing typeDownload reads as -1 and is ignored, and a missing id is stored as
                // -1.
                val typeDownload = bundle!!.getInt("typeDownload", -1)
                if (typeDownload == 3) {
                    tafsirCurrentID = bundle.getInt("id", -1)
                    appConfigRepository!!.setTafsirId(tafsirCurrentID)
                }
            }
        }
    }

    /**
     * Loads the first ayah of each newly selected page and rebinds the WebView, toolbar and header
     * to that page's view.
     */
    private val MyOnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(i: Int) {
            currentIndex = i
            reviewComment.loadContent(pageIndex[currentIndex].ayes[0], getPreference!!.isNightMode())
            setScrollview()
        }
    }

    /**
     * Handles the reply that follows calculateIDOfUserPosition. It unregisters itself before
     * anything else, so each registration yields at most one save.
     */
    private val remindIDReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            unRegisterReviver()
            if ("remindready".equals(action, ignoreCase = true)) {
                val bundle = intent.extras
                // A missing remindpoint is saved as -1.
                val remindpoint = bundle!!.getInt("remindpoint", -1)
                if (remindStatus == 3) {
                    val sureAyeIndex = getSureAyeIndex()
                    val showReviewCommentData = intArrayOf(
                        sureAyeIndex.sure,
                        sureAyeIndex.aye,
                        remindpoint,
                        tafsirCurrentID
                    )
                    // Saves surah, ayah, remindpoint and content id as one array before the
                    // activity closes.
                    getPreference!!.saveCommentExitPosition(showReviewCommentData)

                    pagerComment!!.finish()

                } else {
                    val sureAyeIndex = getSureAyeIndex()

                    // take the surah name and drop the numbering before the first dot
                    val tmp = resources.getStringArray(R.array.mSurahNameFull)[sureAyeIndex.sure - 1]
                    val sureName =
                        tmp.substring(tmp.indexOf(".") + 1).trim { it <= ' ' }

                    showLongToast(
                        getString(
                            R.string.sureIndoFormat, sureAyeIndex.aye, sureName
                        )
                    )

                    // Unlike the exit path, the activity stays open here and only the last-view
                    // record is written.
                    getPreference!!.saveCommentLastView(
                        sureAyeIndex.sure,
                        sureAyeIndex.aye,
                        remindpoint,
                        tafsirCurrentID
                    )
                }
            }
        }
    }

    /**
     * Positive action of the not-exist dialog: starts the download for the id kept in
     * contentIdForDownload.
     */
    private fun OkPressForNotExistAlert() {
        callIntentDownload(contentIdForDownload)
    }

    private fun callIntentDownload(tafsirId: Int) {
        // onResume checks this flag to detect the return from the download screen and re-run the
        // storage check.
        CommentActivity.callFromDownload = true
        startActivity(
            CacheSizeHelper.getInstance().getDownloadIntent(mContext, tafsirId, 3)
        )
    }

    /**
     * Negative or cancel action of the not-exist dialog: clears the activity's active flag and
     * closes the activity, since there is nothing to show.
     */
    private fun cancelPressForNotExistAlert() {
        CommentActivity.active = false
        pagerComment!!.finish()
    }

    /**
     * Decides whether to ask for storage access before showing content. If the feature flag allows
     * loading from the temp folder, no check is made.
     */
    private fun checkStoragePermission() {
        val canUserLoadFromTempFolder = FeatureFlags.canUserLoadFromTempFolder

        if (canUserLoadFromTempFolder) {
            manageShowTafsir()
        } else {
            var permissionGranted = false
            // On API 30 and above, a request is needed only when PermissionChecker reports one for
            // WRITE_EXTERNAL_STORAGE and the app is not also an external storage manager. Below
            // API 30, PermissionChecker's answer is used as is.
            permissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                var checkDangPermission = true
                val hasPermission: Boolean = PermissionChecker.needsRequest(
                    mContext, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
                if (hasPermission) {
                    checkDangPermission = if (Environment.isExternalStorageManager()) {
                        false
                    } else {
                        true
                    }
                } else {
                    checkDangPermission = false
                }
                checkDangPermission
            } else {
                PermissionChecker.needsRequest(
                    mContext, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            }
            // True means a request is needed: getStoragePermission starts one and manageShowTafsir
            // runs later from its result. Otherwise content is shown now.
            if (permissionGranted) {
                getStoragePermission()
            } else manageShowTafsir()
        }
    }

    private fun disposeDirectObserver() {
        disposableDirect?.dispose()
    }

    private fun disposeObserver() {
        disposable?.dispose()
    }

    /**
     * Both the info bar and the toolbar title follow ReviewCommentHtml's surah and current ayah,
     * so this must run after loadContent has set them.
     */
    private fun drawHeader() {
        manageQuranInfoBar!!.update(reviewComment.sureNumber, reviewComment.currentAye)
        manageQuranToolbar!!.setSureTitle(reviewComment.sureNumber)
    }

    private fun finish() {
        if (activity != null) activity!!.finish()
    }

    /**
     * Finds the pager page tagged with currentIndex, the tag CommentPagerAdapter gives each page.
     * If the page has not been created yet, it returns a fresh, detached content layout, so later
     * changes to that view do not reach the screen.
     */
    private fun getCurrentView(): View {
        var view = myPager!!.findViewWithTag<View>("" + currentIndex)
        if (view == null) {
            view = inflater!!.inflate(
                R.layout.content_layout_txt,
                null
            )
        }
        return view
    }

    /**
     * API 30 and above ask for all-files access through settings; older versions ask for the
     * runtime storage permission.
     */
    private fun getStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidGreaterThan10()
        } else {
            requestStoragePermissionForAndroidBellow11()
        }
    }

    private fun handleSingleTapOnFullScreenMode() {
        if (!isFullScreenModeSingleTap) {
            manageQuranAnimation!!.showBars()
            isFullScreenModeSingleTap = true
        } else {
            manageQuranAnimation!!.hideBars()
            isFullScreenModeSingleTap = false
        }
    }

    /**
     * Order matters. preparePublicVar sets tafsirCurrentID and the helpers, prepareBundle builds
     * pageIndex from them, prepareViewPager needs pageIndex for the page count, and only then does
     * the storage check lead to content being shown.
     */
    private fun initClass() {
        preparePublicVar()
        prepareBundle()
        prepareViewPager()
        checkStoragePermission()
    }

    /**
     * Pages are ordered backwards, so index 0 is the end and auto-scroll stops there.
     */
    private fun isLastPage(): Boolean {
        return currentIndex <= 0
    }

    /**
     * Waits for the runtime permission result for request code 200. On a grant it opens the
     * content folder request. On refusal it closes the screen only for the dialog button or
     * back-press actions listed per dialogType, and any other result keeps the subscription alive.
     */
    private fun observerGetPermission() {
        disposable = PermissionEvent.getInstance().subscribe { result: PermissionResult ->
            if (result.requestCode == 200 && result.isGranted) {
                disposeObserver()
                manageContentFolder()
            } else {
                val action = result.action
                when (result.dialogType) {
                    1 -> if ("backPress" == action || "left" == action) {
                        disposeObserver()
                        finish()
                    }
                    0, 2 -> if ("right" == action || "backPress" == action) {
                        disposeObserver()
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Listens for the all-files settings result. Only models whose state is "denied" are acted on;
     * among those, result "granted" continues to the content folder request and anything else
     * closes the screen.
     */
    private fun observerGetSettingPermission() {
        disposable = SettingPermissionEvent.getInstance()
            .subscribe { model: GeneralObserverModel ->
                if ("denied" == model.state) {
                    if ("granted" == model.result) {
                        disposeObserver()
                        manageContentFolder()
                    } else {
                        disposeObserver()
                        finish()
                    }
                }
            }
    }

    /**
     * Waits for the content folder selection. Content is shown only for the
     * "searchAndSelectDirect" event type, but the subscription is disposed after the first event
     * of any type.
     */
    private fun observerSdPermission() {
        disposableDirect = ContentFolderEvent.getInstance()
            .subscribe { result: SelectResult ->
                if (result.eventType.equals("searchAndSelectDirect", ignoreCase = true)) {
                    manageShowTafsir()
                }
                disposeDirectObserver()
            }
    }

    private fun prepareBundle() {
        manageExtra()
    }

    /**
     * Runs 200 ms later on the main thread, giving the pager a chance to add its page views so
     * getCurrentView can find the tagged page. It then copies the starting ayah, surah, last view
     * id, search flag and content id into ReviewCommentHtml before loading.
     */
    private fun prepareCommentText() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            val firstAye = pageIndex[currentIndex].ayes[0]
            reviewComment.startAye = firstAye
            reviewComment.currentAye = firstAye
            reviewComment.sureNumber = SureNum
            reviewComment.lastViewId = LastViewID
            reviewComment.isSearch = isSearchClass
            val nightMode = getPreference!!.isNightMode()
            reviewComment.tafsirId = tafsirCurrentID
            reviewComment.loadContent(firstAye, nightMode)
            setScrollview()
        }, 200)
    }

    /**
     * Needs mContext and currView, which onCreateView sets first, and reads appConfigRepository,
     * so onCreateView must assign that before initClass.
     */
    private fun preparePublicVar() {
        pagerComment = activity
        CommentActivity.callSettingText = false
        inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        getPreference = AppPreferences.getInstance(mContext)
        contentInfo = ContentChecker.getInstance(mContext)
        infoDialog = MessageDialog(requireActivity(), DialogBuilder())
        reviewComment = ReviewCommentHtml(mContext)
        manageQuranToolbar = QuranToolbarManager(mContext, pagerComment, currView)
        manageQuranToolbar!!.toolbarListener = this
        manageQuranToolbar!!.autoScrollListener = this
        manageQuranInfoBar = InfoBarManager(mContext, currView, 3, pagerComment)
        manageQuranInfoBar!!.listener = this
        manageQuranAnimation = QuranAnimator(mContext, currView)
        manageNavigation = NavigationManager(
            requireActivity(),
            pagerComment!!,
            currView,
            this
        ).also { it.setupMenu() }
        tafsirCurrentID = appConfigRepository!!.getTafsirConfig().tafsirId
        CommentActivity.active = true
        gesturedetector = GestureDetector(mContext, QuranGestureListener(this))
    }

    /**
     * Sets the starting item before adding the page listener, so the initial position does not
     * trigger onPageSelected; the first load comes from prepareCommentText.
     */
    private fun prepareViewPager() {
        val adapter = CommentPagerAdapter()
        myPager = currView.findViewById(R.id.viewPagerTxt)
        myPager!!.adapter = adapter
        myPager!!.currentItem = currentIndex
        myPager!!.addOnPageChangeListener(MyOnPageChangeListener)
    }

    private fun registerDownloadReceiver() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
            tafsirDwonloadReceiver,
            IntentFilter("sound_Download")
        )
    }

    /**
     * Paired with unRegisterReviver in remindIDReceiver, so it is registered again each time a
     * position is requested.
     */
    private fun registerReceiver() {
        val instance = LocalBroadcastManager.getInstance(mContext)
        val filter = IntentFilter()
        filter.addAction("remindready")
        instance.registerReceiver(remindIDReceiver, filter)
    }

    /**
     * Subscribes before requesting, so the result of request code 200 cannot arrive before
     * observerGetPermission is listening.
     */
    private fun requestStoragePermissionForAndroidBellow11() {
        observerGetPermission()
        val permissionRequest = PermissionRequest()
        permissionRequest.context = mContext
        permissionRequest.permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissionRequest.title = getString(R.string.extraPermission)
        permissionRequest.description = getString(2131822073)
        permissionRequest.guideText = getString(2131822075)
        permissionRequest.setButtons(getString(R.string.setting), "setting_action", getString(R.string.cancel), "")
        permissionRequest.requestCode = 200
        permissionRequest.request()
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private fun requestStoragePermissionForAndroidGreaterThan10() {
        // Subscribes to the settings result before the request is made.
        observerGetSettingPermission()

        val allFilesPermissionRequest = AllFilesPermissionRequest()
        allFilesPermissionRequest.context = (mContext)
        allFilesPermissionRequest.settingAction = (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
        allFilesPermissionRequest.title = (mContext.getString(R.string.extraPermission))
        allFilesPermissionRequest.description = (mContext.getString(R.string.need_permission_reason))
        allFilesPermissionRequest.guideText = (mContext.getString(R.string.see_reason))

        val currentLocale = Locale.getDefault().language
        // Picks the guide image by the default locale's language: "fa" gets the fa drawable and
        // every other language the en one.
        allFilesPermissionRequest.imageResId = if (currentLocale.equals("fa", ignoreCase = true)) {
            R.drawable.perm_sound_fa
        } else {
            R.drawable.perm_sound_en
        }
        allFilesPermissionRequest.type = PermissionType.STORAGE
        allFilesPermissionRequest.reason = getString(R.string.wallpaper_permission_reason)
        allFilesPermissionRequest.request()
    }

    /**
     * Scans the pages in order and stops at the first page containing the ayah. For example, with
     * pages [[3],[2],[1]] and ayah 2, currentIndex becomes 1. If no page holds the ayah,
     * currentIndex keeps its previous value.
     */
    private fun setCurrentIndex(ayeNumber: Int) {
        var index = 0
        var findCurrentPage = false
        while (!findCurrentPage && index < pageIndex.size) {
            for (i in pageIndex[index].ayes.indices) {
                if (ayeNumber == pageIndex[index].ayes[i]) {
                    findCurrentPage = true
                    currentIndex = index
                    break
                }
            }
            index++
        }
    }

    /**
     * Rebinds ReviewCommentHtml to the WebView and progress bar of the page on screen, applies the
     * full-screen and night-mode styling to that page, and reloads index.html from
     * ReviewCommentHtml's contentPath. It is called on every page change and content switch, so
     * the toolbar's current view and the header always follow the visible page.
     */
    private fun setScrollview() {
        val currentView: View = getCurrentView()
        manageFullScreenPage(currentView)
        manageNightMode(currentView)
        reviewComment.webView = currentView.findViewById<WebView>(2131364255)
        reviewComment.webView.setBackgroundColor(0)
        reviewComment.progressBar = currentView.findViewById<ProgressBar>(2131364256)
        val settings: WebSettings = reviewComment.webView.settings
        settings.defaultTextEncodingName = "utf-8"
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = true
        settings.builtInZoomControls = false
        reviewComment.webView.setOnLongClickListener(reviewComment)
        reviewComment.webView.clearCache(true)
        reviewComment.webView.webViewClient = reviewComment.CommentWebViewClient()
        // Exposes ReviewCommentHtml's JavaScript interface to the page under the name MTH_JS.
        reviewComment.webView.addJavascriptInterface(reviewComment.SimpleJavaScriptInterface(), "MTH_JS")
        val url = "file://" + reviewComment.contentPath + "index.html"
        reviewComment.webView.loadUrl(url)
        manageQuranToolbar!!.currentView = currentView
        drawHeader()
    }

    private fun showContent() {

        prepareCommentText()
    }

    /**
     * Shows a long toast with the custom toast_bg layout, rendering the message as HTML in its
     * text view.
     */
    private fun showLongToast(msg: String) {
        val context = mContext
        val str = Html.fromHtml(msg).toString()
        val mToast = Toast(context)
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        var v: View? = null
        if (layoutInflater != null) {
            v = layoutInflater.inflate(R.layout.toast_bg, null)
        }
        val txt_toast = v!!.findViewById<TextView>(R.id.text_toast)
        val img_toast = v.findViewById<TextView>(R.id.image_toast)
        mToast.duration = Toast.LENGTH_LONG
        txt_toast.text = Html.fromHtml(str)
        mToast.view = v
        mToast.show()
    }

    private fun unRegisterDownloadReviver() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(tafsirDwonloadReceiver)
    }

    private fun unRegisterReviver() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(remindIDReceiver)
    }

    /**
     * Toolbar callback: hides the bars and refreshes the toolbar's full-screen state.
     */
    override fun activeFullScreen() {
        manageQuranAnimation!!.hideBars()
        manageQuranToolbar!!.updateFullScreenState()
    }

    /**
     * Runs the page's scroll() function without a result callback; the position comes back through
     * remindIDReceiver. If ReviewCommentHtml has no WebView, the activity is closed instead.
     */
    fun calculateIDOfUserPosition() {
        val webView: WebView? = reviewComment.webView
        if (webView == null) {
            requireActivity().finish()
            return
        }

        webView.evaluateJavascript("scroll();", null)
    }

    /**
     * Ignored in search mode, where the pager holds only the ayahs passed in the arguments; a
     * toast explains this instead.
     */
    override fun changeQuranInfoBarPosition(surahNumber: Int, ayaNumber: Int, pageID: Int, juzID: Int) {
        if (isSearchClass) {
            val mToast = Toast.makeText(mContext, getString(R.string.soundDisableForSearch), Toast.LENGTH_LONG)
            mToast.show()
            return
        }
        // The pager moves to the page that holds the chosen ayah.
        manageGotoAye(ayaNumber)
    }

    /**
     * If the ayah is on no page, currentIndex is unchanged and the pager stays where it is.
     */
    private fun manageGotoAye(ayaNumber: Int) {
        setCurrentIndex(ayaNumber)
        myPager!!.currentItem = currentIndex
    }

    override fun deActiveFullScreen() {
        manageQuranAnimation!!.showBars()
        manageQuranToolbar!!.updateFullScreenState()
    }

    override fun getFirstRun(): Boolean {
        return false
    }

    /**
     * Single taps toggle the bars only in full-screen mode; otherwise they do nothing.
     */
    override fun gestureDetectorSingleTapUp() {
        if (manageQuranToolbar!!.isFullScreen) {
            handleSingleTapOnFullScreenMode()
        }
    }

    /**
     * Builds the position from ReviewCommentHtml's current surah and ayah; page is always 0.
     */
    fun getSureAyeIndex(): SureAye {
        val sureAyeIndex = SureAye()
        sureAyeIndex.aye = reviewComment.currentAye
        sureAyeIndex.sure = reviewComment.sureNumber
        sureAyeIndex.page = 0
        return sureAyeIndex
    }

    /**
     * Re-reads the selected content id. For 611 the current ayah is reloaded in this fragment. For
     * any other id the activity switches to Comment_fr, given the same surah and ayah and a range
     * from 1 to the surah's ayah count.
     */
    override fun manageChangeTafsir() {
        tafsirCurrentID = appConfigRepository!!.getTafsirConfig().tafsirId
        if (tafsirCurrentID == 611) {
            val currentAye = reviewComment.currentAye
            val nightMode = getPreference!!.isNightMode()
            reviewComment.tafsirId = tafsirCurrentID
            reviewComment.loadContent(currentAye, nightMode)
            setScrollview()
        } else {
            val bundle = Bundle()
            bundle.putInt("Sure", reviewComment.sureNumber)
            bundle.putInt("ayeName", reviewComment.currentAye)
            bundle.putInt("aye", reviewComment.currentAye)
            bundle.putInt("min", 1)
            val maxAye = CacheSizeHelper.getInstance().getAyeCount(reviewComment.sureNumber)
            bundle.putInt("max", maxAye)
            val fragment = Comment_fr.newInstance(bundle)
            (requireActivity() as CommentActivity).switchFragment(fragment, false, "")
        }
    }

    /**
     * Asks the page for the reading position and saves it as a last view without leaving; nothing
     * happens while there is no WebView.
     */
    override fun manageLastView() {
        remindStatus = 2
        val webView: WebView? = reviewComment.webView
        if (webView == null) return
        registerReceiver()
        calculateIDOfUserPosition()
    }

    override fun manageOpenMenu() {
        manageNavigation.openMenu()
    }

    override fun manageShowDisplaySetting() {
        manageSettingPage()
    }

    override fun manageShowSoundSetting() {}
    /**
     * One auto-scroll tick. The end of the content is the content height times the WebView scale,
     * e.g. scrollY 1000 plus height 800 reaches 900 × 2 = 1800, so the tick moves to the next page
     * (index - 1) or finishes auto-scroll on the last page. Otherwise the WebView scrolls down by
     * one step.
     */
    override fun moveScrollView() {
        val currentScrollYPoint = reviewComment.webView.scrollY

        val webViewListHeight = reviewComment.webView.height

        val webViewContentHeight =
            reviewComment.webView.contentHeight.toFloat()
        val scaleHeight =
            (reviewComment.webView.scale * webViewContentHeight).toInt()

        if (currentScrollYPoint + webViewListHeight >= scaleHeight) {
            if (!isLastPage()) {
                // The reset is repeated 250 ms after the page change, once the new page is in
                // place.
                manageQuranToolbar!!.resetAutoScroll()

                pagerComment!!.runOnUiThread {
                    myPager!!.setCurrentItem(currentIndex - 1, true)
                    myPager!!.postDelayed({ manageQuranToolbar!!.resetAutoScroll() }, 250)
                }

            } else {
                manageQuranToolbar!!.finishAutoScroll()
            }
        } else {
            pagerComment!!.runOnUiThread {
                reviewComment.webView.post {
                    // Advances by one step from the last target, e.g. 100 + step. If the user has
                    // scrolled further than that by hand, scrolling resumes from the actual
                    // position instead of jumping back.
                    scrollYPos += QuranToolbarManager.scrollStep
                    if (reviewComment.webView.scrollY > scrollYPos)
                        scrollYPos = reviewComment.webView.scrollY
                    reviewComment.webView.scrollTo(
                        reviewComment.webView.scrollX,
                        scrollYPos
                    )
                }
            }
        }
    }

    /**
     * Stops auto-scroll and requests the reading position with remindStatus 3. remindIDReceiver
     * then saves it as the exit position and closes the activity, so the activity does not close
     * here directly.
     */
    fun onBackPressed() {
        CommentActivity.active = false
        manageQuranToolbar!!.finishAutoScroll()

        AyeNumber = reviewComment.currentAye
        SureNum = reviewComment.sureNumber

        remindStatus = 3

        registerReceiver()
        calculateIDOfUserPosition()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The repository is fetched before initClass because preparePublicVar reads the current
     * content id from it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        appConfigRepository = AppConfigRepository.getInstance()
        setLayoutView(
            R.layout.fragment_backg_txt,
            inflater,
            container
        )
        pagerComment = activity
        mContext = context
        initClass()
        return currView
    }

    /**
     * Disposes any permission or folder subscription still waiting for a result.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposeDirectObserver()
        disposeObserver()
    }

    fun onKeyDown(keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            manageNavigation.openMenu()
            return true
        }
        return false
    }

    /**
     * Handles returns from other screens. The settings flag reapplies night mode to the current
     * page. The download flag, unless the download came from the navigation menu, drops the
     * download receiver and re-runs the storage check, which shows the content if it now exists.
     */
    override fun onResume() {
        super.onResume()
        if (CommentActivity.callSettingText) {
            CommentActivity.callSettingText = false
            manageBackFromSetting()
        } else if (CommentActivity.callFromDownload) {
            CommentActivity.callFromDownload = false
            if (!downloadFromNavigationMenu) {
                unRegisterDownloadReviver()
                checkStoragePermission()
            }
        }
    }

    /**
     * Forwards touches to the gesture detector only for the WebView ReviewCommentHtml holds, which
     * is where single taps toggle the bars.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return if (v == reviewComment.webView) {
            gesturedetector!!.onTouchEvent(event)
        } else {
            false
        }
    }

    override fun selectOptionBackPressed() {
        finish()
    }

    /**
     * The chooser built by manageShowTafsir has one row per downloaded item plus a final extra
     * row. With 2 items, idx 0 and 1 open those items and idx 2 starts a download of the current
     * id.
     */
    override fun selectOptionConfirmPressed(idx: Int) {
        if (idx >= contentDownloaded.size) {
            downloadFromNavigationMenu = false
            registerDownloadReceiver()
            OkPressForNotExistAlert()
        } else {
            tafsirCurrentID = contentDownloaded[idx].id
            showTafsirWithID(tafsirCurrentID)
        }
    }

    private fun manageBackFromSetting() {
        manageNightMode(getCurrentView())
    }

    /**
     * Subscribes to the folder event first and then requests the folder with the same
     * "searchAndSelectDirect" type that observerSdPermission checks for.
     */
    private fun manageContentFolder() {
        observerSdPermission()
        val request = ContentFolderRequest()
        request.context = (mContext)
        request.eventType = "searchAndSelectDirect"
        request.request()
    }

    /**
     * Reads the range and starting point from the arguments. Missing values default to ayah 1, min
     * 1 and max 114, and a missing surah defaults to the min value.
     */
    private fun manageExtra() {
        val arguments = arguments
        AyeNumber = arguments!!.getInt("aye", 1)
        val minAye = arguments.getInt("min", 1)
        val maxAye = arguments.getInt("max", 114)
        currentIndex = arguments.getInt("ayeName", minAye)
        SureNum = arguments.getInt("Sure", minAye)
        isSearchClass = arguments.getBoolean("isSearch", false)
        LastViewID = arguments.getInt("remindpoint", -1)

        managePageIndex(maxAye, minAye, currentIndex, AyeNumber)
    }

    /**
     * Hides the footers on this page in full-screen mode and shows them otherwise; every id must
     * exist in the page layout.
     */
    private fun manageFullScreenPage(view: View) {
        val isInFullScreenMode = manageQuranToolbar!!.isFullScreen
        val footerIds = intArrayOf(
            R.id.BackgTxtFooterRightTxt,
            R.id.BackgTxtFooterCenterTxt,
            R.id.search_footerCommentTxt
        )
        val footerList: Array<View?> = arrayOfNulls(footerIds.size)
        for (i in footerIds.indices) {
            footerList[i] = view.findViewById(footerIds[i])
        }
        if (isInFullScreenMode) {
            for (footerObject in footerList) {
                footerObject!!.visibility = View.GONE
            }
        } else {
            for (footerObject in footerList) {
                footerObject!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets the body background from the dark or light colour array at the same index, then gives
     * the three footers matching night or normal selectors. The footer and drawable arrays are
     * paired by position, so their order must stay in step.
     */
    private fun manageNightMode(view: View) {
        val v = currView.findViewById<View>(R.id.bodyViewComment)
        v.setBackgroundColor(
            if (getPreference!!.isNightMode()) resources.getIntArray(R.array.backgDarkColors)[ContentFolderColor.EVEN_BACKGROUND_COLOR_INDEX.key] else resources.getIntArray(
                R.array.backgColors
            )[ContentFolderColor.EVEN_BACKGROUND_COLOR_INDEX.key]
        )
        val footerIds = intArrayOf(
            R.id.BackgTxtFooterRightTxt,
            R.id.BackgTxtFooterCenterTxt,
            R.id.BackgTxtFooterLeftTxt
        )
        val footerList: Array<View?> = arrayOfNulls(footerIds.size)
        for (i in footerIds.indices) {
            footerList[i] = view.findViewById(footerIds[i])
        }
        if (getPreference!!.isNightMode()) {
            val nightDrawables = intArrayOf(
                R.drawable.back_night_selector,
                R.drawable.right_night_selector,
                R.drawable.left_night_selector
            )
            for (i in footerList.indices) {
                footerList[i]!!.setBackgroundResource(nightDrawables[i])
            }
        } else {
            val normalDrawables = intArrayOf(
                R.drawable.back_normal_selector,
                R.drawable.right_normal_selector,
                R.drawable.left_normal_selector
            )
            for (i in footerList.indices) {
                footerList[i]!!.setBackgroundResource(normalDrawables[i])
            }
        }
    }

    /**
     * In search mode, each ayah from min to max gets its own page in reverse order, e.g. min 1 and
     * max 5 gives 5 pages with ayah 1 at index 4 and ayah 5 at index 0, and the page is chosen by
     * AyeName. Otherwise the page layout comes from ContentManager for the current content id and
     * surah, and the page is chosen by AyeNumber.
     */
    private fun managePageIndex(
        maxAyah: Int,
        minAyah: Int,
        AyeName: Int,
        AyeNumber: Int
    ) {
        if (isSearchClass) {
            // max below min gives a negative size, which Array rejects.
            pageIndex = Array(maxAyah - minAyah + 1) {PageIndex()}

            var ayahIndexInPage = pageIndex.size - 1
            var ayahNumber = minAyah

            while (ayahIndexInPage >= 0) {
                pageIndex[ayahIndexInPage].ayes = intArrayOf(ayahNumber)
                ayahIndexInPage--
                ayahNumber++
            }

            setCurrentIndex(AyeName)
        } else {
            pageIndex = ContentManager.getInstance(mContext)
                .getPageIndex(tafsirCurrentID, 3, SureNum)
            setCurrentIndex(AyeNumber)
        }
    }

    private fun manageSettingPage() {
        // Opens the settings screen through the app's own URI with the tab given in the query.
        val uri: Uri = Uri.parse("hablolmatin://setting?tab=tarjomeh")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        this@CommentHtml_fr.startActivity(intent)
    }

    /**
     * If the current id's files exist, id 611 is shown here and other ids go through
     * manageChangeTafsir. If not, the existing items of the same kind are collected: with none,
     * the download prompt opens; otherwise the user picks one of them or the final extra row.
     */
    private fun manageShowTafsir() {
        val contentDownloaded =
            contentInfo.isExist(tafsirCurrentID, 3, 1)
        this.contentDownloaded.clear()
        if (!contentDownloaded) {
            val contentList = contentInfo.contents[3]
            for (temp in contentList) {
                val fileExist = contentInfo.isExist(temp.id, 3, 1)
                if (fileExist) this.contentDownloaded.add(temp)
            }
            if (this.contentDownloaded.isEmpty()) {
                showMessageDownload(tafsirCurrentID, false)
            } else {
                val itemsCount = this.contentDownloaded.size
                val tafsirNames: Array<String?> = arrayOfNulls(itemsCount + 1)
                for (i in this.contentDownloaded.indices) {
                    tafsirNames[i] = this.contentDownloaded[i].name
                }
                tafsirNames[itemsCount] =
                    getString(R.string.index)
                val dialogController = DialogController(mContext)
                dialogController.setItems(this, tafsirNames, 0)
                dialogController.title = mContext.getString(R.string.titleTafsirList)
                dialogController.showCancelButton = false
                dialogController.cancelable = false
                dialogController.show()
            }
        } else {
            if (tafsirCurrentID == 611) {
                showContent()
            } else manageChangeTafsir()
        }
    }

    /**
     * Entry point for the navigation menu; marks the prompt as coming from the menu, so no
     * download receiver is registered.
     */
    fun showMessageDownload(tafsirId: Int) {
        showMessageDownload(tafsirId, true)
    }

    /**
     * Dismisses any prompt already on screen and rebuilds it for this id. Cancel and back-out both
     * close the activity, while confirm starts the download.
     */
    fun showMessageDownload(contentIdForDownload: Int, downloadFromNavigationMenu: Boolean) {
        this.downloadFromNavigationMenu = downloadFromNavigationMenu
        this.contentIdForDownload = contentIdForDownload
        val dialog: Dialog? = infoDialog.dialog
        if (dialog != null && dialog.isShowing) infoDialog.dismiss()
        val builder = infoDialog.builder
        builder.title = resources.getString(2131820631)
        builder.description = resources.getString(
            R.string.fileisntexist,
            contentInfo.getName(contentIdForDownload, 3)
        )
        builder.negativeText = getString(R.string.cancel)
        builder.negativeListener = OnDialogButtonListener(::cancelPressForNotExistAlert)
        builder.cancelable = true
        builder.cancelListener = OnDialogCancelListener { _ -> onDownloadMessageResult() }
        builder.positiveText = getString(2131820631)
        builder.positiveListener = OnDialogButtonListener {
            registerDownloadReceiverIfNeeded(downloadFromNavigationMenu)
        }
        builder.show()
    }

    private fun onDownloadMessageResult() {
        cancelPressForNotExistAlert()
    }

    private fun registerDownloadReceiverIfNeeded(downloadFromNavigationMenu: Boolean) {
        if (!downloadFromNavigationMenu) {
            registerDownloadReceiver()
        }
        OkPressForNotExistAlert()
    }

    /**
     * Stores the chosen id as the current one and runs the show logic again, which now finds its
     * files.
     */
    fun showTafsirWithID(tafsirID: Int) {
        appConfigRepository!!.setTafsirId(tafsirID)
        manageShowTafsir()
    }

    /**
     * Starts auto-scroll from where the WebView currently is, so the first tick does not jump.
     */
    override fun startAutoScroll() {
        scrollYPos = reviewComment.webView.scrollY
    }

    override fun stopAutoScroll() {}

    /**
     * Creates one content layout per page entry and tags it with its position as text, so
     * getCurrentView can find it with findViewWithTag.
     */
    inner class CommentPagerAdapter : PagerAdapter() {

        override fun destroyItem(contA: ViewGroup, position: Int, `object`: Any) {
            contA.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return pageIndex.size
        }

        override fun instantiateItem(contA: ViewGroup, position: Int): Any {
            val layout = inflater!!.inflate(
                R.layout.content_layout_txt,
                null
            )
            layout.tag = "" + position
            contA.addView(layout, 0)
            return layout
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

    companion object {
        /**
         * Creates the fragment with the bundle whose keys manageExtra reads: aye, min, max,
         * ayeName, Sure, isSearch and remindpoint.
         */
        fun newInstance(bundle: Bundle): CommentHtml_fr {
            val fragment = CommentHtml_fr()
            fragment.arguments = bundle
            return fragment
        }
    }
}
