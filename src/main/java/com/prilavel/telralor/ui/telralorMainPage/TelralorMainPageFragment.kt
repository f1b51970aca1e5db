/*
 * Shows the main telralor page: a pie chart of completed personal and group counts, a list of
 * entries that open other pages, and an add menu opened from a floating button. onViewCreated sets
 * up the toolbar, click handlers, chart request and observers, then reads the arguments. It either
 * asks the view model for the statistics link or hands a sub-page to the host activity through
 * navigateToFragment. Results come back only through the view model's LiveData observers, which
 * draw the chart, toggle the progress bar, show error dialogs and open links. A chart-update event
 * from EventBus triggers a fresh chart request through a subscription held in disposables.
 */
package com.prilavel.telralor.ui.telralorMainPage

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.OnClickListener
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.github.mikephil.charting.components.Legend
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentTelralorMainPageBinding
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.telralor.ui.favoriteTelralor.TelralorListFavoriteFragment
import com.prilavel.telralor.ui.group.archiveGroupTelralor.GroupArchiveTelralor
import com.prilavel.telralor.ui.group.groupTelralorList.GroupTelralorListFragment
import com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList.MySuggestionTelralorListFragment
import com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment
import com.prilavel.telralor.ui.myTelralor.MyTelralorFragment
import com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.AddPersonalTelralorFragment
import com.prilavel.telralor.ui.personal.personalTelralorList.PersonalTelralorFragment

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import device.DeviceUtils

import dialog.ErrorDialog

import io.reactivex.rxjava3.disposables.CompositeDisposable

import app.config4.FragmentSwitchListener
import app.config4.GlobalFunction
import app.download4.AppLinkHandler
import app.event.bus.EventBus
import app.telralor.range.PieChartFactory
import app.beldeno.TelralorChartData
import app.model3.StringPair
import ui.showcase.ShowcaseClickListener

@AndroidEntryPoint
class TelralorMainPageFragment : Hilt_TelralorMainPageFragment(),
    OnClickListener {

    /**
     * Deep link that openBabTelralor opens when the target package is installed.
     */
    private val BOB_TELRALOR_URI = "babonnaeim://telralor"

    /**
     * Scoped to this fragment by viewModels, so it outlives view recreation along with the
     * fragment.
     */
    private val _viewModel by viewModels<TelralorMainPageViewModel>()
    /**
     * Inflated at most once by getBindView, so every later call, including onCreateView after the
     * view was destroyed, returns the same binding and root.
     */
    private lateinit var mBinding: FragmentTelralorMainPageBinding
    /**
     * Replaced in initBundle; only Amar_Telralor and the codes handled in manageTelralorPage lead
     * anywhere other than the main page.
     */
    private var pageType = MAIN_Khtam
    /**
     * Read from KEY_URL_DATA and used only by the Group_New_Telralor branch.
     */
    private var urlData: String? = null

    /**
     * Holds the EventBus subscription; cleared when the view goes so it can be reused, and
     * disposed for good in onDestroy.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var errorDialog: ErrorDialog

    @Inject
    lateinit var chartUtil: PieChartFactory

    @Inject
    lateinit var builder: ShowcaseClickListener.Builder

    fun getBindView(): ViewBinding {
        if (!::mBinding.isInitialized) {
            mBinding = FragmentTelralorMainPageBinding.inflate(layoutInflater)
        }

        return mBinding
    }

    fun getLayoutId(): Int {
        return R.layout.fragment_telralor_main_page
    }

    fun fetchViewModel(): TelralorMainPageViewModel {
        return _viewModel
    }

    /**
     * Turns the button back from 45 to 0 degrees on every resume; the visibility of the add menu
     * is left as it was.
     */
    override fun onResume() {
        super.onResume()

        rotateFabAddTelralor(45f, 0f)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return getBindView().root
    }

    /**
     * setupView runs before super so the observers and click handlers exist before anything reads
     * arguments. For pageType 4, manageTelralorPage gives PersonalTelralorFragment, and
     * navigateToFragment hides the bottom navigation that showBottomNavigation has just shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupView()
        super.onViewCreated(view, savedInstanceState)

        showBottomNavigation()
        initBundle()

        // The link arrives later through the openStatisticsAndInfo observer, which passes it to
        // AppLinkHandler.
        if (pageType == Amar_Telralor) {
            getStatisticsAndInfoLink()
        } else {
            val fragment = manageTelralorPage(pageType, urlData)
            fragment?.let {
                navigateToFragment(
                    fragment, true
                )
            }
        }
    }


    fun setupView() {
        setUpToolbar()
        setInClicks()
        getChartData()
        setUpObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    /**
     * Called from onViewCreated, so requireView has a view to return here.
     */
    private fun setUpToolbar() {
        builder.setView(requireView())
            .setTitle(getString(R.string.telralor))
            .setShowBackButton(false)
            .build()
    }

    private fun setInClicks() {
        mBinding.tvMyTelralor.setOnClickListener(this)
        mBinding.tvMyGroupTelralor.setOnClickListener(this)
        mBinding.tvMarkTelralor.setOnClickListener(this)
        mBinding.tvMySuggestion.setOnClickListener(this)
        mBinding.tvZekrTelralor.setOnClickListener(this)
        mBinding.tvStatisticsAndInfo.setOnClickListener(this)
        mBinding.fabAddTelralor.setOnClickListener(this)
        mBinding.tvAddGroupTelralor.setOnClickListener(this)
        mBinding.tvAddPersonalTelralor.setOnClickListener(this)
    }

    /**
     * LiveData observers use viewLifecycleOwner, so they are dropped with the view and added again
     * on the next onViewCreated.
     */
    private fun setUpObservers() {
        _viewModel.loading.observe(viewLifecycleOwner, ::manageLoading)
        _viewModel.connectionError.observe(viewLifecycleOwner, ::internetConnectionErrorDialog)
        _viewModel.showError.observe(viewLifecycleOwner, ::showError)
        _viewModel.openStatisticsAndInfo.observe(viewLifecycleOwner, ::openStatisticsAndInfo)
        _viewModel.telralorChartLivedata.observe(viewLifecycleOwner, ::setUpChart)

        // Reload the chart when an update event for it arrives
        disposables.add(
            EventBus.getInstance().subscribe { event: StringPair ->
                if (event.first == "telralor_chart_type" && event.second == "update") {
                    // Both parts of the pair must match; any other event is ignored.
                    getChartData()
                }
            })
    }

    fun manageLoading(isLoading: Boolean) {
        mBinding.progressBar.visibility = if (isLoading) VISIBLE else GONE
    }

    /**
     * A false value does nothing; the dialog has only a positive button, and that button runs no
     * extra code.
     */
    fun internetConnectionErrorDialog(show: Boolean) {
        if (show) {
            errorDialog.builder.setTitle(
                requireContext().getString(R.string.connection_error_title)
            )
                .setMessage(requireContext().getString(R.string.connection_error_message))
                .setPositiveText(requireContext().getString(R.string.understood))
                .setPositiveListener { }
                .setNegativeText(null)
                .build().onCreateDialog()
        }
    }

    /**
     * The dialog cannot be cancelled, so the confirm button, which calls dismissDialog(false), is
     * the way to close it.
     */
    fun showError(errorMessage: String) {
        errorDialog.builder.setTitle(
            requireActivity().getString(R.string.error)
        )
            .setMessage(errorMessage)
            .setPositiveText(getString(R.string.confirm))
            .setPositiveListener {
                errorDialog.dismissDialog(false)
            }.setNegativeText(null)
            .setCancelableDialog(false)
            .build()
    }

    private fun initBundle() {
        // Bundle.getInt returns 0 when the key is absent, so arguments without KEY_FRAGMENT give
        // 0, not MAIN_Khtam. manageTelralorPage still maps 0 to null, so the main page stays shown
        // either way.
        pageType = arguments?.getInt(KEY_FRAGMENT) ?: MAIN_Khtam
        urlData = arguments?.getString(KEY_URL_DATA, null)
        // Removing the key means a recreated view reads 0, which manageTelralorPage maps to null,
        // so the same sub-page is not pushed again on return. KEY_URL_DATA is left in place.
        arguments?.remove(KEY_FRAGMENT)
    }

    companion object {
        /**
         * Argument keys read by initBundle and manageTelralorPage.
         */
        const val KEY_FRAGMENT = "keyFragment"
        const val KEY_URL_DATA = "urlData"
        const val KEY_TelralorId = "telralorId"

        /**
         * Page type codes are read from KEY_FRAGMENT. They must stay distinct because
         * manageTelralorPage switches on them.
         */
        const val MAIN_Khtam = 1
        const val Popular_Telralor = 2
        const val Amar_Telralor = 3
        const val Personal_Telralor = 4
        const val Group_New_Telralor = 5
        const val SUGGEST_Telralor = 6
        const val FAVORITE_Telralor = 7
        const val ARCHIVE_GROUP_Telralor = 8
        const val Edit_TELRALOR = 9
    }

    /**
     * Matches the clicked view against binding ids in order; a view with no match is ignored.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == mBinding.tvMyTelralor.id) {
            openMyTelralor()
        } else if (id == mBinding.tvMyGroupTelralor.id) {
            openListTelralor()
        } else if (id == mBinding.tvMarkTelralor.id) {
            openFavoriteTelralor()
        } else if (id == mBinding.tvMySuggestion.id) {
            openMySuggestion()
        } else if (id == mBinding.tvZekrTelralor.id) {
            openBabTelralor()
        } else if (id == mBinding.tvStatisticsAndInfo.id) {
            getStatisticsAndInfoLink()
        } else if (id == mBinding.fabAddTelralor.id) {
            showAndHideAddMenu()
        } else if (id == mBinding.tvAddPersonalTelralor.id) {
            openAddPersonalTelralor()
        } else if (id == mBinding.tvAddGroupTelralor.id) {
            openAddGroupTelralor()
        }
    }

    /**
     * Reverses showAddMenu: the button turns from 45 back to 0 and the overlay is hidden at once.
     * The menu fades out over 100 ms after a 100 ms delay.
     */
    private fun hideAddMenu() {
        rotateFabAddTelralor(45f, 0f)

        mBinding.vTransparent.visibility = GONE
        val animation = AlphaAnimation(1f, 0f)
        animation.interpolator = AccelerateInterpolator()

        animation.startOffset = 100
        animation.duration = 100
        mBinding.llAddTelralor.startAnimation(animation)
        mBinding.llAddTelralor.visibility = GONE
    }

    /**
     * The button turns to 45 degrees, the overlay appears, and the menu fades in over 500 ms.
     */
    private fun showAddMenu() {
        rotateFabAddTelralor(0f, 45f)

        mBinding.vTransparent.visibility = VISIBLE
        val animation = AlphaAnimation(0f, 1f)
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 500
        mBinding.llAddTelralor.startAnimation(animation)
        mBinding.llAddTelralor.visibility = VISIBLE
    }

    private fun showAndHideAddMenu() {
        // The visibility of llAddTelralor is the only record of whether the add menu is open.
        if (mBinding.llAddTelralor.visibility == GONE) {
            showAddMenu()
        } else {
            hideAddMenu()
        }
    }

    private fun getChartData() {
        _viewModel.getChartData()
    }

    /**
     * Same request as the Amar_Telralor page type; the result is handled by openStatisticsAndInfo.
     */
    private fun getStatisticsAndInfoLink() {
        _viewModel.getStatisticsAndInfo()
    }


    private fun openMyTelralor() {
        val myTelralorFragment: Fragment = MyTelralorFragment()
        navigateToFragment(myTelralorFragment, true)
    }

    /**
     * data is the link string emitted by the view model's openStatisticsAndInfo.
     */
    private fun openStatisticsAndInfo(data: String) {
        AppLinkHandler(requireActivity()).handleUrl(requireActivity(), data)
    }

    private fun openListTelralor() {
        // A null argument here, whereas Group_New_Telralor passes urlData.
        val groupListTelralorFragment = GroupTelralorListFragment.newInstance(null)
        navigateToFragment(groupListTelralorFragment, true)
    }

    private fun openFavoriteTelralor() {
        val favoriteTelralorFragment: Fragment = TelralorListFavoriteFragment()
        val bundle = Bundle()
        // The FAVORITE_Telralor branch of manageTelralorPage sets the same key and value, so keep both
        // in step.
        bundle.putInt("type telralor", 1)
        favoriteTelralorFragment.arguments = bundle

        navigateToFragment(favoriteTelralorFragment, true)
    }

    private fun openMySuggestion() {
        // This button passes 1, while the SUGGEST_Telralor page type passes 0.
        val mySuggestionListFragment =
            MySuggestionTelralorListFragment.newInstance(1)
        navigateToFragment(mySuggestionListFragment, true)
    }

    /**
     * When the second entry of AppLinkHandler.packageNames is installed, the deep link is opened.
     * Otherwise AppLinkHandler is asked to open or prompt for it, unless DeviceUtils reports
     * market type 8, in which case nothing happens.
     */
    private fun openBabTelralor() {
        val context = context

        val packageName: String = AppLinkHandler.packageNames[1]

        if (GlobalFunction.isPackageInstalled(requireContext(), packageName)) {

            val uri = Uri.parse(BOB_TELRALOR_URI)
            startActivity(Intent(Intent.ACTION_VIEW, uri))

        } else if (DeviceUtils.getMarketType() != 8) {
            AppLinkHandler(activity).openAppOrPrompt(packageName)
        }
    }

    /**
     * The add menu is closed before leaving. -1 is passed here, whereas Edit_TELRALOR passes the
     * id from the arguments.
     */
    private fun openAddPersonalTelralor() {
        hideAddMenu()
        val addNewPersonalFragment: Fragment =
            AddPersonalTelralorFragment.newInstance(-1)
        navigateToFragment(addNewPersonalFragment, true)
    }

    /**
     * Closes the add menu, then opens the suggestion form for a group telralor.
     */
    private fun openAddGroupTelralor() {
        hideAddMenu()
        val addNewGroupFragment: Fragment = SuggestNewTelralorFragment()
        navigateToFragment(addNewGroupFragment, true)
    }

    /**
     * Maps a page type code to the page to open on top of this one. MAIN_Khtam, Amar_Telralor, 0
     * and unknown codes give null, so nothing is pushed. For example, 8 gives GroupArchiveTelralor
     * and 9 gives an edit page for KEY_TelralorId.
     */
    private fun manageTelralorPage(pageType: Int, urlData: String?): Fragment? {
        return when (pageType) {
            Popular_Telralor -> GroupTelralorListFragment.newInstance(null)
            Personal_Telralor -> PersonalTelralorFragment()
            Group_New_Telralor -> GroupTelralorListFragment.newInstance(urlData)
            SUGGEST_Telralor -> MySuggestionTelralorListFragment.newInstance(0)
            FAVORITE_Telralor -> {
                val favoriteTelralorFragment: Fragment = TelralorListFavoriteFragment()
                val bundle = Bundle()
                bundle.putInt("type telralor", 1)
                favoriteTelralorFragment.arguments = bundle
                favoriteTelralorFragment
            }

            ARCHIVE_GROUP_Telralor -> GroupArchiveTelralor()
            Edit_TELRALOR -> {
                // A missing KEY_TelralorId gives 0.
                val telralorId = arguments?.getInt(KEY_TelralorId, 0) ?: 0
                AddPersonalTelralorFragment.newInstance(telralorId)
            }

            else -> null
        }
    }

    /**
     * Rotates the button about its own centre over 100 ms. fillAfter keeps the final angle, which
     * is how the button stays at 45 degrees while the menu is open.
     */
    private fun rotateFabAddTelralor(from: Float, to: Float) {
        val rotateAnimation = RotateAnimation(
            from,
            to,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.duration = 100
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.fillAfter = true
        mBinding.fabAddTelralor.startAnimation(rotateAnimation)
    }

    /**
     * The bottom navigation is hidden for any page but this class. The fragment is switched only
     * when the host activity implements FragmentSwitchListener, and backstack is passed through
     * with an empty tag and true.
     */
    private fun navigateToFragment(fragment: Fragment, backstack: Boolean) {
        if (fragment !is TelralorMainPageFragment) {
            hideBottomNavigation()
        }
        if (requireActivity() is FragmentSwitchListener) {
            (requireActivity() as FragmentSwitchListener).onSwitch(
                fragment, backstack, "", true
            )
        }
    }

    /**
     * Creates the typeface from the asset file on each call.
     */
    private fun getTypeFace(): Typeface {
        return Typeface.createFromAsset(
            requireContext().assets, "fonts/iransans_fa_light.ttf"
        )
    }

    fun setUpChart(telralorChartData: TelralorChartData) {
        // A completedPersonalTelralor of -1 hides the whole chart block, and any other value draws
        // it. The center text shows the sum: 3 personal and 2 group gives 5.
        if (telralorChartData.completedPersonalTelralor != -1) {
            val chart = mBinding.chart
            // Clears earlier data so a repeated update redraws from scratch.
            chart.clear()
            chart.isDrawHoleEnabled = true
            // The hole takes 75 percent of the pie radius, leaving a thin ring around the centre
            // text.
            chart.holeRadius = 75f
            chart.setCenterText(
                chart.resources.getString(
                    R.string.template_completed_khatms,
                    telralorChartData.completedPersonalTelralor + telralorChartData.completedGroupTelralor
                )
            )
            chart.setDrawCenterText(true)
            // getDimension returns pixels, so it is converted back to dp for the text size.
            chart.setCenterTextSize(
                requireContext().resources.getDimension(R.dimen.telralor_chartCenterTextSize) /
                        requireContext().resources.displayMetrics.density
            )
            chart.setCenterTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.black
                )
            )
            chart.setDrawCenterText(true)
            chart.setCenterTextTypeface(getTypeFace())

            val padding = 0f
            val paddingTop = 10f
            val paddingRight = 5f
            val paddingLeft = 5f
            // Arguments are left, top, right, bottom, so the offsets are 0, 10, 5 and 5 in that
            // order.
            chart.setExtraOffsets(padding, paddingTop, paddingRight, paddingLeft)

            // The chart is display only; taps do not highlight slices.
            chart.isTouchEnabled = false

            val l: Legend = chart.getLegend()
            // With the legend off, the two text views set in updateData name the counts instead.
            l.isEnabled = false
            mBinding.clChart.visibility = VISIBLE
            updateData(telralorChartData)
        } else {
            mBinding.clChart.visibility = GONE
        }
    }

    /**
     * Fills the chart and labels from the two counts. With percent values off the slices show raw
     * counts, and a null description removes the chart's default label. For example, counts of 3
     * and 2 give slices labelled 3 and 2 rather than 60 and 40.
     */
    private fun updateData(telralorChartData: TelralorChartData) {
        val telralorChart = mBinding.chart
        telralorChart.setUsePercentValues(false)
        telralorChart.description = null

        telralorChart.data = chartUtil.buildPieData(
            telralorChartData.completedPersonalTelralor, telralorChartData.completedGroupTelralor
        )

        mBinding.tvGroupTelralor.text = resources.getString(
            R.string.template_completed_group_telralor, telralorChartData.completedGroupTelralor
        )
        mBinding.tvPersonalTelralor.text = resources.getString(
            R.string.template_completed_personal_telralor,
            telralorChartData.completedPersonalTelralor
        )
    }

    /**
     * Casts the host to HomeActivity, so this throws if the fragment is hosted anywhere else.
     */
    private fun hideBottomNavigation() {
        (requireActivity() as HomeActivity).hideBottomNavigation()
    }

    /**
     * Called on each onViewCreated, so returning to this page shows the navigation again.
     */
    private fun showBottomNavigation() {
        (requireActivity() as HomeActivity).showBottomNavigation()
    }
}
