/*
 * Displays commentary text in a paged view: each pager page is an empty layout with a ScrollView,
 * and one shared CommentReview view is moved into the scroll view of whichever page is current.
 * Startup runs in order: onCreateView → initClass builds the helpers, reads the arguments into
 * pageIndex and currentIndex, attaches the pager, then checks storage permission. Permission
 * results arrive through buses and end in manageShowTafsir. manageShowTafsir either offers
 * downloaded alternatives or a download dialog, or posts SetupRunnable to lay out the text once
 * the scroll view has a size. Static flags on CommentActivity tell onResume whether the user is
 * coming back from the settings page or the download page.
 */
package com.prilavel.showtext.text.tafsir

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
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.prilavel.customwidget.CustomViewPager
import com.prilavel.hablolmatin.R
import com.prilavel.setting.pref.AppPreferences

import utils.CacheSizeHelper
import utils.FeatureFlags

import quranview.InfoBarManager
import quranview.QuranAnimator
import quranview.QuranGestureListener
import quranview.SureAye

import toolbar.QuranToolbarManager

import java.util.Locale

import alertdialog.DismissListener
import com.prilavel.core.dialog.MessageDialog
import com.prilavel.core.dialog.BaseDialog.DialogBuilder
import alertdialog.NegativeButtonListener
import alertdialog.PositiveButtonListener

import reactive.ObserverSubscription

import runtimepermission.PermissionChecker
import runtimepermission.PermissionRequest

import storagepermission.AllFilesPermissionRequest
import storagepermission.PermissionType

import permissionresult.PermissionResult
import permissionbus.PermissionResultBus
import fileselect.SelectResult
import fileselectbus.FileSelectBus
import observermodel.GeneralObserverModel
import settingpermission.SettingPermissionBus
import filemanager.FileManagerLauncher
import tafsirindex.PageIndexRepository
import colors.QuranColorIndex
import config.AppConfigRepository
import content.ContentChecker
import app.storage.ContentItem
import selectdialog.DialogController

class Comment_fr : BaseFragment(), View.OnTouchListener, QuranToolbarManager.ToolbarListener,
    QuranToolbarManager.AutoScrollListener, InfoBarManager.InfoBarListener,
    CommentNavigationManager.NavigationListener, QuranGestureListener.OnTapListener,
    QuranGestureListener.OnLongPressListener, QuranGestureListener.OnDoubleTapListener,
    DialogController.OptionConfirmListener {
    /**
     * Each entry holds the ayes shown on one pager page, and ayes[0] is the aye passed to
     * prepareContent. The pager's count is this array's size, so managePageIndex must run before
     * the adapter is attached.
     */
    private lateinit var pageIndex: Array<PageIndex>
    private lateinit var myPager: CustomViewPager
    /**
     * Host activity, used for runOnUiThread and for finishing the screen.
     */
    private lateinit var pagerComment: FragmentActivity
    private lateinit var manageQuranToolbar: QuranToolbarManager
    private lateinit var manageQuranInfoBar: InfoBarManager
    private lateinit var manageQuranAnimation: QuranAnimator
    private lateinit var getPreference: AppPreferences
    private lateinit var inflater: LayoutInflater
    private lateinit var gesturedetector: GestureDetector
    private lateinit var manageNavigation: CommentNavigationManager
    /**
     * Width and height of the current page's scroll view as measured by setScreenSize; both stay 0
     * until the first measurement.
     */
    private var scrollViewW = 0
    private var scrollViewH = 0

    /**
     * Pager position of the shown page; its string form is also the tag instantiateItem gives the
     * page view, which is how currentView finds it.
     */
    private var currentIndex = 0
    private var AyeNumber = 1
    private var SureNum = 1
    /**
     * Reminder point read from the "remindpoint" argument and handed to the comment view as
     * remindPoint.
     */
    private var LastPoint = 0
    /**
     * Set from the "isSearch" argument; it selects the one-aye-per-page index and makes info bar
     * navigation show a toast instead of moving.
     */
    private var isSearchClass = false
    /**
     * True when the download dialog was opened through the public showMessageDownload. In that
     * case cancelling keeps the screen open, and onResume does not recheck content after the
     * download page.
     */
    private var downloadFromNavigationMenu = false
    private lateinit var contentInfo: ContentChecker
    /**
     * Content id read from the config. It is replaced when the user picks a downloaded item or
     * when the download receiver reports a finished item.
     */
    private var tafsirCurrentID = 0
    /**
     * Id stored by showMessageDownload and later used by OkPressForNotExistAlert to open the
     * download page.
     */
    private var contentIdForDownload = 0
    /**
     * Rebuilt on every manageShowTafsir call; position i here matches item i of the chooser
     * dialog.
     */
    private val contentDownloaded: MutableList<ContentItem> = ArrayList()

    /**
     * A single view reused for every page; setScrollview detaches it from the old page and adds it
     * to the current one.
     */
    lateinit var reviewComment: CommentReview
        private set

    /**
     * Flips on each single tap in full screen so taps alternate between showing and hiding the
     * surrounding views.
     */
    private var isFullScreenModeSingleTap = false
    /**
     * False while content is being set up; SetupRunnable sets it true at the end, and
     * onBackPressed saves the reminder position only when it is true.
     */
    private var isLoading = false

    private var scrollView: ScrollView? = null

    /**
     * Target offset for auto scroll; startAutoScroll resets it to the view's current yScrollView.
     */
    private var scrollYPos = 0
    lateinit var appConfigRepository: AppConfigRepository
    /**
     * Subscription to either the permission result bus or the setting permission bus, depending on
     * which request path ran last.
     */
    private var disposable: ObserverSubscription? = null
    /**
     * Subscription to FileSelectBus, disposed after the first selection result or in onDestroy.
     */
    private var disposableDirect: ObserverSubscription? = null
    lateinit var infoDialog: MessageDialog

    override fun onResume() {
        super.onResume()

        // The flags are static and are cleared here so each return to this screen is handled once.
        if (CommentActivity.callSettingText) {
            // returning from the display setting page
            CommentActivity.callSettingText = false
            manageBackFromSetting()
        } else if (CommentActivity.callFromDownload) {
            // returning from the download page, check the downloaded content again
            CommentActivity.callFromDownload = false
            // A download started from the menu needs no recheck. Otherwise the download receiver
            // is removed and the whole permission-and-content check runs again, so newly
            // downloaded content is picked up.
            if (!downloadFromNavigationMenu) {
                unRegisterReviver()
                checkStoragePermission()
            }
        }
    }

    /**
     * When FeatureFlags.EXTERNAL_PUBLIC_DIR is set, no permission is checked at all. On Android R
     * and above, a permission request is needed only if the write permission is denied and the app
     * is also not an external storage manager. Below R, the denied write permission alone decides.
     */
    private fun checkStoragePermission() {
        if (FeatureFlags.EXTERNAL_PUBLIC_DIR) {
            manageShowTafsir()
        } else {
            val permissionNeeded = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PermissionChecker.isPermissionDenied(
                    mContext,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) && !Environment.isExternalStorageManager()
            } else {
                PermissionChecker.isPermissionDenied(
                    mContext,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                )
            }
            if (permissionNeeded) {
                getStoragePermission()
            } else {
                manageShowTafsir()
            }
        }
    }

    /**
     * Auto scroll callback. When the view reports its last page, the pager moves to the next lower
     * index unless currentIndex is already 0, in which case scrolling stops. Otherwise the view
     * scrolls one step; both paths are posted to the UI thread.
     */
    override fun moveScrollView() {
        if (reviewComment.lastPage) {
            if (!isLastPage()) {
                manageQuranToolbar.hide()

                pagerComment.runOnUiThread { goPreviousPage() }
            } else {
                manageQuranToolbar.stopScrolling()
            }
        } else {
            pagerComment.runOnUiThread {
                scrollView!!.post { scrollDown() }
            }
        }
    }

    override fun manageShowSoundSetting() {
        // nothing to do.
    }

    override fun manageShowDisplaySetting() {
        manageSettingPage()
    }

    /**
     * Opens the display settings through a deep link URI handled by whichever activity registers
     * that scheme.
     */
    private fun manageSettingPage() {
        val uriIntent = Uri.parse("hablolmatin://setting?tab=tarjomeh")

        startActivity(Intent(Intent.ACTION_VIEW, uriIntent))
    }

    override fun manageOpenMenu() {
        manageNavigation.openMenu()
    }

    /**
     * Reloads the selected id from the config. Id 611 is shown by CommentHtml_fr, which gets the
     * current sure and realPage under the same bundle keys manageExtra reads, with max set to the
     * sure's aye count. Any other id is prepared again in the same view at the same realPage and
     * then reattached.
     */
    override fun manageChangeTafsir() {
        tafsirCurrentID = appConfigRepository.loadConfig().tafsirId
        if (tafsirCurrentID == 611) {
            // this content is shown as an html page.
            val aHtmlComment = reviewComment

            val args = Bundle()
            args.putInt("Sure", aHtmlComment.sure)
            args.putInt("ayeName", aHtmlComment.realPage)
            args.putInt("aye", aHtmlComment.realPage)
            args.putInt("min", 1)
            args.putInt("max", cacheSize.getAyeCount(aHtmlComment.sure))

            val fragmentHtml = CommentHtml_fr.newInstance(args)
            (requireActivity() as CommentActivity).switchFragment(fragmentHtml, false, "")
        } else {
            val realPage = reviewComment.realPage
            reviewComment.tafsirId = tafsirCurrentID
            reviewComment.prepareContent(realPage, getPreference.isNightMode())
            setScrollview()
        }
    }

    /**
     * Stores sure, aye, highlighted color index and content id as the last view, and confirms with
     * a long toast.
     */
    override fun manageLastView() {
        AyeNumber = reviewComment.realPage
        SureNum = reviewComment.sure
        showLongToast(getString(R.string.lastMessageTafsir))
        getPreference.saveLastView(SureNum, AyeNumber, reviewComment.textLayout.lastColorIndex, tafsirCurrentID)
    }

    /**
     * Sends a local "remindready" broadcast whose "remindpoint" extra is the current highlighted
     * color index.
     */
    fun manageRemindInfo() {
        //for ready to set remind
        val point = reviewComment.textLayout.lastColorIndex
        val intent = Intent("remindready")
        intent.putExtra("remindpoint", point)

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent)
    }

    /**
     * Gestures are detected only for touches on the comment view outside selection mode. Paging is
     * re-enabled on every touch and disabled again only while the comment view is in selection
     * mode, so dragging a selection does not swipe pages.
     */
    override fun onTouch(v: View, ev: MotionEvent): Boolean {
        var handled = false
        if (v === reviewComment && !reviewComment.sEvent.isSelectionMode) {
            handled = gesturedetector.onTouchEvent(ev)
        }

        myPager.setPagingEnabled(true)
        if (v === reviewComment && reviewComment.sEvent.isSelectionMode) {
            myPager.setPagingEnabled(false)
        }

        return handled
    }

    override fun gestureDetectorSingleTapUp() {
        if (manageQuranToolbar.isFullScreen) {
            handleSingleTapOnFullScreenMode()
        }
    }

    override fun gestureDetectorDoubleTap(ev: MotionEvent) {
        // nothing to do.
    }

    override fun gestureDetectorLongPress(ev: MotionEvent) {
        // A long press starts a selection at the touch coordinates.
        reviewComment.selectAt(ev.x, ev.y)
    }

    override fun startAutoScroll() {
        // Auto scroll continues from where the user currently is, not from an old target.
        scrollYPos = reviewComment.yScrollView
    }

    override fun stopAutoScroll() {
        // nothing to do.
    }

    /**
     * run controller commands for goto specific page and show forward or backward page
     */
    override fun changeQuranInfoBarPosition(page: Int, aye: Int, sure: Int, ReminPoint: Int) {
        // Both setCurrentIndex calls search pageIndex for the given value among the ayes, and a
        // value that is not found leaves currentIndex unchanged. The aye's match therefore wins,
        // and the page's match only applies when the aye is absent.
        if (isSearchClass) {
            Toast.makeText(
                mContext,
                getString(R.string.commentBuySitis),
                Toast.LENGTH_LONG
            ).show()
        } else {
            //need to change page
            setCurrentIndex(page)
            manageGotoAye(aye)
        }
    }

    private fun manageGotoAye(Aye: Int) {
        setCurrentIndex(Aye)
        // Changing currentItem to a different position fires onPageSelected, which prepares and
        // attaches the content.
        myPager.currentItem = currentIndex
    }

    /**
     * Marks the activity inactive and stops auto scroll. The reminder array is saved as [sure,
     * aye, color index, content id], but only once setup has completed; then the activity
     * finishes.
     */
    fun onBackPressed() {
        CommentActivity.active = false

        manageQuranToolbar.stopScrolling()

        AyeNumber = reviewComment.realPage
        SureNum = reviewComment.sure

        val setRemind = SureNum
        if (isLoading) {
            val posReminder = intArrayOf(
                setRemind,
                AyeNumber,
                reviewComment.textLayout.lastColorIndex,
                tafsirCurrentID
            )
            getPreference.saveRemindPosition(posReminder)
        }
        pagerComment.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The config must be available before initClass, because preparePublicVar reads the
        // content id from it and managePageIndex uses that id.
        appConfigRepository = AppConfigRepository.AppConfigRepositoryProvider.getInstance()

        setLayoutView(R.layout.review_quran_view, inflater, container)

        pagerComment = activity!!
        initClass()

        return currView
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        manageRotate()
    }

    /**
     * Order matters here. preparePublicVar sets the context helpers and tafsirCurrentID that
     * managePageIndex needs, and prepareBundle fills pageIndex and currentIndex for the adapter.
     * The permission check comes last because it starts loading content into the pager.
     */
    private fun initClass() {
        val v = currView
        // The whole page view is drawn with a software layer.
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        preparePublicVar()
        prepareBundle()
        prepareViewPager()
        checkStoragePermission()
    }

    private fun prepareBundle() {
        manageExtra()
    }

    private fun preparePublicVar() {
        //get handle to activity
        pagerComment = activity!!

        //reset the setting intent variable
        CommentActivity.callSettingText = false

        //get layoutInflater for ScrollView
        inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        //load setting information
        getPreference = AppPreferences.getInstance(mContext)
        //get content information
        contentInfo = ContentChecker.getInstance(mContext)
        //the dialog that offers to download missing content
        infoDialog = MessageDialog(requireActivity(), DialogBuilder())
        //create the comment view
        reviewComment = CommentReview(mContext)
        // Touches on the comment view go to onTouch, which feeds the gesture detector.
        reviewComment.setOnTouchListener(this)
        //Create instances for GestureDetector and register it
        gesturedetector = GestureDetector(
            mContext,
            QuranGestureListener(this, this, this)
        )

        //Create a new object for ToolbarManager
        manageQuranToolbar = QuranToolbarManager(
            mContext, pagerComment, currView
        )

        // Toolbar actions and auto scroll ticks call back into this class.
        manageQuranToolbar.toolbarListener = this
        manageQuranToolbar.autoScrollListener = this

        manageQuranInfoBar = InfoBarManager(mContext, currView, 3, pagerComment)
        manageQuranInfoBar.listener = this

        //create animation object
        manageQuranAnimation = QuranAnimator(mContext, currView)

        manageNavigation = CommentNavigationManager(
            requireActivity(),
            pagerComment,
            currView,
            this
        )
        manageNavigation.setup()

        // Loaded here, before prepareBundle, because managePageIndex asks the repository for the
        // index of this id.
        tafsirCurrentID = appConfigRepository.loadConfig().tafsirId

        // Static flag read elsewhere; onBackPressed and cancelPressForNotExistAlert set it back to
        // false.
        CommentActivity.active = true
    }

    /**
     * The pager also reports its touches to onTouch, so paging is re-enabled after selection ends.
     * currentItem is set before the change listener is added, so the first page is not loaded
     * through onPageSelected but through SetupRunnable.
     */
    private fun prepareViewPager() {
        val MyPagerAdapter = CommentPagerAdapter()
        myPager = currView.findViewById(R.id.quranComment_viewPager)
        myPager.setOnTouchListener(this)
        myPager.adapter = MyPagerAdapter
        myPager.currentItem = currentIndex
        myPager.addOnPageChangeListener(MyOnPageChangeListener)
    }


    /**
     * Pages are created empty and tagged with their position; the text is never put in here.
     * setScrollview later looks the page up by tag and moves the shared comment view into it.
     */
    inner class CommentPagerAdapter : PagerAdapter() {
        override fun getCount(): Int {
            return pageIndex.size
        }

        override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
            // Each page object is its own view, so identity is the match.
            return arg0 === arg1
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val i_view = inflater.inflate(R.layout.comment_page, null)

            i_view.tag = "$position"
            container.addView(i_view, 0)
            return i_view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val view = `object` as View
            val scrollView = view.findViewById<ScrollView>(R.id.scrollComment)

            // Emptying the scroll view detaches the shared comment view before the page is
            // dropped, because a view can only have one parent and must be free to be added to
            // another page.
            scrollView.removeAllViews()

            container.removeView(view)
        }

    }


    /**
     * attach the comment view to the scroll view of the current page
     */
    private fun setScrollview() {
        // The comment view is first removed from whatever page held it. Then the current page gets
        // its button and color state, receives the view, scrolls to the last point and updates the
        // info bar.
        clearScrollView()

        // If the pager has not created the tagged page yet, this is a fresh layout that is not
        // attached to the pager.
        val i_view = currentView
        manageFullScreenPage(i_view)
        manageNightMode(i_view)
        scrollView = i_view.findViewById(R.id.scrollComment)
        manageQuranToolbar.pageView = i_view
        scrollView!!.addView(reviewComment)
        manageLastPoint()
        drawHeader()
    }

    private fun drawHeader() {
        // The info bar shows the sure and realPage of the content currently prepared in the view.
        manageQuranInfoBar.update(reviewComment.sure, reviewComment.realPage)

        //show the start point of quran
        manageQuranToolbar.setSure(reviewComment.sure)
    }

    /**
     * Empties the scroll view of every page the pager currently holds. scrollView is left null
     * until setScrollview assigns it again.
     */
    private fun clearScrollView() {
        for (i in 0 until myPager.childCount) {
            val v = myPager.getChildAt(i)
            scrollView = v.findViewById(R.id.scrollComment)
            recursiveRemoveView(scrollView)
            scrollView = null
        }
    }

    /**
     * Depth-first: nested groups are emptied before their parent; a null group, meaning a page
     * without a scroll view, is ignored.
     */
    private fun recursiveRemoveView(group: ViewGroup?) {
        if (group == null) {
            return
        }
        val childCount = group.childCount
        for (i in 0 until childCount) {
            val child = group.getChildAt(i)
            if (child is ViewGroup) {
                recursiveRemoveView(child)
            }
        }
        group.removeAllViews()
    }

    /**
     * In full screen the next, previous and contents buttons of the page are hidden; otherwise
     * they are shown.
     */
    private fun manageFullScreenPage(v: View) {
        //get fullscreen state
        val fullState = manageQuranToolbar.isFullScreen

        val btnNexPage: View = v.findViewById(R.id.btnNexPage)
        val btnPrePage: View = v.findViewById(R.id.btnPrePage)
        val btnToc: View = v.findViewById(R.id.manage_toc)

        if (fullState) {
            btnNexPage.visibility = View.GONE
            btnPrePage.visibility = View.GONE
            btnToc.visibility = View.GONE
        } else {
            btnNexPage.visibility = View.VISIBLE
            btnPrePage.visibility = View.VISIBLE
            btnToc.visibility = View.VISIBLE
        }
    }

    private fun manageExtra() {
        // Arguments are required. Example: Sure=2, aye=5, min=1, max=286 gives the pages of sure 2
        // in normal mode with the page holding aye 5 selected. "Sure" falls back to min when
        // missing.
        val bundle = arguments!!

        AyeNumber = bundle.getInt("aye", 1)
        val minCurrAye = bundle.getInt("min", 1)
        val MaxCurrAye = bundle.getInt("max", 114)

        currentIndex = bundle.getInt("ayeName", minCurrAye)
        SureNum = bundle.getInt("Sure", minCurrAye)
        isSearchClass = bundle.getBoolean("isSearch", false)
        LastPoint = bundle.getInt("remindpoint", 0)

        managePageIndex(MaxCurrAye, minCurrAye, currentIndex, AyeNumber)
    }

    /**
     * Search mode builds one page per aye in reverse. Example: min=1, max=3 gives
     * pageIndex[2]={1}, [1]={2}, [0]={3}, so ayeName 1 selects index 2. Otherwise the repository
     * supplies the pages for the content id and SureNum, and the page containing aye is selected.
     */
    private fun managePageIndex(MaxCurrAye: Int, minCurrAye: Int, ayeName: Int, aye: Int) {
        if (isSearchClass) {
            pageIndex = Array(MaxCurrAye - minCurrAye + 1) { PageIndex() }
            var counter = 0

            for (i in pageIndex.size - 1 downTo 0) {
                // Replaces the placeholder created above with a page holding exactly one aye.
                pageIndex[i] = PageIndex()
                pageIndex[i].ayes = intArrayOf(minCurrAye + counter++)
            }

            setCurrentIndex(ayeName)
        } else {
            pageIndex = PageIndexRepository.getInstance(
                mContext
            ).getPageIndex(
                tafsirCurrentID,
                3,
                SureNum
            )
            setCurrentIndex(aye)
        }
    }

    /**
     * Linear search that stops at the first page listing the aye. Example: with pages
     * [{3},{2},{1}], aye 2 gives currentIndex 1. If no page holds the aye, currentIndex keeps its
     * previous value.
     */
    private fun setCurrentIndex(aye: Int) {
        //find the page that contains the aye
        var find = false
        var i = 0
        while (!find && i < pageIndex.size) {
            for (j in pageIndex[i].ayes.indices) {
                if (aye == pageIndex[i].ayes[j]) {
                    find = true
                    currentIndex = i
                    break
                }
            }

            i++
        }
    }

    /**
     * apply the day or night colors to the page
     */
    private fun manageNightMode(i_view: View) {
        // The background of the whole review layout comes from the night or day color array at the
        // even-background index key.
        currView.findViewById<View>(R.id.linearReview)
            .setBackgroundColor(
                if (getPreference.isNightMode()) resources.getIntArray(R.array.colorsNight)[QuranColorIndex.EVEN_BACKGROUND_COLOR_INDEX.key] else resources.getIntArray(
                    R.array.colorQuranText
                )[QuranColorIndex.EVEN_BACKGROUND_COLOR_INDEX.key]
            )
        // The order of this list must stay aligned with both drawable arrays below: next gets the
        // backward drawable, previous gets the forward drawable, and the contents button gets the
        // toc selector.
        val ButtonArray = intArrayOf(
            R.id.btnNexPage,
            R.id.btnPrePage,
            R.id.manage_toc
        )

        val buttons = arrayOfNulls<View>(ButtonArray.size)

        for (i in buttons.indices) {
            buttons[i] = i_view.findViewById(ButtonArray[i])
        }


        if (getPreference.isNightMode()) {
            val drawButtonsNight = intArrayOf(
                R.drawable.backward_button_mo_night,
                R.drawable.forward_button_mo_night,
                R.drawable.toc_selector_night
            )

            for (i in drawButtonsNight.indices) {
                buttons[i]!!.setBackgroundResource(drawButtonsNight[i])
            }
        } else {
            val drawButtonsDay = intArrayOf(
                R.drawable.backward_button_mo,
                R.drawable.forward_button_mo,
                R.drawable.toc_selector_day
            )

            for (i in drawButtonsDay.indices) {
                buttons[i]!!.setBackgroundResource(drawButtonsDay[i])
            }
        }
    }

    private fun onDownloadAlertResult(permission: Boolean) {
        // The negative button is handled exactly like a dismissal.
        cancelPressForNotExistAlert()
    }

    override fun selectOptionConfirmPressed(idx: Int) {
        // The chooser has one entry more than the downloaded list. Example: with 2 downloaded
        // items, indices 0 and 1 pick content and index 2 is the install entry. That entry
        // registers the receiver and opens the download page for contentIdForDownload.
        if (idx >= contentDownloaded.size) {
            downloadFromNavigationMenu = false
            registerReceiver()
            OkPressForNotExistAlert()
        } else {
            // The chosen id is saved to the config and shown through the normal content check.
            tafsirCurrentID = contentDownloaded[idx].id
            showTafsirWithID(tafsirCurrentID)
        }
    }

    override fun selectOptionBackPressed() {
        // Backing out of the chooser closes the screen.
        finish()
    }

    private fun finish() {
        activity?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both bus subscriptions are released with the view's owner.
        disposeObserver()
        disposeDirectObserver()
    }

    private fun showTafsirWithID(id: Int) {
        appConfigRepository.saveTafsirId(id)
        manageShowTafsir()
    }

    /**
     * result of the file manager selection
     */
    private fun handleSdPermission(permissionResult: SelectResult) {
        // Only a result for the "searchAndSelectDirect" action continues to the content. The
        // subscription is disposed after any result, so it handles a single selection.
        if (permissionResult.action.equals("searchAndSelectDirect", ignoreCase = true)) {
            manageShowTafsir()
        }
        disposeDirectObserver()
    }

    /**
     * show and add necessary files in the list
     */
    private fun manageShowTafsir() {
        // If the current id is missing, every item in contentList[3] that is downloaded is
        // collected. With none downloaded, a download dialog opens that closes the screen on
        // cancel. With some downloaded, a chooser opens. Present content goes to the HTML fragment
        // for id 611, and to the text view otherwise.
        val contentExists = contentInfo.isContentDownloaded(
            tafsirCurrentID,
            3,
            1
        )
        contentDownloaded.clear()
        //show content and initialize the view
        if (!contentExists) {
            for (mdl in contentInfo.contentList[3]) {
                if (contentInfo.isContentDownloaded(
                        mdl.id,
                        3,
                        1
                    )
                ) {
                    contentDownloaded.add(mdl)
                }
            }

            if (contentDownloaded.isEmpty()) {
                //there is no content downloaded
                showMessageDownload(tafsirCurrentID, false)
            } else {
                // Titles fill all slots except the last, which holds the install-other entry.
                val list = arrayOfNulls<String>(contentDownloaded.size + 1)
                for (i in contentDownloaded.indices) {
                    list[i] = contentDownloaded[i].title
                }
                list[list.size - 1] = getString(R.string.installOtherTranslate)

                val mDialogs = DialogController(requireActivity())
                mDialogs.setItems(this, list, 0)
                mDialogs.title = mContext.getString(R.string.selectTranslate)
                mDialogs.show()
            }
        } else {
            if (tafsirCurrentID == 611) {
                manageChangeTafsir()
            } else {
                showContent()
            }
        }
    }


    /**
     * show the content once the size of the view is known
     */
    private fun showContent() {
        // Cleared so a back press during setup does not save a reminder position.
        isLoading = false
        manageScreenHeight()
    }

    /**
     * this method use for setup quran text or content
     *
     *
     * need to setup height of screen for set text size
     */
    private fun manageScreenHeight() {
        // Posted 100 ms later on the main looper. SetupRunnable calls this method again until
        // setScreenSize succeeds.
        val runnable = SetupRunnable()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(runnable, 100)
    }

    private fun manageBackFromSetting() {
        // Recolors the current page and rebuilds the layout after returning from the settings
        // page.
        manageNightMode(currentView)
        manageRotate()
    }

    /**
     * view was changed, and need to new currIndex for active view
     */
    private fun manageRotate() {
        // The highlighted index is kept before the text is rebuilt and restored afterwards. The
        // 500 ms delay lets layout finish before the size is measured. Example: width 1080 at
        // density 3 gives margin 21 and text width 1038.
        val LastPoint = reviewComment.textLayout.lastColorIndex

        val scrollView = currView.findViewById<ScrollView>(R.id.scrollComment)
        this.scrollView = scrollView

        scrollView.postDelayed({
            setScreenSize()
            reviewComment.textWidth = scrollViewW
            reviewComment.textHeight = scrollViewH
            reviewComment.margin = (FeatureFlags.SCREEN_DENSITY * 7.0f).toInt()
            reviewComment.textWidth = scrollViewW - reviewComment.margin * 2
            reviewComment.prepareContent(pageIndex[currentIndex].ayes[0], getPreference.isNightMode())
            reviewComment.requestLayout()

            //move to current index
            val textLayout = reviewComment.textLayout
            textLayout.lastColorIndex = LastPoint
            gotoPos(textLayout.lineIndex * textLayout.lineHeight)

            // The navigation menu is refreshed after the text is rebuilt.
            manageNavigation.refresh()
        }, 500)
    }

    /**
     * prepare attribute before start page creation
     */
    private fun PrepareTranslateText() {
        // Uses the same sizing as manageRotate, then sets the starting state: the first aye of the
        // current page, the sure from SureNum, the reminder point from the arguments, search mode
        // and content id, with any selection cleared.
        val revComment = reviewComment
        revComment.textWidth = scrollViewW
        revComment.textHeight = scrollViewH
        revComment.margin = (FeatureFlags.SCREEN_DENSITY * 7.0f).toInt()
        revComment.textWidth = scrollViewW - revComment.margin * 2

        val ayeStart = pageIndex[currentIndex].ayes[0]
        val ayeName = SureNum
        val remindPoint = LastPoint
        val isSearchClass = isSearchClass

        revComment.startAye = ayeStart
        revComment.currentAye = ayeStart
        revComment.hasSelection = false
        revComment.sureNumber = ayeName
        revComment.remindPoint = remindPoint
        revComment.isSearchMode = isSearchClass
        revComment.tafsirId = tafsirCurrentID
        revComment.prepareContent(ayeStart, getPreference.isNightMode())
    }

    private fun setScreenSize(): Boolean {
        // Returns true whenever the scroll view is found; the width and height are whatever the
        // view currently reports.
        val scrollView = currentView.findViewById<View>(R.id.scrollComment)
        if (scrollView != null) {
            scrollViewW = scrollView.width
            scrollViewH = scrollView.height

            return true
        }
        return false
    }

    /**
     * get current view that will display to the user ,it does not mean current select pager tab
     */
    private val currentView: View
        get() {
            // Falls back to a newly inflated page when the pager has not created the page tagged
            // with currentIndex.
            val view = myPager.findViewWithTag<View>("$currentIndex")
            return view ?: inflater.inflate(R.layout.comment_page, null)
        }

    /**
     * activate full screen mode
     */
    override fun activeFullScreen() {
        manageQuranAnimation.hideViews()
        manageFullScreen()
    }

    /**
     * deactivate full screen mode
     */
    override fun deActiveFullScreen() {
        manageQuranAnimation.showViews()
        manageFullScreen()
    }

    /**
     * handle full screen and draw element that should be clear in animation process or change postion and hide has conflict with them
     */
    private fun manageFullScreen() {
        // The toolbar is toggled first so the delayed rebuild in manageRotate measures the area
        // left after the change.
        manageQuranToolbar.toggleFullScreen()
        manageRotate()
    }

    /**
     * This method use to get permission of storage access
     * we first check the os version if its lower than android 11 then user grant the permission normally
     * but in other level of android we should open another intent to get the permission
     */
    private fun getStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidGreaterThan10()
        } else {
            requestStoragePermissionForAndroidBellow11()
        }
    }

    override fun getFirstRun(): Boolean {
        return false
    }

    /**
     * Setup writing permission for above android 10
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private fun requestStoragePermissionForAndroidGreaterThan10() {
        // The bus subscription is made before request() so the result from the settings screen is
        // not missed.
        observerGetSettingPermission()

        val requestFile = AllFilesPermissionRequest()
        requestFile.context = mContext
        requestFile.action = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
        requestFile.title = mContext.getString(R.string.writeStoragePermissionTitle)
        requestFile.guideText = mContext.getString(R.string.fileManagerPermissionMessage)
        requestFile.message = mContext.getString(R.string.writeStoragePermissionMessage)
        // The guide image is chosen by whether the default locale language is "fa".
        requestFile.guideImage =
            if (Locale.getDefault().language.equals(
                    "fa",
                    true
                )
            ) R.drawable.guide_fa else R.drawable.guide_non_fa
        requestFile.permissionType = PermissionType.STORAGE
        requestFile.openButtonText = getString(R.string.filemanagerOpen)

        requestFile.request()
    }

    /**
     * Setup writing permission for below android 11
     */
    private fun requestStoragePermissionForAndroidBellow11() {
        // As on the other path, the subscription comes before the request.
        observerGetPermission()

        val requestPermission = PermissionRequest()
        requestPermission.context = mContext
        requestPermission.permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        requestPermission.title = getString(R.string.writeStoragePermissionTitle)
        requestPermission.message = getString(R.string.writeStoragePermissionMessage)
        requestPermission.packageUrl = getString(R.string.packageURL)
        requestPermission.setSettingButtons(getString(R.string.btnDialogBokSetting), "setting_action", getString(R.string.btnDialogNotBokSetting), "")
        // handlePermissionResult continues only for results carrying this same request code.
        requestPermission.requestCode = 200
        requestPermission.request()
    }

    private fun observerSdPermission() {
        // Every selection result from the file manager goes to handleSdPermission.
        disposableDirect = FileSelectBus.getInstance().subscribe { t: SelectResult -> handleSdPermission(t) }
    }

    private fun observerGetSettingPermission() {
        disposable = SettingPermissionBus.getInstance()
            .subscribe { model: GeneralObserverModel -> handleSettingPermission(model) }
    }

    private fun handleSettingPermission(model: GeneralObserverModel) {
        // Only models of type "denied" are acted on: a "granted" status opens the file manager,
        // and any other status closes the screen. Models of other types are ignored and the
        // subscription stays active.
        if ("denied" == model.type) {
            if ("granted" == model.status) {
                disposeObserver()
                manageContentFolder()
            } else {
                disposeObserver()
                finish()
            }
        }
    }

    private fun observerGetPermission() {
        disposable = PermissionResultBus.getInstance().subscribe { msg: PermissionResult ->
            handlePermissionResult(msg)
        }
    }

    private fun handlePermissionResult(permissionResult: PermissionResult) {
        // Code 200 with permission granted moves on to the file manager.
        if (permissionResult.requestCode == 200 && permissionResult.isGranted) {
            //permission is granted
            disposeObserver()
            manageContentFolder()
        } else {
            //permission is not grated or select back button dismissed
            val closeEvent = permissionResult.closeEvent
            val negativeButton = permissionResult.buttonType
            // The screen closes for button type 1 closed by back press or "left", and for button
            // types 0 or 2 closed by "right" or back press. Any other combination leaves the
            // subscription active.
            if (negativeButton == 1 && ("backPress" == closeEvent || "left" == closeEvent) || (negativeButton == 0 || negativeButton == 2) && ("right" == closeEvent || "backPress" == closeEvent)) {
                disposeObserver()
                finish()
            }
        }
    }

    private fun manageContentFolder() {
        // Subscribes before launching, and the action name is the one handleSdPermission checks
        // for.
        observerSdPermission()

        val launchFile = FileManagerLauncher()
        launchFile.context = mContext
        launchFile.action = "searchAndSelectDirect"
        launchFile.launch()
    }

    /**
     * this code will be called when the user trying to enter download page dialog from navigation menu
     */
    fun showMessageDownload(contentDownloadID: Int) {
        // Passing true means cancelling keeps the screen open and the positive button registers no
        // receiver.
        showMessageDownload(contentDownloadID, true)
    }

    /**
     * this function use for show a dialog that information of content will show to user
     * Comments may not be available until you install them, click ok for go to downloading page
     */
    private fun showMessageDownload(contentDownloadID: Int, updateContent: Boolean) {
        // The flag and id are stored first because the button listeners and onResume read them
        // later.
        downloadFromNavigationMenu = updateContent
        contentIdForDownload = contentDownloadID
        // An open dialog is dismissed before its builder is reused.
        if (infoDialog.dialog != null && infoDialog.dialog.isShowing) {
            infoDialog.dismiss()
        }

        with(infoDialog.builder) {
            title = resources.getString(R.string.commentDownload)
            message = resources.getString(
                R.string.notSufficientTranslate,
                contentInfo.getContentName(contentDownloadID, 3)
            )
            onNegative = NegativeButtonListener { isChecked -> onDownloadAlertResult(isChecked) }
            onPositive = PositiveButtonListener {
                // Only the non-menu path listens for the finished download so it can store the new
                // id.
                if (!updateContent) {
                    registerReceiver()
                }
                OkPressForNotExistAlert()
            }
            // Dismissing the dialog and pressing the negative button both end in
            // cancelPressForNotExistAlert.
            onDismiss = DismissListener { cancelPressForNotExistAlert() }
            negativeText = getString(R.string.btnDialogNotBokSetting)
            positiveText = getString(R.string.commentDownload)
            show()
        }
    }

    fun getSureAyeIndex(): SureAye {
        // A snapshot of the current aye, sure and highlighted color index.
        val sureAye =
            SureAye()
        sureAye.aye = reviewComment.realPage
        sureAye.sure = reviewComment.sure
        sureAye.remindPoint = reviewComment.textLayout.lastColorIndex
        return sureAye
    }

    /**
     * open the download page for the missing content
     */
    private fun OkPressForNotExistAlert() {
        callIntentDownload(contentIdForDownload)
    }

    private val tafsirDwonloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Acts only on the "sound_Download" action with extras whose typeDownload is 3. It then
        // saves the reported id, which becomes -1 when the "id" extra is missing; the extras
        // themselves are required.
        override fun onReceive(context: Context, i: Intent) {
            if ("sound_Download".equals(i.action, ignoreCase = true)) {
                val bundle = i.extras
                if (bundle!!.getInt("typeDownload", -1) == 3) {
                    tafsirCurrentID = bundle.getInt("id", -1)
                    appConfigRepository.saveTafsirId(tafsirCurrentID)
                }
            }
        }
    }

    private fun disposeObserver() {
        disposable?.dispose()
    }

    private fun disposeDirectObserver() {
        disposableDirect?.dispose()
    }

    private fun registerReceiver() {
        // Registered from the download dialog and the chooser's install entry, and removed in
        // onResume after the download page returns.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(
            tafsirDwonloadReceiver, IntentFilter(
                "sound_Download"
            )
        )
    }

    private fun unRegisterReviver() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(tafsirDwonloadReceiver)
    }

    private fun callIntentDownload(idFile: Int) {
        // The flag is set before the activity starts so onResume recognises the return from the
        // download page.
        CommentActivity.callFromDownload = true
        val mCacheSize = cacheSize
        val intent = mCacheSize.getDownloadIntent(
            mContext,
            idFile, 3
        )
        startActivity(intent)
    }

    private val cacheSize: CacheSizeHelper
        get() = CacheSizeHelper.getInstance()


    /**
     * quit the current page if the dialog was not opened from the navigation menu
     */
    private fun cancelPressForNotExistAlert() {
        // A dialog opened from the menu does not close the screen.
        if (!downloadFromNavigationMenu) {
            CommentActivity.active = false
            pagerComment.finish()
        }
    }

    private fun hideQuranToolbar() {
        manageQuranToolbar.hide()
    }

    private fun goPreviousPage() {
        // Moves to the next lower index with animation; onPageSelected then loads that page. The
        // toolbar is hidden 250 ms later.
        myPager.setCurrentItem(currentIndex - 1, true)
        myPager.postDelayed({ hideQuranToolbar() }, 250)
    }

    private fun scrollDown() {
        // Advances by SCROLL_STEP, but if the user has already scrolled further, jumps to that
        // position instead. Example: a target of 100 with step 10 becomes 110, while a view
        // already at 300 makes the target 300.
        scrollYPos += QuranToolbarManager.SCROLL_STEP
        if (reviewComment.yScrollView > scrollYPos) {
            scrollYPos = reviewComment.yScrollView
        }
        gotoPos(scrollYPos)
    }

    /**
     * received click point from user and go to start of selected line
     */
    private fun manageLastPoint() {
        val textLayout = reviewComment.textLayout
        // Example: line index 4 at line height 50 gives 200 px.
        gotoPos(textLayout.lineIndex * textLayout.lineHeight)
    }

    private fun gotoPos(position: Int) {
        // Posted so the scroll runs after any pending layout of the new content.
        scrollView!!.post { scrollView!!.smoothScrollTo(0, position) }
    }

    /**
     * Single tap handler for scroll view.
     */
    private fun handleSingleTapOnFullScreenMode() {
        // Alternates between showing and hiding the views animated by manageQuranAnimation.
        if (!isFullScreenModeSingleTap) {
            manageQuranAnimation.showViews()
            isFullScreenModeSingleTap = true
        } else {
            manageQuranAnimation.hideViews()
            isFullScreenModeSingleTap = false
        }
    }

    private fun isLastPage(): Boolean {
        // Index 0 is the final page, because reading moves toward lower indices.
        return currentIndex <= 0
    }

    private fun showLongToast(message: String) {
        // The message is parsed from HTML to plain text here, then parsed again into the custom
        // toast layout's text view.
        val messageHtml = Html.fromHtml(message).toString()

        val toast = Toast(mContext)
        val inflater =
            mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        val view = inflater!!.inflate(R.layout.custom_toast_big, null)
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        val tv_fa = view.findViewById<TextView>(R.id.tv_fa)

        toast.duration = Toast.LENGTH_LONG
        tvMsg.text = Html.fromHtml(messageHtml)
        toast.view = view
        toast.show()
    }

    fun onKeyDown(keyCode: Int): Boolean {
        // The menu key opens the navigation menu and is reported as consumed; every other key
        // returns false.
        return if (keyCode == KeyEvent.KEYCODE_MENU) {
            manageNavigation.openMenu()
            true
        } else false
    }

    /**
     * calculation of textView if user check the pager fast, its not post operate until textview draw finish
     */
    inner class SetupRunnable : Runnable {
        override fun run() {
            //update the screen setting
            if (setScreenSize()) {
                PrepareTranslateText()
                setScrollview()
                isLoading = true
            } else {
                //retry until the view has a size
                manageScreenHeight()
            }
        }
    }

    private val MyOnPageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(arg0: Int) {
                // Every page change prepares the new page's first aye in the shared view and moves
                // that view into the new page.
                currentIndex = arg0

                reviewComment.prepareContent(
                    pageIndex[currentIndex].ayes[0],
                    getPreference.isNightMode()
                )

                setScrollview()
            }
        }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): Comment_fr {
            val fragment = Comment_fr()
            // The bundle carries the keys manageExtra reads: "aye", "ayeName", "Sure", "min",
            // "max", "isSearch" and "remindpoint".
            fragment.arguments = bundle
            return fragment
        }
    }
}
