/*
 * Drives the home screen: it inflates the home layout, wires the toolbar, banner slider, shortcut
 * rows, last-seen card and side drawer, and sends each tap to another activity, a download dialog
 * or an external app. Banner and unread-news data come from HomeFragmentViewModel. They are
 * requested in onCreate and observed against the view lifecycle, and the unread count is requested
 * again on every resume. The binding exists only between onCreateView and onDestroyView, so every
 * helper that reads binding must run inside that window. init must run before prepareDrawerLayout
 * and onMenuKeyDown, which read the DrawerMenuHandler it creates. The shortcut rows are rebuilt
 * from stored preferences when the view is created and on each resume.
 */
package com.prilavel.home.ui.homeFragment

import analytics.GaManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.config.startup.CallInitialAppConfigUseCase
import com.bumptech.glide.FragmentHelper
import com.prilavel.base.BaseActivity
import com.prilavel.core.customview.customtextview.FontIconTextView
import com.prilavel.core.dialog.CustomWheelPickerBottomSheet
import com.prilavel.jalledex.ui.activity.JalleDexActivity
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentHomeBinding
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.news.ui.list.ShowNewsActivity
import com.prilavel.quranShow.quran.QuranActivity
import com.prilavel.quranShow.tafsir.ui.TafsirActivity
import com.prilavel.quranShow.translate.ui.TranslateActivity
import com.prilavel.search.ui.SearchActivity
import com.prilavel.setting.pref.AppPreferences
import dagger.hilt.android.AndroidEntryPoint
import device.DeviceUtils
import dialog.InfoDialog
import app.ui.extensions.makeGone
import app.ui.extensions.makeVisible
import app.ui.holder.ItemViewHolder
import mainmenu.drawer.DrawerMenuHandler
import mainmenu.drawer.HomeMenuController
import javax.inject.Inject
import lastseen.LastSeenManager
import app.download4.AppLinkHandler
import app.config4.FontConfig
import app.config4.GlobalFunction

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    companion object {
        /**
         * Passed unchanged to svBanners.setAutoScrollTime each time banner data arrives.
         */
        private const val AUTO_SLIDE_TIME = 5000

        /** Click forwarders of the shared Java click dispatchers: the home screen's own handlers. */
        @JvmStatic
        fun onSearchClick(fragment: HomeFragment, v: View?) = fragment.openSearchSection()

        /**
         * The clicked view is ignored; the fragment method alone decides what happens.
         */
        @JvmStatic
        fun onRateUsClick(fragment: HomeFragment, v: View?) = fragment.manageRateUs()

        @JvmStatic
        fun onPrayTimeClick(fragment: HomeFragment, v: View?) = fragment.showPrayTimeInBadesaba()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter's !! throws outside
     * that span, for example from a callback that fires after onDestroyView.
     */
    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var callInitialAppConfigUseCase: CallInitialAppConfigUseCase

    @Inject
    lateinit var infoDialog: InfoDialog

    @Inject
    lateinit var lastSeen: LastSeenManager

    private val _viewModel by viewModels<HomeFragmentViewModel>()
    /**
     * Set by the navigation helpers just before a download dialog is built and read by the
     * dialog's positive listener at click time, so a download always uses the most recent picker
     * selection.
     */
    private var contentIdForDownload: Int = 0
    /**
     * These requests run once per fragment instance, not once per view; their results reach the
     * observers attached in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _viewModel.getBanners()
        _viewModel.getUnReadNewsCount()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: init creates the drawer handler, observers are attached, then the shortcut
     * rows and listeners are built, then the last-seen text is filled in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initObservers()
        initViews()
        setLastSeenText()
    }

    /**
     * The slider timer is cancelled before _binding is cleared, because binding throws once it is
     * null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.fragmentHomeContents.svBanners.cancelSliderTimer()
        (requireActivity() as BaseActivity).setStatusBarColor(R.color.backgroundForceColor)
        _binding = null
    }

    /**
     * Runs on every start, so the drawer views are looked up again and the premium label is
     * recomputed whenever the screen comes back.
     */
    override fun onStart() {
        super.onStart()
        prepareDrawerLayout()
    }

    /**
     * Each resume replaces manageShortcut with a new controller, and hideCheckboxes then runs on
     * that new instance.
     */
    override fun onResume() {
        super.onResume()
        updateRateUsIcon()
        initManageShortcuts()
        (requireActivity() as BaseActivity).setStatusBarColor(R.color.new_status_bar_color)
        _viewModel.getUnReadNewsCount()
        manageShortcut.hideCheckboxes()
        setLastSeenText()
    }

    /**
     * Applies the same status bar color that onResume sets.
     */
    fun setupView() {
        (requireActivity() as BaseActivity).setStatusBarColor(R.color.new_status_bar_color)
    }

    /**
     * Returns the same binding, so the same lifecycle limit applies.
     */
    val bindView: ViewBinding
        get() = binding

    fun fetchViewModel(): HomeFragmentViewModel {
        return _viewModel
    }

    private lateinit var manageNavigationDrawer: DrawerMenuHandler

    /**
     * The handler keeps the activity, the root view and the config use case; prepareDrawerLayout
     * later fills in its animation, drawerLayout and view fields.
     */
    private fun init() {
        manageNavigationDrawer = DrawerMenuHandler(
            requireActivity(),
            binding.root,
            callInitialAppConfigUseCase
        )
    }

    private fun initObservers() {
        observeBannerData()
        observeNewsMessageCount()
    }

    private fun initViews() {
        initManageShortcuts()
        initListeners()
        initShortcutTextsMarquee()
    }

    /**
     * A marquee-ellipsized TextView scrolls only while it is selected or focused, so selecting the
     * four labels starts their scrolling.
     */
    private fun initShortcutTextsMarquee() {
        with(binding.fragmentHomeContents) {
            favoriteItem1Text.isSelected = true
            favoriteItem2Text.isSelected = true
            favoriteItem3Text.isSelected = true
            favoriteItem4Text.isSelected = true
        }
    }

    /**
     * Zero or negative counts hide the badge with INVISIBLE rather than GONE, so the toolbar
     * layout does not shift.
     */
    private fun setMessageCount(messageCount: Int) {
        if (messageCount > 0) {//unread messages
            with(binding.fragmentHomeContents.toolbar.tvNumberMessage) {
                visibility = View.VISIBLE
                text = messageCount.toString()
                makeCircleView(this)
            }
        } else
            binding.fragmentHomeContents.toolbar.tvNumberMessage.visibility = View.INVISIBLE
    }

    /**
     * measure(0, 0) measures with an UNSPECIFIED spec; copying the measured height into the width
     * makes the badge square, e.g. a 40 px tall badge becomes 40 px wide, so a round background
     * draws as a circle.
     */
    private fun makeCircleView(textViewTemp: TextView): TextView {
        textViewTemp.measure(0, 0)
        textViewTemp.width = textViewTemp.measuredHeight
        return textViewTemp
    }

    private fun observeNewsMessageCount() {
        _viewModel.newsMessageCount.observe(viewLifecycleOwner) {
            setMessageCount(it)
        }
    }

    private fun observeBannerData() {

        _viewModel.sliderBannerData.observe(viewLifecycleOwner) {
            updateSlider(it)
        }

    }

    /**
     * The click position indexes bannerModelList, so the slider images and banner models must come
     * in the same order and have the same length. Page indicators appear only when there are at
     * least two banners. The slider is set up again on every emission.
     */
    private fun initBannerImageSlider(data: HomeFragmentViewModel.SliderBannerUiModel) {
        with(binding.fragmentHomeContents) {
            svBanners.setData(data.structImageSliderList)
            svBanners.setAutoScrollTime(AUTO_SLIDE_TIME)
            svBanners.setListener { position ->
                val banner = data.bannerModelList[position]
                openBannerUri(banner.getClickLink(), banner.isTokenNeeded())
                _viewModel.sendBannerLog(banner.getId())
            }
            svBanners.setIndicatorsVisibility(data.bannerModelList.size > 1)
        }
    }

    /**
     * A new AppLinkHandler is made for each click, and appendDeviceData is set before handleUrl so
     * that the call uses it.
     */
    private fun openBannerUri(clickLink: String, isTokenNeeded: Boolean) {
        AppLinkHandler(requireActivity()).apply {
            appendDeviceData = isTokenNeeded
            handleUrl(requireActivity(), clickLink)
        }
    }


    /**
     * The string resources are read once, when the listeners are attached. The name array is
     * passed to both dialog-data builders in the view model.
     */
    private fun initListeners() {
        val contentsNameArray = resources.getStringArray(R.array.contents_name)
        val translationBottomSheetTitle = resources.getString(R.string.translate_title)
        val tafsirBottomSheetTitle = resources.getString(R.string.tafsir_title)
        with(binding.fragmentHomeContents) {
            llShowSureList.setOnClickListener { gotoSureList() }
            llShowTafsir.setOnClickListener {
                openContentsDialog(
                    _viewModel.getTafsirDialogData(
                        contentsNameArray,
                        tafsirBottomSheetTitle
                    ), "interpretation"
                )
            }
            llShowTarjome.setOnClickListener {
                openContentsDialog(
                    _viewModel.getTarjomeDialogData(
                        contentsNameArray,
                        translationBottomSheetTitle
                    ), "translation"
                )
            }
            with(toolbar) {
                // The drawer views are looked up again before opening, so a tap uses current
                // references.
                ivMenu.setOnClickListener {
                    prepareDrawerLayout()
                    openRightLayoutMenu()
                }
                btnNewsHomeToolbarLayout.setOnClickListener { goToNews() }
                btnPrayTime.setOnClickListener { showPrayTimeInBadesaba() }
                btnSearch.setOnClickListener { openSearchSection() }
                fiRateUs.setOnClickListener { manageRateUs() }
            }
            cvLastSeen.setOnClickListener { showQuranLastSeen() }

        }
    }

    /**
     * While showProgress is true only the progress bar changes. Otherwise exactly one of slider
     * and default image is visible. For example, showProgress false with shouldShowDefaultBanner
     * true shows the default image and leaves the slider hidden and not set up.
     */
    private fun updateSlider(bannerData: HomeFragmentViewModel.SliderBannerUiModel) {
        with(binding.fragmentHomeContents) {
            pbBanner.isVisible = bannerData.showProgress
            if (!bannerData.showProgress) {
                svBanners.isVisible = !bannerData.shouldShowDefaultBanner
                ivDefaultSliderImage.isVisible = bannerData.shouldShowDefaultBanner
                if (!bannerData.shouldShowDefaultBanner) {
                    initBannerImageSlider(bannerData)
                }
            }
        }
    }

    /**
     * ids[0] is a 1-based sura number used to index contents_name, so ids[0] = 2 reads element 1.
     * The title is the text after the first "." trimmed, e.g. "2. Name" gives "Name"; with no "."
     * indexOf returns -1, so the whole name is kept. A stored aye of 0 is written back as 1 into
     * the same array lastSeen holds, so showQuranLastSeen later sends 1.
     */
    private fun setLastSeenText() {
        val tvLastSeen = binding.fragmentHomeContents.tvLastSeen
        lastSeen.ids = lastSeen.lastSeenRepository.preferences.getQuranViewSettings()
        val context = lastSeen.context
        val sureName: String =
            context.resources.getStringArray(R.array.contents_name)[lastSeen.ids[0] - 1]
        val sureTitle = sureName.substring(sureName.indexOf(".") + 1).trim { it <= ' ' }
        val ids = lastSeen.ids
        if (ids[1] == 0) {
            ids[1] = 1
        }
        tvLastSeen.text =
            context.getString(R.string.last_seen) + " " + sureTitle + " - " +
                    context.getString(R.string.aye_label) + lastSeen.ids[1]
    }

    /**
     * Reads lastSeen.ids as setLastSeenText last set them, so it depends on that method having run
     * on this view.
     */
    private fun showQuranLastSeen() {
        GaManager.sendEvent("home", "last_seen")
        Intent(FragmentHelper.requireContext(this), QuranActivity::class.java).apply {
            putExtra("current", lastSeen.ids[0])
            putExtra("aye", lastSeen.ids[1])
            FragmentHelper.requireContext(this@HomeFragment).startActivity(this)
        }

    }

    private fun openContentsDialog(
        quranContentUiModel: HomeFragmentViewModel.QuranContentUiModel,
        logTag: String
    ) {
        // A double tap finds the picker already shown under this tag and returns, so a second
        // sheet is not stacked; show below uses the same tag.
        if (parentFragmentManager.findFragmentByTag("CustomWheelPickerDialog") != null) return
        GaManager.sendEvent("home", logTag)
        val bottomSheet = CustomWheelPickerBottomSheet().apply {
            setDialogText(quranContentUiModel.contentNameText, null)
            setData(
                customWheelPickerListener(
                    quranContentUiModel.type,
                    quranContentUiModel
                ),
                quranContentUiModel.sureNames,
                quranContentUiModel.contentCreatorNames
            )
        }
        bottomSheet.show(parentFragmentManager, "CustomWheelPickerDialog")
    }

    /**
     * Type 4 goes to the comment path and type 3 to the translate path; a confirmation with any
     * other type does nothing.
     */
    private fun customWheelPickerListener(
        type: Int,
        quranContentUiModel: HomeFragmentViewModel.QuranContentUiModel
    ) =
        object : CustomWheelPickerBottomSheet.WheelSelectionListener {
            override fun onSelectionConfirmed(sureNumber: Int, qariIndex: Int) {
                when (type) {
                    4 -> {
                        manageCommentActivityNavigation(
                            contentsUiModel = _viewModel.makeCommentActivityData(
                                qariIndex,
                                sureNumber
                            ),
                            contentName = quranContentUiModel.contentNameText
                        )
                    }

                    3 -> {
                        manageTranslateActivityNavigation(
                            contentsUiModel = _viewModel.makeTranslateActivityData(
                                qariIndex,
                                sureNumber
                            ),
                            contentName = quranContentUiModel.contentNameText
                        )
                    }
                }
            }
        }

    /**
     * isDownloaded is checked against true and false explicitly, so a null value does nothing.
     * sureIndex is 0-based, so index 0 opens sura 1, always at aye 1. Download code 3 is passed
     * for this content.
     */
    private fun manageCommentActivityNavigation(
        contentsUiModel: HomeFragmentViewModel.CommentContentsUiModel,
        contentName: String
    ) {
        contentIdForDownload = contentsUiModel.contentId
        if (contentsUiModel.isDownloaded == true) {
            val intent = Intent(requireActivity(), TafsirActivity::class.java)
            intent.putExtra("aye", 1)
            intent.putExtra("sure", contentsUiModel.sureIndex + 1)
            requireActivity().startActivity(intent)
        } else if (contentsUiModel.isDownloaded == false) {
            val message = requireActivity().getString(
                R.string.tafsir_not_downloaded_message,
                contentsUiModel.contentName
            )
            val positiveText = getString(R.string.download_tafsir)
            showMessageDownload(3, message, contentName, positiveText)
        }
    }

    /**
     * Same flow as the comment path, but it opens TranslateActivity with the sura in "current" and
     * passes download code 2.
     */
    private fun manageTranslateActivityNavigation(
        contentsUiModel: HomeFragmentViewModel.TranslateContentsUiModel,
        contentName: String
    ) {
        contentIdForDownload = contentsUiModel.contentId
        if (contentsUiModel.isDownloaded == true) {
            val intent = Intent(requireActivity(), TranslateActivity::class.java)
            intent.putExtra("current", contentsUiModel.sureIndex + 1)
            intent.putExtra("aye", 1)
            requireActivity().startActivity(intent)
        } else if (contentsUiModel.isDownloaded == false) {
            val message = requireActivity().getString(
                R.string.translate_not_downloaded_message,
                contentsUiModel.contentName
            )
            val positiveText = getString(R.string.download_translate)
            showMessageDownload(2, message, contentName, positiveText)
        }
    }

    /**
     * The positive listener reads contentIdForDownload when it is clicked, not when the dialog is
     * built.
     */
    private fun showMessageDownload(
        whatToDownload: Int,
        message: String,
        contentName: String,
        positiveText: String
    ) {
        infoDialog.builder.apply {
            title = requireActivity().getString(R.string.download) + " " + contentName
            this.message = message
            this.positiveText = positiveText
            positiveListener = { callIntentDownload(whatToDownload, contentIdForDownload) }
            negativeText = getString(R.string.noThanks)
        }.build()
    }

    private fun gotoSureList() {
        GaManager.sendEvent("home", "surah")
        val intent = Intent(requireActivity(), JalleDexActivity::class.java)
        requireActivity().startActivity(intent)
    }

    private fun openSearchSection() {
        GaManager.sendEvent("home", "search")
        startActivity(Intent(requireActivity(), SearchActivity::class.java))
    }

    /**
     * The first package name is tried first, then the ".play" package; if neither is installed the
     * view model handles the download.
     */
    private fun showPrayTimeInBadesaba() {
        GaManager.sendEvent("home", "religious_times")

        if (hasBadesabaApp()) {
            openBadesabaApp("com.prilavel.badesaba")
        } else if (hasPlayStoreBadesaba()) {
            openBadesabaApp("com.prilavel.badesaba.play")
        } else _viewModel.downloadBadeSaba(requireActivity())
    }

    private fun hasBadesabaApp(): Boolean {
        return GlobalFunction.getInstance()
            .isAppInstalled(requireActivity(), "com.prilavel.badesaba")
    }

    private fun hasPlayStoreBadesaba(): Boolean {
        return GlobalFunction.getInstance()
            .isAppInstalled(requireActivity(), "com.prilavel.badesaba.play")
    }

    /**
     * The intent is limited to the given package, so when that app cannot handle the scheme URL
     * startActivity throws ActivityNotFoundException. The alert text is then chosen by which
     * package was tried.
     */
    private fun openBadesabaApp(packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        val badeSabaUrlScheme: String =
            requireActivity().resources.getString(R.string.badesaba_scheme_url)
        intent.data = Uri.parse(badeSabaUrlScheme)
        intent.setPackage(packageName)
        try {
            requireActivity().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            val message = if (packageName == "com.prilavel.badesaba") {
                requireActivity().getString(R.string.alert_not_found_bad_esaba_app)
            } else {
                requireActivity().getString(R.string.alert_not_found_bad_esaba_app_play)
            }
            showNotFoundBadesabaAlert(message)
        }
    }

    /**
     * The positive button leads to the same view-model download used when neither package is
     * installed.
     */
    private fun showNotFoundBadesabaAlert(message: String?) {
        infoDialog.builder.apply {
            title = requireActivity().getString(R.string.alert_not_found)
            this.message = message
            positiveText = requireActivity().getString(R.string.download_from_cafebazar)
            positiveListener = { _viewModel.downloadBadeSaba(requireActivity()) }
            negativeText = getString(R.string.noThanks)
        }.build()
    }

    /**
     * Reading isOpenedLayout closes any open drawer, so a tap while a drawer is open only closes
     * it; the START drawer opens only when none was open.
     */
    fun openRightLayoutMenu() {
        if (!isOpenedLayout) {
            GaManager.sendEvent("home", "menu")
            binding.fragmentHomeDrawerLayout.openDrawer(GravityCompat.START)
        }
    }

    fun closeDrawerMenu() {
        binding.fragmentHomeDrawerLayout.closeDrawer(GravityCompat.START)
    }

    /** closes an open drawer and reports whether one was open */
    private val isOpenedLayout: Boolean
        get() {
            // Stays true when either side was open and has just been closed; false only when both
            // sides were closed.
            var close = true

            val drawer = binding.fragmentHomeDrawerLayout

            if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                drawer.closeDrawer(Gravity.RIGHT)
            } else if (drawer.isDrawerOpen(Gravity.LEFT)) {
                drawer.closeDrawer(Gravity.LEFT)
            } else {
                close = false
            }

            return close

        }


    /**
     * Checks only the START side, which resolves to left or right according to layout direction.
     */
    val isDrawerMenuOpen: Boolean
        get() = binding.fragmentHomeDrawerLayout.isDrawerOpen(GravityCompat.START)

    private fun goToNews() {
        GaManager.sendEvent("home", "news")
        val intent = Intent(requireActivity(), ShowNewsActivity::class.java)
        startActivity(intent)
    }

    /**
     * Uses the drawerLayout that prepareDrawerLayout stored, and the !! throws if that has not run
     * yet. It closes whichever side is open, otherwise it opens the right side.
     */
    fun onMenuKeyDown() {

        val drawer = manageNavigationDrawer.drawerLayout!!

        if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawer(Gravity.RIGHT)
        } else if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT)
        } else {
            drawer.openDrawer(Gravity.RIGHT)
        }

    }

    /**
     * The two flags are saved in separate edits. The icon is hidden at once, and on later resumes
     * updateRateUsIcon decides its visibility from getOpinionNeeded.
     */
    private fun manageRateUs() {
        val prefRateUs =
            AppPreferences.getInstance(context).preferences
        GlobalFunction.getInstance().openRateUs(context)
        prefRateUs.edit {
            putBoolean("Suggestion_type", true)
        }
        prefRateUs.edit {
            putBoolean("isUpdate", false)
        }
        val fiRateUs = binding.fragmentHomeContents.toolbar.fiRateUs
        fiRateUs.makeGone()

    }

    private fun updateRateUsIcon() {
        val pref = AppPreferences.getInstance(FragmentHelper.requireContext(this))
        val fiRateUs = binding.fragmentHomeContents.toolbar.fiRateUs
        if (HomeActivity.getOpinionNeeded(pref)) {
            fiRateUs.makeVisible()
        } else {
            fiRateUs.makeGone()
        }
    }

    /**
     * fileDir carries the content id; callers pass whatToDownload 2 for translation and 3 for
     * tafsir.
     */
    private fun callIntentDownload(whatToDownload: Int, fileDir: Int) {

        val intent = GlobalFunction.getInstance().getDownloadIntent(
            requireActivity(), fileDir, whatToDownload
        )
        requireActivity().startActivity(intent)

    }

    /**
     * The premium row's label depends on state: without authentication it offers premium,
     * authenticated with fonts enabled it shows font management, and otherwise it shows time
     * settings. The handler itself is the click listener for every listed drawer item.
     */
    private fun prepareDrawerLayout() {

        val context: Context = manageNavigationDrawer.activity
        val mAnimation: Animation =
            AnimationUtils.loadAnimation(context, R.anim.alpha_list_anim)
        manageNavigationDrawer.animation = mAnimation
        AppPreferences.getInstance(context)
        val drawer: View = manageNavigationDrawer.drawer
        val drawerLayout =
            drawer.findViewById<DrawerLayout>(R.id.fragmentHomeDrawerLayout)
        manageNavigationDrawer.drawerLayout = drawerLayout
        val view = drawer.findViewById<View>(R.id.navigationDrawerRight)
        manageNavigationDrawer.view = view

        /** check show free font icon and string */
        if (!manageNavigationDrawer.paymentManager.hasAuthenticated()) {
            view?.findViewById<TextView>(R.id.tv_premium_text)?.text =
                context.getString(R.string.buy_premium)
            view?.findViewById<FontIconTextView>(R.id.tv_premium_icon)
                ?.text = context.getString(R.string.fi_star_shadow_3)

        } else if (FontConfig.isFontEnabled) {
            view?.findViewById<TextView>(R.id.tv_premium_text)?.text =
                context.getString(R.string.font_management)
            view?.findViewById<FontIconTextView>(R.id.tv_premium_icon)
                ?.text = context.getString(R.string.fi_font)
        } else {
            view?.findViewById<TextView>(R.id.tv_premium_text)?.text =
                context.getString(R.string.time_settings)
            view?.findViewById<FontIconTextView>(R.id.tv_premium_icon)
                ?.text = context.getString(R.string.fi_time)
        }
        val viewItems = intArrayOf(
            R.id.navigationItemAbout,
            R.id.navigationItemDownload,
            R.id.navigationItemGiftSubscription,
            R.id.navigationItemIstekhareh,
            R.id.navigationItemRemind,
            R.id.navigationItemSendself,
            R.id.navigationItemSetting,
            R.id.navigationItemSubscriberStatus,
            R.id.navigationItemSupport,
            R.id.navigationItemTafsirGooya,
            R.id.navigationItemTest,
            R.id.navigationItemThanks,
            R.id.navigationItemUpdate
        )
        // The test item is hidden before listeners are attached; it still gets a listener but
        // stays gone.
        manageLayoutMenuHelp()
        for (idOfView in viewItems) {
            manageNavigationDrawer.view?.findViewById<View>(idOfView)
                ?.setOnClickListener(manageNavigationDrawer)
        }

        // On OS version 8 the gift and subscriber-status items are hidden after their listeners
        // are set.
        if (DeviceUtils.getOsVersion() == 8) {
            val viewItemsId = intArrayOf(R.id.navigationItemGiftSubscription, R.id.navigationItemSubscriberStatus)
            for (idOfView in viewItemsId) {
                val item = manageNavigationDrawer.view?.findViewById<View>(idOfView)
                item?.makeGone()
            }
        }
    }

    val layoutId: Int
        get() = R.layout.fragment_home
    /**
     * Replaced each time initManageShortcuts runs; onResume relies on it existing when it calls
     * hideCheckboxes.
     */
    lateinit var manageShortcut: HomeMenuController
    private fun initManageShortcuts() {
        val activity = requireActivity()
        manageShortcut = HomeMenuController(requireActivity(), binding.root)

        /** version 8 uses its own list of names */
        manageShortcut.suraNames =
            if (DeviceUtils.getOsVersion() == 8)
                activity.resources.getStringArray(R.array.sura_name_v8plus)
            else activity.resources.getStringArray(R.array.sura_name)

        manageShortcut.init()

        val pPref = AppPreferences.getInstance(activity)
        // Both AppPreferences lookups use the same activity, so they reach the same stored values;
        // the auto-add flags are only read here, never written.
        var tmpKeys = pPref.getShortKey()

        val aPref = AppPreferences.getInstance(activity)
        // Codes 15 and 16 are pushed only when absent and their flags are true or missing, since
        // both default to true.
        if (!tmpKeys.contains(15) && aPref.preferences
                .getBoolean("add_auto_welnoria", true)
        ) {
            tmpKeys = manageShortcut.pushPageId(15, tmpKeys)
        }
        if (!tmpKeys.contains(16) && aPref.preferences
                .getBoolean("add_auto_tafsir_gooya", true)
        ) {
            tmpKeys = manageShortcut.pushPageId(16, tmpKeys)
        }

        /** clear shortcuts 5, 10 and 12 when the version is 8 */
        if (DeviceUtils.getOsVersion() == 8) {
            // Codes 5, 10 and 12 are set to -1, so on version 8 those rows show as unselected.
            for (i in tmpKeys.indices) {
                val itemPosValue: Int = tmpKeys[i]
                if (itemPosValue == 12
                    || itemPosValue == 10
                    || itemPosValue == 5
                ) {
                    tmpKeys[i] = -1
                }
            }
        }
        // With no stored keys, every row gets -1 and shows unselected.
        if (tmpKeys.isEmpty()) {
            tmpKeys = IntArray(manageShortcut.rows.size) { -1 }
        }
        for (i in manageShortcut.rows.indices) {
            val row: ItemViewHolder = manageShortcut.rows[i]
            // tmpKeys is indexed by row position, so key i always drives row i.
            row.index = tmpKeys[i]
            if (row.index == -1) {
                row.selected = false
            } else {
                row.selected = true
                row.detailView.visibility = View.VISIBLE
                // Keys from 10000 up name a language at key minus 10001, e.g. 10003 reads
                // languageNames[2]; smaller keys name a sura through indexOfCode.
                if (tmpKeys[i] >= 10000) {
                    val text =
                        HomeMenuController.languageNames[tmpKeys[i] - 10001]
                    row.detailView.text = text
                } else {
                    val position =
                        manageShortcut.indexOfCode(tmpKeys[i])
                    row.detailView.text = manageShortcut.suraNames[position]
                }
                // The title resource is looked up by indexOfCode for every selected key, including
                // language keys.
                val index: Int = manageShortcut.indexOfCode(
                    tmpKeys[i]
                )
                row.titleView.setText(HomeMenuController.titleResIds[index])
                row.titleView.setTextColor(manageShortcut.highlightTextColor)
                row.detailView.setTextColor(manageShortcut.highlightTextColor)
            }
        }
    }

    /**
     * Runs on every drawer preparation, so the test item stays gone even when the drawer views are
     * looked up again.
     */
    private fun manageLayoutMenuHelp() {
        manageNavigationDrawer.view?.findViewById<LinearLayout>(R.id.navigationItemTest)
            ?.visibility = View.GONE
    }
}
