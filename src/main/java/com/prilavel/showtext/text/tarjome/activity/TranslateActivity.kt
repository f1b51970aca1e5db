/*
 * Drives a paged reading screen in which one shared content view, reviewNfont, is moved into the
 * scroll view of whichever ViewPager page is selected and is refilled for that page. Startup runs
 * from onCreate through initClass. It reads the intent into showInfo, builds the helpers and the
 * pager, then either shows the configured content or goes through a storage-permission,
 * folder-selection and content-choice flow whose results arrive through the subscriptions held in
 * the disposable fields. Once a translation is chosen, ScreenHeightRunnable retries until the page
 * has a measured size, then prepares reviewNfont and sets isLoading. PlaySound and the toolbar,
 * info bar, navigation and animation helpers call back into the listener methods here to change
 * page, highlight an aye, auto-scroll or request downloads. showInfo, reviewNfont and
 * getPreference are read by many methods and must be set before the pager or any callback runs.
 */
package com.prilavel.showtext.text.tarjome.activity

import com.prilavel.hablolmatin.R

import android.content.Context
import android.content.Intent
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
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import bd.h_2
import bd.i_2
import bd.j
import bd.k_2
import bd.l

import com.google.android.material.card.MaterialCardView
import com.prilavel.customwidget.CustomViewPager
import com.prilavel.playsound.PlaySound
import com.prilavel.quran.QuranActivity
import com.prilavel.showtext.quicksetting.bottomSheet.QuickSettingBottomSheet
import com.prilavel.showtext.text.tafsir.CommentActivity

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import javax.inject.Inject

import kh.f0_2

/**
 * Implements the listener interfaces so the helpers built in preparePublicVar can be given this
 * activity directly as their callback.
 */
@AndroidEntryPoint
class TranslateActivity : com.prilavel.showtext.text.tarjome.activity.Hilt_TranslateActivity(), View.OnTouchListener, ga.a_2, md.d_2.c_2, md.d_2.b_2, i_2.a_2, ld.a_2.a_3, l.c_2, l.a_2, l.b_2, h5.c_2.a_2 {
    /**
     * Measured width and height of the current page's scroll view. They stay 0 until setScreenSize
     * sees a laid-out view, and PrepareTranslateText and restoreAfterRotate size reviewNfont from
     * them.
     */
    private var scrollViewW = 0
    private var scrollViewH = 0
    private lateinit var managePlaySound: PlaySound
    lateinit var manageQuranInfoBar: i_2
    private lateinit var manageQuranToolbar: md.d_2
    private lateinit var manageNavigation: ld.a_2
    lateinit var manageQuranAnimation: h_2
    /**
     * Set to this activity in preparePublicVar and not reassigned. It is handed to helpers as
     * their parent and to reviewNfont as its touch listener.
     */
    private var pagerTranslate: TranslateActivity? = null
    var quickSettingBottomSheet: QuickSettingBottomSheet? = null

    private lateinit var appConfigRepository: oc.a_2
    /**
     * The one content view shared by all pages. setScrollView detaches it from its old page and
     * adds it to the current one, so only the selected page shows text.
     */
    private var reviewNfont: ld.b_2? = null
    /**
     * Set when the user closes the notification hint. It is kept only in this instance, so the
     * hint can reappear after the activity is recreated.
     */
    private var hideNotificationAlert = false
    private var notificationAlertHint: MaterialCardView? = null

    //layout
    private lateinit var myPager: CustomViewPager
    private var scrollView: ScrollView? = null

    //obj
    private lateinit var getPreference: com.prilavel.setting.pref.a_2
    private var contentInfo: me.c_2? = null
    private var showInfo: j? = null

    //prop
    private var isLoading: Boolean = false
    /**
     * Content id, type, surah and aye remembered by fileSoundDownload or showMessageDownload so
     * startDownloadIntent can build the download intent later. An id of -1 makes cancelIfNotExist
     * close the screen.
     */
    private var contentIdForDownload = 0
    private var typeForDownload = 0
    private var sureForDownload = 0
    private var ayeForDownload = 0
    private var gesturedetector: GestureDetector? = null
    /**
     * Holds whichever permission subscription was started last, because observerGetPermission and
     * observerGetSettingPermission both assign it; disposeObserver releases that one.
     */
    private var disposable: qf.b_2? = null
    private var disposableDirect: qf.b_2? = null
    private var disposableDisplaySetting: qf.b_2? = null
    private var disposableSoundDisplaySetting: qf.b_2? = null
    /**
     * Aye to open on. It starts at 1, is overwritten from the intent in prepareBundle and from
     * reviewNfont when a position is saved, and is passed to PrepareTranslateText.
     */
    private var AyeNumber = 1
    @Inject
    lateinit var corruptedFileErrorDialog: o7.e_2
    @Inject
    lateinit var downloadInfoDialog: o7.f_2
    /**
     * Set when the user picks the trailing download entry in the selection sheet, so onResume
     * repeats the storage check after the download screen returns.
     */
    private var downloadFromNavigationMenu = false
    private var inflater: LayoutInflater? = null
    /**
     * Downloaded entries in the order showList displays them; selectOptionConfirmPressed maps the
     * chosen index back into this list.
     */
    private val contentDownloaded = ArrayList<me.a_2>()

    //auto manage
    private var activeAutoScroll = false
    /**
     * Target scroll offset that scrollToNextPosition advances one step at a time during
     * auto-scroll; startAutoScroll resets it from reviewNfont.
     */
    private var scrollYPos = 0

    //fullScreen
    private var isFullScreenModeSingleTap = false
    /**
     * Toggle states for single taps. Each tap flips its flag and alternates between the two
     * animation calls, one pair for full-screen mode and one for normal mode.
     */
    private var isNormalModeSingleTap = false

    /**
     * While activeAutoScroll is true, updates the info bar with the current real page and first
     * aye every 250 ms by reposting itself on reviewNfont. stopAutoScroll clears the flag and
     * removes the pending post.
     */
    private val autoQuranInfoUpdateThread: Runnable = object : Runnable {
        override fun run() {
            val sureAyeIndex = getSureAyeIndex()
            manageQuranInfoBar.b(sureAyeIndex.a, sureAyeIndex.b)
            if (activeAutoScroll) reviewNfont!!.postDelayed(this, 250)
        }
    }

    /**
     * On a page change, records the new index in showInfo, reloads reviewNfont for the page that
     * index maps to using the current night-mode preference, and moves reviewNfont into the new
     * page.
     */
    private val MyOnPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            showInfo!!.f = position
            reviewNfont!!.a(showInfo!!.d(), getPreference.u())
            setScrollView()
        }
    }

    /**
     * Finds the attached page by the string tag instantiateItem gives it, so position 3 has tag
     * "3". If that page is not attached yet, it returns a freshly inflated, detached page so
     * callers do not receive null.
     */
    private fun getCurrentView(): View {
        val v = myPager.findViewWithTag<View>("" + showInfo!!.f)
        return v ?: inflater!!.inflate(R.layout.page_view, null)
    }

    /**
     * The software layer is set on the root before any page exists. initClass must run before
     * updateNotificationHintStatus, because that method reads notificationAlertHint, which
     * initViews assigns.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setLayoutView(R.layout.tarjome_pager, VIEWS_KEY)
        currView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        initClass()
        updateNotificationHintStatus()
    }

    /**
     * Empties the scroll view of every attached page so no page keeps old content. scrollView is
     * left null until setScrollView reassigns it.
     */
    private fun clearScrollView() {
        for (i in 0 until myPager.getChildCount()) {
            scrollView = myPager.getChildAt(i).findViewById(R.id.scroll_pageTarjome)
            if (scrollView != null) {
                scrollView!!.removeAllViews()
            }
            scrollView = null
        }
    }

    /**
     * Order matters here. Pages are cleared first, then styling is applied to the target page,
     * then reviewNfont is removed from its current parent before addView, because an Android view
     * that already has a parent cannot be added to another. The toolbar gets the page view and the
     * real page before manageLastPoint scrolls.
     */
    private fun setScrollView() {
        clearScrollView()
        val currentView = getCurrentView()
        manageQuranAnimation.b(showInfo!!.c != 2)
        managePlaySound.setNewPageSound()
        manageFullScreenPage(currentView)
        manageNightMode(currentView)
        reviewNfont!!.setParentActivity(pagerTranslate)
        val parent = reviewNfont!!.parent as ViewGroup?
        parent?.removeView(reviewNfont)
        scrollView = currentView.findViewById(R.id.scroll_pageTarjome)
        manageQuranToolbar.i = currentView
        reviewNfont!!.setOnTouchListener(pagerTranslate)
        scrollView!!.addView(reviewNfont)
        manageQuranToolbar.d(reviewNfont!!.realPage)
        manageLastPoint()
    }

    /**
     * Returns true only when the current page's scroll view has a positive width and height, and
     * records both. Before layout the sizes are 0, and the caller retries.
     */
    private fun setScreenSize(): Boolean {
        val view = getCurrentView().findViewById<View>(R.id.scroll_pageTarjome)
        if (view != null && view.width > 0 && view.height > 0) {
            scrollViewW = view.width
            scrollViewH = view.height
            return scrollViewW > 0 && scrollViewH > 0
        }
        return false
    }

    /**
     * Sizes reviewNfont from the measured scroll view. The margin i is seven times y5.d_2.g, and
     * the width d is the scroll width less that margin on both sides: a width of 1080 with g of 3
     * gives i of 21 and d of 1038.
     */
    private fun PrepareTranslateText(ayeNumber: Int) {
        reviewNfont!!.d = scrollViewW
        reviewNfont!!.c = scrollViewH
        reviewNfont!!.i = (y5.d_2.g * 7.0f).toInt()
        reviewNfont!!.d = scrollViewW - reviewNfont!!.i * 2
        val page = showInfo!!.d()
        val singleSureMode = showInfo!!.c == 2
        reviewNfont!!.h = false
        reviewNfont!!.f = page
        reviewNfont!!.g = page
        reviewNfont!!.k = false
        reviewNfont!!.m = 0
        reviewNfont!!.setAyeNO(ayeNumber)
        // The h flag is cleared first and set to the mode-2 result only after setAyeNO has run.
        reviewNfont!!.h = singleSureMode
    }

    /**
     * Scrolls to the product of the layout's a and b_4 fields. gotoPos posts the scroll, so it
     * applies after the newly added content is laid out.
     */
    private fun manageLastPoint() {
        val layout = reviewNfont!!.b
        gotoPos(layout.a * layout.b_4)
    }

    /**
     * Takes the even-background color from the night or day color array at the same index and
     * paints the activity root with it, then switches the next, previous and last page icons to
     * the matching set.
     */
    private fun manageNightMode(view: View) {
        val backgroundColor: Int
        val nightMode = getPreference.u()
        backgroundColor = if (nightMode) resources.getIntArray(R.array.night_colors)[sa.f_2.EVEN_BACKGROUND_COLOR_INDEX.key] else resources.getIntArray(R.array.day_colors)[sa.f_2.EVEN_BACKGROUND_COLOR_INDEX.key]
        currView.findViewById<View>(R.id.tarjome_root).setBackgroundColor(backgroundColor)
        val NextPage = view.findViewById<View>(R.id.next_QuranPage)
        val PrevPage = view.findViewById<View>(R.id.prev_QuranPage)
        val LastLine = view.findViewById<View>(R.id.last_QuranPage)
        if (getPreference.u()) {
            NextPage.setBackgroundResource(R.drawable.ic_next_night)
            PrevPage.setBackgroundResource(R.drawable.ic_previous_night)
            LastLine.setBackgroundResource(R.drawable.ic_last_night)
        } else {
            NextPage.setBackgroundResource(R.drawable.ic_next_day)
            PrevPage.setBackgroundResource(R.drawable.ic_previous_day)
            LastLine.setBackgroundResource(R.drawable.ic_last_day)
        }
    }

    /**
     * While the toolbar's q flag is set, the page's arrows and footer are hidden; otherwise they
     * are shown. This is applied per page because each inflated page has its own copies of these
     * views.
     */
    private fun manageFullScreenPage(view: View) {
        val NextPage = view.findViewById<View>(R.id.next_QuranPage)
        val PrevPage = view.findViewById<View>(R.id.prev_QuranPage)
        val PageFooter = view.findViewById<View>(2131362573)
        if (manageQuranToolbar.q) {
            NextPage.visibility = View.GONE
            PrevPage.visibility = View.GONE
            PageFooter.visibility = View.GONE
        } else {
            NextPage.visibility = View.VISIBLE
            PrevPage.visibility = View.VISIBLE
            PageFooter.visibility = View.VISIBLE
        }
    }

    /**
     * Re-measures and re-sizes reviewNfont with the same margin rule as PrepareTranslateText and
     * reloads the current content. It then restores the scroll position from the point i captured
     * before the layout change and resyncs the navigation.
     */
    private fun restoreAfterRotate(i: Int) {
        setScreenSize()
        reviewNfont!!.d = scrollViewW
        reviewNfont!!.c = scrollViewH
        reviewNfont!!.i = (y5.d_2.g * 7.0f).toInt()
        reviewNfont!!.d = scrollViewW - reviewNfont!!.i * 2
        reviewNfont!!.a(showInfo!!.d(), getPreference.u())
        reviewNfont!!.requestLayout()
        reviewNfont!!.invalidate()
        val layout = reviewNfont!!.b
        layout.o(i)
        gotoPos(layout.b_4 * layout.a)
        manageNavigation.a()
    }

    private fun handleSingleTapOnFullScreenMode() {
        if (!isFullScreenModeSingleTap) {
            manageQuranAnimation.d()
            isFullScreenModeSingleTap = true
        } else {
            manageQuranAnimation.a()
            isFullScreenModeSingleTap = false
        }
    }

    private fun handleSingleTapOnNormalScreenMode() {
        if (!isNormalModeSingleTap) {
            manageQuranAnimation.c(false)
            isNormalModeSingleTap = true
        } else {
            manageQuranAnimation.c(true)
            isNormalModeSingleTap = false
        }
    }

    /**
     * showInfo must exist before prepareBundle fills it. preparePublicVar builds helpers that read
     * it, and prepareViewPager uses its page count and index. Only after all of that does
     * manageShowTranslate start loading or the permission flow.
     */
    private fun initClass() {
        appConfigRepository = oc.a_2.d.a()
        initViews()
        showInfo = j(2)
        prepareBundle()
        preparePublicVar()
        prepareViewPager()
        manageShowTranslate()
        initObserverUpdateDisplaySettings()
        initObserverUpdateSoundSettings()
    }

    private fun initViews() {
        notificationAlertHint = findViewById(R.id.id_tarjome_notification_hint)
        val NotificationGuideMessage: View = currView.findViewById(R.id.message_textView)
        NotificationGuideMessage.setOnClickListener { v: View -> onNotificationHintClosed(v) }
    }

    /**
     * This method and initObserverUpdateSoundSettings both subscribe through e8.a_2.a() and filter
     * on the key in result.a, so each reacts only to its own update key.
     */
    private fun initObserverUpdateDisplaySettings() {
        disposableDisplaySetting = e8.a_2.a().c { result: f8.a_2 -> onDisplaySettingUpdated(result) }
    }

    private fun initObserverUpdateSoundSettings() {
        disposableSoundDisplaySetting = e8.a_2.a().c { result: f8.a_2 -> onSoundSettingUpdated(result) }
    }

    /**
     * Only an "update" result whose key is UPDATE_QURAN_DISPLAY reloads sound, colors and layout;
     * any other result on the stream is ignored.
     */
    private fun onDisplaySettingUpdated(result: f8.a_2) {
        if ("update" == result.b && UPDATE_QURAN_DISPLAY == result.a) {
            manageBackFromSetting()
        }
    }

    private fun onSoundSettingUpdated(result: f8.a_2) {
        if ("update" == result.b && UPDATE_QURAN_SOUND == result.a) {
            preparePlaySound()
        }
    }

    /**
     * Creates the player, wires it to this activity, the footer controls and showInfo, and
     * registers it as a lifecycle observer. In mode 2 the play settings are not applied at
     * creation.
     */
    private fun initPlaySoundClass() {
        managePlaySound = PlaySound(this)
        //set parameters
        managePlaySound.setParentActivity(pagerTranslate)
        managePlaySound.setAudioManagerItems(currView.findViewById(R.id.red_footer))
        managePlaySound.setShowInfo(showInfo)
        lifecycle.addObserver(managePlaySound)
        if (showInfo!!.c != 2) {
            preparePlaySound()
        }
    }

    /**
     * Resets the player before applying content, voice, play type, repeat, mode, algorithm and
     * page settings from y5.d_2 and the preferences, so changed settings start from a clean state.
     * It then registers this activity as the aye and surah change listener.
     */
    private fun preparePlaySound() {
        managePlaySound.resetPlayer()
        managePlaySound.setTartilForPlay(y5.d_2.b)
        managePlaySound.setGoyaForPlay(y5.d_2.c)
        managePlaySound.setGoyaTafsirForPlay(oc.a_2.d.a().a().c)
        managePlaySound.setTypePlay(getPreference.v())
        managePlaySound.setRepeatCountFromText(getPreference.x(), getPreference.a.getBoolean("spRepeat", false))
        managePlaySound.setModePlaySound(getPreference.s())
        managePlaySound.setPlaySoundAlgorithm(getPreference.D())
        managePlaySound.setPageMode(getPreference.t())
        managePlaySound.setOnChangeAyeSureListener(this)
    }

    /**
     * Builds every helper and passes this activity as their callbacks. It must run before
     * prepareViewPager and before any touch, because the adapter, onTouch and the page listener
     * use inflater, getPreference, reviewNfont and gesturedetector, which are set here.
     */
    private fun preparePublicVar() {
        pagerTranslate = this
        downloadFromNavigationMenu = false
        callSettingPlayer = false
        callSettingText = false
        inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        getPreference = com.prilavel.setting.pref.a_2.p(this)
        contentInfo = me.c_2.h(this)
        reviewNfont = ld.b_2(this)
        initPlaySoundClass()
        gesturedetector = GestureDetector(this, l(this, this, this))
        manageQuranToolbar = md.d_2(this, this, currView)
        manageQuranToolbar.f = this
        manageQuranToolbar.g = this
        manageQuranInfoBar = i_2(this, currView, 2, this)
        manageQuranInfoBar.b = this
        manageNavigation = ld.a_2(this, this, currView, this)
        val drawerLayoutActivity = currView.findViewById<DrawerLayout>(R.id.main_drawer_left_layout)
        manageNavigation.d = drawerLayoutActivity
        val navigation = currView.findViewById<View>(R.id.navigation_menu_drawerlayoutactivity)
        navigation.findViewById<View>(R.id.navigation_quran_main).setOnClickListener(manageNavigation)
        navigation.findViewById<View>(R.id.navigation_view_main).setOnClickListener(manageNavigation)
        navigation.findViewById<View>(R.id.navigation_tafsir_main).setOnClickListener(manageNavigation)
        navigation.findViewById<View>(R.id.navigation_download_main).setOnClickListener(manageNavigation)
        navigation.findViewById<View>(R.id.navigation_setting_main).setOnClickListener(manageNavigation)
        navigation.findViewById<View>(R.id.navigation_rate_main).setOnClickListener(manageNavigation)
        navigation.findViewById<View>(R.id.navigation_update_main).setOnClickListener(manageNavigation)
        navigation.findViewById<View>(R.id.navigation_about_main).setOnClickListener(manageNavigation)
        navigation.findViewById<View>(R.id.navigation_translate_main).setOnClickListener(manageNavigation)

        //hide view
        if (QuranActivity.active) {
            navigation.findViewById<LinearLayout>(R.id.navigation_quran_main).visibility = View.GONE
        }
        // The tafsir entry is also hidden when f0_2.t() returns 8, the same value that makes
        // gestureDetectorDoubleTap return early.
        if (CommentActivity.active || f0_2.t() == 8) {
            navigation.findViewById<LinearLayout>(R.id.navigation_tafsir_main).visibility = View.GONE
        }
        manageNavigation.b()
        manageQuranAnimation = h_2(this, currView)
        notificationAlertHint!!.setOnClickListener { view: View -> onNotificationHintClick(view) }
        // Marks this screen as open in the companion flag; onBackPressed and
        // cancelPressForNotExistAlert clear it.
        active = true
    }

    /**
     * The listener is added after setCurrentItem, so the initial index does not trigger
     * onPageSelected. The first page is filled by ScreenHeightRunnable instead.
     */
    private fun prepareViewPager() {
        val pagerTranslateAdapter = TranslatePagerAdapter()
        myPager = currView.findViewById(R.id.translate_page_pager)
        myPager.setOnTouchListener(this)
        myPager.setAdapter(pagerTranslateAdapter)
        myPager.setCurrentItem(showInfo!!.f)
        myPager.addOnPageChangeListener(MyOnPageChangeListener)
    }

    /**
     * A data URI takes precedence over extras; without a URI, manageExtra requires an extras
     * bundle.
     */
    private fun prepareBundle() {
        val intent = intent
        val uri = intent.data
        if (uri != null) {
            manageUri(uri)
        } else {
            manageExtra(intent)
        }
    }

    /**
     * Builds the surah numbers the pager may show, from min to max inclusive. The defaults 1 and
     * 114 give 114 entries, and min 2 with max 4 gives [2, 3, 4]. The current surah defaults to
     * min and the mode defaults to 1.
     */
    private fun manageExtra(intent: Intent?) {
        val bundle = intent!!.extras
        AyeNumber = bundle!!.getInt(aye_key, 1)
        val min = bundle.getInt(min_key, 1)
        val max = bundle.getInt(max_key, 114)
        val SureCurrentPage = bundle.getInt(Curr_key, min)
        val mode = bundle.getInt(Mode_key, 1)
        val temp = max - min + 1
        val mSurehOnPage = IntArray(temp)
        for (i in 0 until temp) {
            mSurehOnPage[i] = i + min
        }
        showInfo!!.c = mode
        showInfo!!.e(mSurehOnPage, SureCurrentPage, AyeNumber)
    }

    // Expects a query of the form "?<name>=<sure>&<name>=<aye>"
    private fun manageUri(uri: Uri?) {
        // With a URI ending in ?s=2&a=255, the substring "?s=2&a=255" splits into "?s=2" and
        // "a=255", giving surah 2 and aye 255. The URI needs a '?' and two name=value pairs,
        // otherwise the indexing throws. Mode is forced to 1 and no surah list is passed.
        val allUri = uri.toString()
        val params = allUri.substring(allUri.indexOf("?")).split("&")
        val surePage = params[0].split("=")[1].toInt()
        AyeNumber = params[1].split("=")[1].toInt()
        val marker = AyeNumber
        showInfo!!.c = 1
        showInfo!!.e(null, surePage, marker)
    }

    /**
     * Highlights the aye, and scrolls only if it lies outside the begin-to-end range reviewNfont
     * reports. With 5 to 12 in range, aye 15 scrolls and aye 8 does not.
     */
    private fun setHighlightAye(ayehId: Int) {
        val begin = reviewNfont!!.beginAyeinPage
        val end = reviewNfont!!.endAyeinPage
        reviewNfont!!.setHighlightAye(ayehId)
        if (ayehId < begin || ayehId > end) {
            manageGotoAye(ayehId)
        }
    }

    /**
     * Resets the player if it was created. Only when content has finished loading does it save the
     * real page, first aye and content id as comma-joined text under LViewTreans, so 2, 10 and 5
     * become "2,10,5," with a trailing comma.
     */
    override fun onBackPressed() {
        active = false
        if (this::managePlaySound.isInitialized) {
            managePlaySound.resetPlayer()
        }
        manageQuranToolbar.e()
        if (isLoading) {
            AyeNumber = reviewNfont!!.beginAyeinPage
            val viewPos = reviewNfont!!.realPage
            val `val` = intArrayOf(viewPos, AyeNumber, y5.d_2.a)
            val editor = getPreference.a.edit()
            val stringBuilder = StringBuilder()
            for (i in `val`.indices) {
                stringBuilder.append("" + `val`[i])
                stringBuilder.append(",")
            }
            editor.putString("LViewTreans", stringBuilder.toString())
            editor.apply()
        }
        maybeDestroyPlayer()
        finish()
    }

    /**
     * The player is destroyed here only when notification permission is missing; with the
     * permission it is not destroyed by this method.
     */
    private fun maybeDestroyPlayer() {
        if (!hasNotificationPermission()) {
            destroyPlayer()
        }
    }

    private fun hasNotificationPermission(): Boolean {
        return com.prilavel.permission.notification.a_2.a(getString(R.string.lable_app))
    }

    private fun destroyPlayer() {
        managePlaySound.resetPlayer()
        managePlaySound.destroy()
    }

    /**
     * The menu key opens the drawer when manageNavigation.a() returns false, the same check
     * manageOpenMenu makes. The event still goes to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!manageNavigation.a()) {
                manageNavigation.d.openDrawer(GravityCompat.START)
                manageNavigation.b()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handles at most one pending return per resume, in this order: text settings, then player
     * settings, then the download screen. Each flag is cleared before acting, so the work is not
     * repeated on the next resume.
     */
    override fun onResume() {
        super.onResume()
        updateNotificationHintStatus()
        if (callSettingText) {
            callSettingText = false
            manageBackFromSetting()
        } else if (callSettingPlayer) {
            callSettingPlayer = false
            preparePlaySound()
        } else if (downloadFromNavigationMenu) {
            downloadFromNavigationMenu = false
            checkStoragePermission()
        }
    }

    /**
     * Releases all four subscriptions. Each dispose helper skips a null field, so flows that never
     * started are passed over.
     */
    override fun onDestroy() {
        super.onDestroy()
        maybeDestroyPlayer()
        disposeObserver()
        disposeDirectObserver()
        disposeDisplaySetting()
        disposeSoundDisplaySetting()
    }

    private fun disposeDisplaySetting() {
        if (disposableDisplaySetting != null) disposableDisplaySetting!!.dispose()
    }

    private fun disposeSoundDisplaySetting() {
        if (disposableSoundDisplaySetting != null) disposableSoundDisplaySetting!!.dispose()
    }

    private fun disposeObserver() {
        if (disposable != null) disposable!!.dispose()
    }

    private fun disposeDirectObserver() {
        if (disposableDirect != null) disposableDirect!!.dispose()
    }

    /**
     * Reuses the rotate path, which re-measures and restores the scroll position after a delay.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentOrientation = manageQuranToolbar.b.resources.configuration.orientation
        manageRotate()
    }

    /**
     * Applies changed display settings by refreshing the player, recoloring the current page, then
     * re-measuring and restoring the position.
     */
    private fun manageBackFromSetting() {
        preparePlaySound()
        manageNightMode(getCurrentView())
        manageRotate()
    }

    /**
     * Posts a measuring attempt 100 ms later on the main thread; ScreenHeightRunnable calls this
     * again until the size is known.
     */
    private fun manageScreenHeight() {
        Handler(Looper.getMainLooper()).postDelayed(ScreenHeightRunnable(), 100)
    }

    override fun onPhoneRinging() {}

    internal fun cancelIfNotExist() {
        if (contentIdForDownload == -1) {
            cancelPressForNotExistAlert()
        }
    }

    /**
     * Player callback that moves the pager to the index showInfo already holds.
     */
    override fun onChangePage(ayeId: Int): Boolean {
        myPager.setCurrentItem(showInfo!!.f)
        return true
    }

    override fun onChangeIndex(surePage: Int, ayeIndex: Int, ayeId: Int): Boolean {
        setHighlightAye(ayeIndex)
        return true
    }

    /**
     * Paging is re-enabled on every touch, then disabled when reviewNfont's l_2.k flag is set or
     * sound is playing, so swipes cannot change the page during playback. Only touches on
     * reviewNfont with that flag clear reach the gesture detector.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        myPager.setPagingEnabled(true)
        val ret = if (v === reviewNfont && !reviewNfont!!.l_2!!.k) gesturedetector!!.onTouchEvent(event) else false
        if (v === reviewNfont && reviewNfont!!.l_2!!.k) {
            myPager.setPagingEnabled(false)
        }
        if (managePlaySound.isPlaying) {
            myPager.setPagingEnabled(false)
        }
        return ret
    }

    /**
     * Returns early when f0_2.t() is 8 or in mode 2. Otherwise the touch point maps through the
     * layout to an index, reviewNfont.b turns it into an aye id, and a negative y gives -1. The
     * player gets the id minus one, so aye 7 is passed as 6.
     */
    override fun gestureDetectorDoubleTap(e: MotionEvent) {
        if (f0_2.t() == 8) return
        if (showInfo!!.c == 2) {
            return
        }
        val ayeId = if (e.y.toInt() < 0) -1 else {
            val point = reviewNfont!!.b.i(e.x.toInt(), e.y.toInt())
            if (point != null) {
                val AyeIndex = point[0]
                reviewNfont!!.b(AyeIndex)
            } else -1
        }

        //handle if selected space in aye
        if (ayeId == -1) return
        managePlaySound.manageIndexSelected(ayeId - 1)
    }

    /**
     * A long press is forwarded as coordinates only while the user is not playing.
     */
    override fun gestureDetectorLongPress(e: MotionEvent) {
        if (!managePlaySound.isUserInPlaying) {
            reviewNfont!!.c(e.x, e.y)
        }
    }

    /**
     * After toggling the chrome, the pager is re-laid out and refocused, and manageRotate restores
     * the scroll position once the size change has settled.
     */
    override fun gestureDetectorSingleTapUp() {
        if (manageQuranToolbar.q) {
            handleSingleTapOnFullScreenMode()
        } else {
            handleSingleTapOnNormalScreenMode()
        }
        myPager.requestLayout()
        myPager.requestFocus()
        manageRotate()
    }

    /**
     * When y5.d_2.j is set, the default translation is used at once; otherwise the storage check
     * runs first.
     */
    fun manageShowTranslate() {
        if (y5.d_2.j) {
            setDefaultTranslate()
            showContent()
        } else {
            checkStoragePermission()
        }
    }

    /**
     * Writes the repository's default content id to the config and to the global y5.d_2.a, which
     * other methods read as the current content.
     */
    private fun setDefaultTranslate() {
        appConfigRepository.d(oc.a_2.d.a().b().d)
        y5.d_2.a = oc.a_2.d.a().b().d
    }

    /**
     * On Android 11 and above, the request path runs when j9.b_2.a returns true and the app is not
     * the external storage manager. Below 11 it runs when j9.b_2.a returns true. In every other
     * case the code goes straight to checking for a selected translation.
     */
    private fun checkStoragePermission() {
        var hasPermission: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val isPermitted = j9.b_2.a(this, *arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))
            hasPermission = if (isPermitted) {
                !Environment.isExternalStorageManager()
            } else false
        } else {
            hasPermission = j9.b_2.a(this, *arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))
        }
        if (hasPermission) {
            getStoragePermission()
        } else {
            hasTarjomeSelected()
        }
    }

    private fun getStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestStoragePermissionForAndroidGreaterThan10()
        } else {
            requestStoragePermissionForAndroidBellow11()
        }
    }

    /**
     * Requests storage write permission on android 10 and below
     */
    private fun requestStoragePermissionForAndroidBellow11() {
        // The result subscription is opened before the dialog launches so its result is not
        // missed.
        observerGetPermission()
        val permissionRequestLaunchHelper = j9.a_2()
        permissionRequestLaunchHelper.b = this
        permissionRequestLaunchHelper.d = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
        permissionRequestLaunchHelper.c = getString(R.string.need_storage_access)
        permissionRequestLaunchHelper.a = getString(R.string.access_storage_dialog_message)
        permissionRequestLaunchHelper.f = getString(R.string.access_storage_dialog_advise_message)
        permissionRequestLaunchHelper.b(
            getString(R.string.ok_lable),
            getString(R.string.cancel),
            USE_DEFAULT_ACTION
        )
        permissionRequestLaunchHelper.c(
            getString(R.string.sd_selector),
            "setting_action",
            getString(R.string.decision_deviation),
            USE_DEFAULT_ACTION
        )
        // Must match the 200 that onPermissionResult checks; results with any other code are
        // ignored there.
        permissionRequestLaunchHelper.e = 200
        permissionRequestLaunchHelper.a()
    }

    private fun observerGetPermission() {
        disposable = a1.i_2.g().j { result: l9.a_2 -> onPermissionResult(result) }
    }

    /**
     * On a grant, continues to folder selection. On refusal, case 0 falls back to the default
     * translation only for the default-action tag or a back press, case 1 falls back every time,
     * and case 2 falls back for the right button or a back press. Other outcomes keep the
     * subscription open.
     */
    private fun onPermissionResult(result: l9.a_2) {
        if (result.b == 200) {
            if (result.a) {
                disposeObserver()
                manageContentFolder()
            } else {
                val action = result.e
                when (result.d) {
                    0 -> if (result.c == USE_DEFAULT_ACTION || "backPress" == action) {
                        setUseDefaultTranslateAndShow()
                        disposeObserver()
                    }
                    1 -> {
                        setUseDefaultTranslateAndShow()
                        disposeObserver()
                    }
                    2 ->                             // right button
                        if ("right" == action || "backPress" == action) {
                            setUseDefaultTranslateAndShow()
                            disposeObserver()
                        }
                }
            }
        }
    }

    /**
     * Requests all files access on android 11 and above
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    private fun requestStoragePermissionForAndroidGreaterThan10() {
        // Subscribes before opening the all-files access dialog; the outcome comes back on the e8
        // stream and is handled in onSettingPermissionResult.
        observerGetSettingPermission()
        val dialogRequestPermissionDataModel = m9.b_2()
        dialogRequestPermissionDataModel.a = this
        dialogRequestPermissionDataModel.f = Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
        dialogRequestPermissionDataModel.b = getString(R.string.need_storage_access)
        dialogRequestPermissionDataModel.c = getString(2131822264)
        dialogRequestPermissionDataModel.d = getString(2131822089)
        // A Persian locale selects one illustration, and every other language uses the other.
        val isFa = Locale.getDefault().language
        dialogRequestPermissionDataModel.e =
            if (isFa.equals("fa", ignoreCase = true)) R.drawable.ic_storage_access else R.drawable.img_modal_file_access
        dialogRequestPermissionDataModel.h = m9.a_2.STORAGE
        dialogRequestPermissionDataModel.g = getString(R.string.access_storage_dialog_permission_approve_message)
        dialogRequestPermissionDataModel.a()
    }

    private fun observerGetSettingPermission() {
        disposable = e8.a_2.a().c { result: f8.a_2 -> onSettingPermissionResult(result) }
    }

    /**
     * Acts only on results whose b field is "denied". Among those, an a field of "granted"
     * continues to folder selection and anything else falls back to the default translation.
     * Either way the subscription is released.
     */
    private fun onSettingPermissionResult(result: f8.a_2) {
        if ("denied" == result.b) {
            if ("granted" == result.a) {
                disposeObserver()
                manageContentFolder()
            } else {
                setUseDefaultTranslateAndShow()
                disposeObserver()
            }
        }
    }

    private fun setUseDefaultTranslateAndShow() {
        setDefaultTranslate()
        showContent()
    }

    /**
     * Subscribes before starting the folder search, using the searchAndSelectDirect tag that
     * onSdPermissionResult matches.
     */
    private fun manageContentFolder() {
        observerSdPermission()
        val searchAndSelectDirectHelper = gc.b_2()
        searchAndSelectDirectHelper.a = this
        searchAndSelectDirectHelper.c = "searchAndSelectDirect"
        searchAndSelectDirectHelper.a()
    }

    private fun observerSdPermission() {
        disposableDirect = b1.b_2.g().j { result: u9.a_2 -> onSdPermissionResult(result) }
    }

    /**
     * Checks the selection only for the matching tag but disposes on any result, so a single
     * result ends this flow.
     */
    private fun onSdPermissionResult(result: u9.a_2) {
        if (result.b.equals("searchAndSelectDirect", ignoreCase = true)) {
            hasTarjomeSelected()
        }
        disposeDirectObserver()
    }

    /**
     * Shows the chooser when contentInfo.k returns false for the configured id with type 2;
     * otherwise loads the content.
     */
    private fun hasTarjomeSelected() {
        val config = appConfigRepository.a()
        val hasDefinedContent = me.c_2.h(this).k(config.d, 2)
        if (!hasDefinedContent) {
            showList()
        } else {
            showContent()
        }
    }

    /**
     * Collects the type-2 entries for which contentInfo.l returns true, then appends a
     * download-other entry as the last option. With 3 downloaded items the sheet lists 4, and
     * index 3 means download.
     */
    private fun showList() {
        contentDownloaded.clear()
        val tarjomeDatas = contentInfo!!.c[2]
        for (item in tarjomeDatas) {
            if (contentInfo!!.l(item.a, 2, 1)) {
                //add to downloaded file
                contentDownloaded.add(item)
            }
        }
        val counter = contentDownloaded.size
        val events = arrayOfNulls<String?>(counter + 1)

        for (i in contentDownloaded.indices) {
            events[i] = contentDownloaded[i].d
        }
        events[counter] = getString(R.string.download_otherTarjome)
        val selectOptionBottomSheet = h5.c_2(this)
        selectOptionBottomSheet.e(this, events, 0)
        selectOptionBottomSheet.m = getString(R.string.selectTarjomeTafsir)
        selectOptionBottomSheet.d()
    }

    /**
     * Clearing isLoading keeps onBackPressed from saving a position until the new content is fully
     * prepared by ScreenHeightRunnable.
     */
    private fun showContent() {
        isLoading = false
        manageScreenHeight()
    }

    fun isPlayingSound(): Boolean {
        return managePlaySound.isPlaying
    }

    /**
     * Posting delays the scroll until the scroll view has handled pending layout, so the offset
     * applies to the new content.
     */
    private fun gotoPos(aYahV: Int) {
        scrollView!!.post { scrollView!!.smoothScrollTo(0, aYahV) }
    }

    override fun manageChangeTranslate() {
        reviewNfont!!.a(reviewNfont!!.realPage, getPreference.u())
        setScrollView()
    }

    /**
     * Stores the first aye and the real page as a bookmark under LViewUserTrans, without a
     * trailing comma, and announces it. realPage is used as a 1-based index into sura_names, and
     * the name is the trimmed text after the first '.', so "2. Name" gives "Name".
     */
    override fun manageLastView() {
        AyeNumber = reviewNfont!!.beginAyeinPage
        val viewPos = reviewNfont!!.realPage
        val suraNames = resources.getStringArray(R.array.sura_names)
        val SurehName = suraNames[viewPos - 1]
        val index = SurehName.indexOf(".")
        val AyNameV = SurehName.substring(index + 1).trim { it <= ' ' }
        val message = getString(R.string.lastView, AyeNumber, AyNameV)
        showLongToast(message)
        val editor = getPreference.a.edit()
        editor.putString("LViewUserTrans", viewPos.toString() + "," + AyeNumber + "," + y5.d_2.a)
        editor.apply()
    }

    /**
     * The message is parsed as HTML twice: first to plain text, then again when it is set on the
     * custom toast layout's text view.
     */
    private fun showLongToast(toastMsg: String) {
        val Result = Html.fromHtml(toastMsg).toString()
        val toast = Toast(this)
        var view: View? = null
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
        if (layoutInflater != null) {
            view = layoutInflater.inflate(R.layout.toast_layout_show_title, null)
        }
        val TextSet = view!!.findViewById<TextView>(R.id.toast_text)
        val HeaderSet = view.findViewById<TextView>(R.id.toast_header)
        toast.setDuration(Toast.LENGTH_LONG)
        TextSet.setText(Html.fromHtml(Result))
        toast.setView(view)
        toast.show()
    }

    /**
     * Stores the download target for startDownloadIntent. Kinds 1 and 2 show the dialog; any other
     * kind only stores the values.
     */
    override fun fileSoundDownload(kind: Int, contentId: Int, Type: Int, sureIndex: Int, AyehIndex: Int) {
        this.contentIdForDownload = contentId
        this.typeForDownload = Type
        sureForDownload = sureIndex
        ayeForDownload = AyehIndex

        //show message
        if (kind == 1) {
            showMessageDownload()
        } else if (kind == 2) {
            showMessageDownload()
        }
    }

    /**
     * Reads reviewNfont's upper point now, while the old layout is still valid, and restores it
     * 500 ms later. Nothing happens before setScrollView has run.
     */
    private fun manageRotate() {
        if (scrollView == null) return
        val yScrollPos = reviewNfont!!.getupPoint()
        scrollView!!.postDelayed({ restoreAfterRotate(yScrollPos) }, 500)
    }

    /**
     * Mode 2 refuses to move and shows a toast. Otherwise showInfo.f(surehP) updates the index. On
     * the same page the view just scrolls to the aye; on a different page the aye is stored in
     * reviewNfont and the page change triggers the usual reload.
     */
    override fun changeQuranInfoBarPosition(surehP: Int, ayehId: Int, ayehIndex: Int, mode: Int) {
        if (showInfo!!.c == 2) {
            Toast.makeText(this, getString(R.string.move_only_sureh_text), Toast.LENGTH_LONG).show()
            return
        }
        val oldPage = myPager.currentItem
        showInfo!!.f(surehP)
        if (oldPage == showInfo!!.f) {
            manageGotoAye(ayehId)
        } else {
            reviewNfont!!.setAyeNO(ayehId)
            myPager.setCurrentItem(showInfo!!.f)
        }
    }

    /**
     * Animates to the stored index, then calls manageQuranToolbar.b() 250 ms later.
     */
    private fun showPageAfterMove() {
        myPager.setCurrentItem(showInfo!!.f, true)
        myPager.postDelayed({ manageQuranToolbar.b() }, 250)
    }

    /**
     * Advances by md.d_2.t but never stays behind reviewNfont's reported Y. From 100 with a step
     * of 20 the target is 120, but if reviewNfont reports 150, 150 is used.
     */
    private fun scrollToNextPosition() {
        scrollYPos += md.d_2.t
        if (reviewNfont!!.getYScrollView() > scrollYPos) {
            scrollYPos = reviewNfont!!.getYScrollView()
        }
        gotoPos(scrollYPos)
    }

    override fun manageShowDisplaySetting() {
        manageSettingPage()
    }

    override fun manageShowSoundSetting() {}

    override fun manageOpenMenu() {
        if (!manageNavigation.a()) {
            manageNavigation.d.openDrawer(GravityCompat.START)
            manageNavigation.b()
        }
    }

    override fun startPlaySound() {
        manageQuranToolbar.e()
    }

    /**
     * Starts the 250 ms info-bar refresh, with the step target beginning at reviewNfont's current
     * Y.
     */
    override fun startAutoScroll() {
        scrollYPos = reviewNfont!!.getYScrollView()
        activeAutoScroll = true
        reviewNfont!!.postDelayed(autoQuranInfoUpdateThread, 250)
    }

    override fun stopAutoScroll() {
        activeAutoScroll = false
        reviewNfont!!.removeCallbacks(autoQuranInfoUpdateThread)
    }

    /**
     * Called during auto-scroll. At the end of the content it moves to index f minus one, or at
     * index 0 calls the toolbar's e instead; otherwise it scrolls one step. UI work runs through
     * runOnUiThread.
     */
    override fun moveScrollView() {
        if (reviewNfont!!.getLastPage()) {
            if (showInfo!!.f <= 0) manageQuranToolbar.e() else {
                showInfo!!.f = showInfo!!.f - 1
                manageQuranToolbar.b()
                runOnUiThread { showPageAfterMove() }
            }
        } else {
            runOnUiThread { scrollToNextPosition() }
        }
    }

    override fun activeFullScreen() {
        manageQuranAnimation.a()
        manageFullScreen()
    }

    override fun deActiveFullScreen() {
        manageQuranAnimation.d()
        manageFullScreen()
    }

    /**
     * Settings are refused while playing. If the toolbar's p flag is set, manageQuranToolbar.b()
     * runs before the sheet opens.
     */
    override fun settingPlayerClick() {
        if (managePlaySound.isPlaying) {
            Toast.makeText(this, resources.getString(R.string.endPlayToChangeSetting), Toast.LENGTH_LONG).show()
        } else {
            if (manageQuranToolbar.p) {
                manageQuranToolbar.b()
            }
            openQuickSettingBottomSheet()
        }
    }

    /**
     * Any open sheet is dismissed first, so this field holds at most one. Sound changes re-prepare
     * the player and display changes run manageBackFromSetting. The sheet opens at the current
     * real page.
     */
    private fun openQuickSettingBottomSheet() {
        quickSettingBottomSheet?.dismiss()
        val soundSettingListener = object : gd.b_2 {
            override fun a() {
                quickSettingBottomSheet?.dismiss()
            }

            override fun b() {
                preparePlaySound()
            }
        }
        val displaySettingListener = object : ed.a_2 {
            override fun a() {
                manageBackFromSetting()
            }

            override fun b() {
                quickSettingBottomSheet?.dismiss()
            }
        }
        quickSettingBottomSheet = QuickSettingBottomSheet.a(
            QuickSettingBottomSheet.b_2.TRANSLATE,
            soundSettingListener,
            displaySettingListener,
            getSureAyeIndex().a
        )
        quickSettingBottomSheet!!.show(supportFragmentManager, null)
    }

    private fun manageFullScreen() {
        manageQuranToolbar.c()
        manageRotate()
    }

    fun getReviewNfont(): ld.b_2? {
        return reviewNfont
    }

    /**
     * Snapshot of the position as reviewNfont reports it at call time: a is the real page, b the
     * first aye on the page and c the upper point.
     */
    fun getSureAyeIndex(): k_2 {
        val sureAyeIndex = k_2()
        sureAyeIndex.b = reviewNfont!!.beginAyeinPage
        sureAyeIndex.a = reviewNfont!!.realPage
        sureAyeIndex.c = reviewNfont!!.getupPoint()
        return sureAyeIndex
    }

    /**
     * Converts aye i for the current content y5.d_2.a through jd.a_2, positions the layout on the
     * result, then scrolls to the a times b_4 offset, as manageLastPoint does.
     */
    private fun manageGotoAye(i: Int) {
        val AyeNO = jd.a_2.h(reviewNfont!!.n).i(y5.d_2.a, i)
        val layout = reviewNfont!!.b
        layout.o(AyeNO)
        gotoPos(layout.a * layout.b_4)
    }

    override fun getFirstRun(): Boolean {
        return false
    }

    /**
     * Shown only when notification permission is missing and the user has not closed it in this
     * instance; it is re-evaluated on every resume.
     */
    private fun updateNotificationHintStatus() {
        if (!hasNotificationPermission() && !hideNotificationAlert) {
            notificationAlertHint!!.visibility = View.VISIBLE
        } else {
            notificationAlertHint!!.visibility = View.GONE
        }
    }

    private fun showNotificationGuideBottomSheet() {
        com.prilavel.permission.notification.a_2.e(this)
    }

    /**
     * Lets other classes open the download dialog for a given content id and type.
     */
    fun showMessageDownload(contentIdForDownload: Int, typeForDownload: Int) {
        this.contentIdForDownload = contentIdForDownload
        this.typeForDownload = typeForDownload
        showMessageDownload()
    }

    /**
     * Builds the title and message from the stored type. Types 1 and 4 name the player's current
     * surah, type 5 also adds the player's current aye, and type 2 names only the content. It then
     * fills the injected dialog builder with download and cancel actions.
     */
    private fun showMessageDownload() {
        var title = ""
        var message = ""
        val contentInfo = me.c_2.h(this)
        when (typeForDownload) {
            1 -> {
                message = getString(2131821738, getSureName(), contentInfo.g(contentIdForDownload, 1))
                title = getString(R.string.download)
            }
            2 -> {
                message = getString(R.string.download_tarjomeNafsir_dialog_message, contentInfo.g(contentIdForDownload, 2))
                title = getString(R.string.notExistData_translate)
            }
            4 -> {
                message = getString(R.string.download_soundSure_dialog_message, getSureName(), contentInfo.g(oc.a_2.d.a().a().f, 4))
                title = getString(R.string.notExistData_sureSound)
            }
            5 -> {
                message = getString(R.string.download_soundAye_dialog_message, getSureName(), managePlaySound.ayeCurrent)
                title = getString(R.string.notExistData_sound)
            }
        }
        val builder = downloadInfoDialog.t
        builder.a = title
        builder.b = message
        builder.c = getString(R.string.download)
        builder.h = c_2(this, 1)
        builder.d = getString(R.string.cancel)
        builder.i = androidx.constraintlayout.core.state.a_2(this, 18)
        builder.a()
    }

    /**
     * Reuses the injected dialog builder with only the confirm text set; d is set to null.
     */
    override fun soundDataFileCorrupted() {
        val message = getString(2131820625)
        val builder = corruptedFileErrorDialog.t
        builder.a = getString(2131821434)
        builder.b = message
        builder.c = getString(R.string.ok_lable)
        builder.h = c_2(this, 0)
        builder.d = null
        builder.a().d()
    }

    internal fun hideCorruptedDialog() {
        corruptedFileErrorDialog.e(false)
    }

    /**
     * Uses the player's current surah as a 1-based index into sura_names and returns the trimmed
     * text after the first '.'.
     */
    private fun getSureName(): String {
        val suraNames = resources.getStringArray(R.array.sura_names)
        val pos: Int = managePlaySound.sureCurrent - 1
        val sureh = suraNames[pos]
        val temp = sureh.split("\\.".toRegex()).toTypedArray()
        return temp[1].trim { it <= ' ' }
    }

    /**
     * Clears the active flag before finishing, as onBackPressed does.
     */
    private fun cancelPressForNotExistAlert() {
        active = false
        finish()
    }

    /**
     * Opens settings through a view intent on the app's own scheme, with the translation tab
     * selected in the query.
     */
    private fun manageSettingPage() {
        val settingActUri = "hablolmatin://setting?tab=tarjomeh"
        val settingIntent = Intent(Intent.ACTION_VIEW, Uri.parse(settingActUri))
        startActivity(settingIntent)
    }

    internal fun startDownloadIntent() {
        callIntentDownload(contentIdForDownload, typeForDownload)
    }

    // The target screen is chosen by the stored download type, not by fileType
    private fun callIntentDownload(mId: Int, fileType: Int) {
        val intent: Intent
        // Branches on fileType. Types 1 and 4 pass a one-element list holding sureForDownload,
        // type 5 passes surah and aye, and any other value, including the 2 sent by
        // selectOptionConfirmPressed, passes only the id and type.
        intent = when (fileType) {
            1, 4 -> {
                val downloadContentIds = ArrayList<Int>()
                downloadContentIds.add(sureForDownload)
                y5.f_2.q(this, mId, fileType, downloadContentIds)
            }
            5 -> {
                y5.f_2.r(this, mId, fileType, sureForDownload, ayeForDownload)
            }
            else -> {
                y5.f_2.p(this, mId, fileType)
            }
        }
        startActivity(intent)
    }

    /**
     * Indices past the downloaded list mean the trailing download entry, which sets
     * downloadFromNavigationMenu so the storage check repeats on return.
     */
    override fun selectOptionConfirmPressed(index: Int) {
        if (index >= contentDownloaded.size) {
            downloadFromNavigationMenu = true
            callIntentDownload(contentIdForDownload, 2)
        } else {
            changeTranslate(contentDownloaded[index].a)
        }
    }

    override fun selectOptionBackPressed() {
        cancelPressForNotExistAlert()
    }

    /**
     * Saves the chosen id to the config and the global current content, then starts loading.
     */
    private fun changeTranslate(ContentID: Int) {
        appConfigRepository.d(ContentID)
        y5.d_2.a = ContentID
        showContent()
    }

    private fun onNotificationHintClosed(view: View) {
        notificationAlertHint!!.visibility = View.GONE
        hideNotificationAlert = true
    }

    private fun onNotificationHintClick(view: View) {
        showNotificationGuideBottomSheet()
    }

    /**
     * Each pager position gets an empty page tagged with its position. No text is built here,
     * because setScrollView moves reviewNfont into the selected page.
     */
    inner class TranslatePagerAdapter : PagerAdapter() {
        /**
         * Empties the page's scroll view before removal, so reviewNfont is released from a page
         * that leaves the pager.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val view = `object` as View
            (view.findViewById<View>(R.id.scroll_pageTarjome) as ScrollView).removeAllViews()
            container.removeView(view)
        }

        /**
         * The count is the size of the surah list stored in showInfo.g.
         */
        override fun getCount(): Int {
            return showInfo!!.g.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = inflater!!.inflate(R.layout.page_view, null)
            view.tag = "" + position
            container.addView(view, 0)
            return view
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

    // Waits until the page view is laid out before preparing the text
    inner class ScreenHeightRunnable : Runnable {
        /**
         * Once a size is measured, it sizes and loads reviewNfont, attaches it to the current
         * page, and only then sets isLoading so that position saving begins. Otherwise it retries
         * after another 100 ms.
         */
        override fun run() {
            if (setScreenSize()) {
                PrepareTranslateText(AyeNumber)
                reviewNfont!!.a(showInfo!!.d(), getPreference.u())
                setScrollView()
                isLoading = true
            } else {
                manageScreenHeight()
            }
        }
    }

    /**
     * Holds the extras names read by manageExtra, the update keys matched on the settings stream,
     * and public flags shared with other code.
     */
    companion object {
        private const val USE_DEFAULT_ACTION = "useDefaultAction"
        private const val VIEWS_KEY = "View_Translate"
        const val UPDATE_QURAN_SOUND = "update_quran_sound"
        const val Curr_key = "surehName"
        const val min_key = "min"
        const val max_key = "max"
        const val aye_key = "aye"
        const val Mode_key = "mode"
        const val UPDATE_QURAN_DISPLAY = "update_quran_display"
        @JvmField
        var active = false
        /**
         * Public flags that onResume consumes and clears, text before player; preparePublicVar
         * resets both at startup.
         */
        @JvmField
        var callSettingPlayer = false
        @JvmField
        var callSettingText = false
    }
}
