/*
 * Shows a paginated list of telralors in a RecyclerView, asking the view model for pages by offset
 * and redrawing from the LiveData it exposes. Once the view exists, setupView reads the url
 * argument, sets up the toolbar, click handling and list, requests the first page and ads, and
 * only then registers observers. Paging state (currentOffset, isLoading, isLastPage) is shared by
 * the scroll listener, swipe refresh, updateList and resetRecyclerView. Item clicks open a
 * participate sheet whose page choice goes back to the view model. Errors, messages and login
 * prompts arrive wrapped in values unpacked with consume(), and a null result shows nothing.
 */
package com.prilavel.telralor.ui.group.groupTelralorList

import app.telralor.range.AlertDialogPresenter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.FragmentHelper
import com.prilavel.ads.data.model.AdsBannerModel
import com.prilavel.core.customview.PaginationScrollListener
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentGroupTelralorListBinding
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.telralor.ui.group.groupTelralorList.adapter.AdapterTelralorList
import com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.menuBottomSheet.GroupTelralorItemMenuBottomSheet
import com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet.ParticipateTelralorBottomSheet
import com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment
import dagger.hilt.android.AndroidEntryPoint
import dialog.ErrorDialog
import dialog.InfoDialog
import app.telralor.TelralorError
import app.telralor.TelralorErrorModel
import app.telralor.LikeTelralorModel
import app.telralor.ParticipateTelralorDataModel
import javax.inject.Inject
import app.chart.TelralorModel
import participate.ParticipatePageListener
import ui.showcase.ShowcaseClickListener.Builder
import app.config4.FragmentSwitchListener as SwitchFragment

@AndroidEntryPoint
class GroupTelralorListFragment : Hilt_GroupTelralorListFragment(),
    View.OnClickListener, AdapterTelralorList.ItemListener, ParticipatePageListener {

    /**
     * Scoped to this fragment and created lazily on first access.
     */
    private val viewModel: GroupTelralorListViewModel by viewModels()

    private var bottomSheetTelralorItemMenu: GroupTelralorItemMenuBottomSheet? = null
    /**
     * Kept so that opening a new participate sheet, or the participate server error dialog, can
     * dismiss the one already shown.
     */
    private var bottomSheetParticipateTelralor: ParticipateTelralorBottomSheet? = null

    @Inject
    lateinit var loginDialog: AlertDialogPresenter;

    @Inject
    lateinit var infoDialog: InfoDialog;

    @Inject
    lateinit var builder: Builder;

    @Inject
    lateinit var errorDialog: ErrorDialog;

    private lateinit var mBinding: FragmentGroupTelralorListBinding
    /**
     * Mirrors the last showLoading value; the pagination listener reads it to hold back further
     * loads while a request is in flight.
     */
    private var isLoading = false
    /**
     * Set by updateList when a page is short and cleared only by resetRecyclerView.
     */
    private var isLastPage = false
    /**
     * Offset sent with the next page request; 0 means the first page, and only updateList moves it
     * forward.
     */
    private var currentOffset = 0;

    @Inject
    lateinit var adapterList: AdapterTelralorList

    private fun setupRecyclerView() {
        adapterList.setListener(this)
        mBinding.rvList.adapter = adapterList
        mBinding.rvList.addOnScrollListener(scrollListener)

        // Refresh restarts from offset 0 and drops the swipe spinner at once, so progress is shown
        // only by progressBar through showLoading.
        mBinding.swipeRefresh.setOnRefreshListener {
            currentOffset = 0
            getAllTelralor()
            mBinding.swipeRefresh.isRefreshing = false
        }
    }

    private fun getAllTelralor() {
        viewModel.getTelralorListData(currentOffset)
    }

    /**
     * The getter builds a new listener on each read; it is read once, in setupRecyclerView.
     */
    private val scrollListener: RecyclerView.OnScrollListener
        get() = object : PaginationScrollListener() {
            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }

            // isLastPage is checked again here, so no request is sent after a short page.
            override fun loadMoreItems() {
                if (!isLastPage) getAllTelralor()
            }
        }

    private fun setupToolbar() {
        // The toolbar is attached to the activity's constraint_root view, and its back action pops
        // this fragment.
        builder
            .setView(FragmentHelper.requireActivity(this).findViewById(R.id.constraint_root))
            .setTitle(this.getString(R.string.group_telralor))
            .setBackListener { FragmentHelper.popBackStack(this) }
            .build()

    }

    private fun dismissBottomSheetParticipate() {
        bottomSheetParticipateTelralor?.dismiss()
    }

    private fun initBundle() {
        arguments?.apply {
            // getString with a default gives "" when the key is missing, so a missing, null or
            // blank url never reaches manageBundleData.
            this.getString(KEY_URL_DATA, "")?.takeIf { it.isNotBlank() }?.let {
                viewModel.manageBundleData(it)
            }
        }
    }

    companion object {
        private const val KEY_URL_DATA: String = "url_data"

        @JvmStatic
        fun newInstance(urlData: String?): GroupTelralorListFragment {
            val groupTelralorListFragment = GroupTelralorListFragment()
            val bundle = Bundle()
            // A null urlData leaves the bundle empty, but it is still set as the arguments.
            urlData?.let { bundle.putString(KEY_URL_DATA, it) }
            groupTelralorListFragment.arguments = bundle

            return groupTelralorListFragment
        }
    }

    private fun hideBottomNavigation() {
        (requireActivity() as HomeActivity).hideBottomNavigation()
    }

    private fun setOnClicks() {
        mBinding.fabAddTelralor.setOnClickListener(this)
    }

    private fun getAds() {
        viewModel.getAds()
    }

    private fun navigateToFragment(fragment: Fragment, addToBackStack: Boolean) {
        // If the activity does not implement the switch interface, the call does nothing.
        if (requireActivity() is SwitchFragment) {
            (requireActivity() as SwitchFragment)
                .onSwitch(
                    fragment,
                    addToBackStack,
                    "",
                    true
                );
        }
    }

    private fun setupObservers() {
        viewModel.apply {
            // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
            // A LiveData that already holds a value delivers it on observe, so results set before
            // registration still reach the UI.
            telralorListLiveData.observe(viewLifecycleOwner)
            { updateList(it) }
            restListLiveData.observe(viewLifecycleOwner)
            { resetRecyclerView() }
            showLoading.observe(viewLifecycleOwner)
            { showLoading(it) }
            showError.observe(viewLifecycleOwner)
            { it.consume()?.let { errorModel -> showErrorDialog(errorModel) } }
            showMessage.observe(viewLifecycleOwner)
            { it.consume()?.let { message -> showMessage(message) } }
            // The event payload is unused; apply only gates the dialog on consume() returning
            // non-null.
            showInternetError.observe(viewLifecycleOwner)
            { it.consume()?.apply { internetConnectionErrorDialog() } }
            notifyItemDataSetChanged.observe(viewLifecycleOwner)
            { notifyItemLikeDataSetChange(it) }
            showPaymentError.observe(viewLifecycleOwner)
            { it.consume()?.let { message -> showPaymentError(message) } }
            adsData.observe(viewLifecycleOwner)
            { setAdsData(it) }
            openParticipateBottomSheet.observe(viewLifecycleOwner)
            { it.consume()?.let { telralor -> openParticipateTelralorBottomSheet(telralor) } }
            showLoginDialog.observe(viewLifecycleOwner)
            { it.consume()?.apply { showLoginDialog() } }
        }
    }

    private fun showPaymentError(message: String) {
        // Confirming hands control to the view model. The "no" button gets no listener here.
        errorDialog.builder.apply {
            setTitle(requireActivity().getString(R.string.error_title))
            setMessage(message)
            setPositiveText(getString(R.string.closeNotification))
            setPositiveListener { viewModel.manageConfirmButtonInPaymentError() }
            setNegativeText(getString(R.string.no))
            build()
        }
    }

    /**
     * Only stores the banner on the adapter. No notify is issued, so it shows up on the adapter's
     * next rebind.
     */
    fun setAdsData(adsData: AdsBannerModel) {
        adapterList.structAdsData = adsData
    }

    private fun showLoginDialog() {
        val message = resources.getString(R.string.login_to_account)
        loginDialog.showMessageDialog(message)
    }

    private fun openParticipateTelralorBottomSheet(participateTelralor: ParticipateTelralorDataModel) {
        dismissBottomSheetParticipate()
        // This fragment is passed in as the ParticipatePageListener, so the sheet's page choice
        // comes back through onSelectParticipatePageCount.
        bottomSheetParticipateTelralor = ParticipateTelralorBottomSheet(this, participateTelralor)
        bottomSheetParticipateTelralor?.show(childFragmentManager, tag)
    }

    private fun showErrorDialog(errorModel: TelralorErrorModel) {
        errorDialog.builder.apply {
            setTitle(requireActivity().getString(R.string.error_title))
            setMessage(errorModel.errorMessage)
            // Not cancelable, so the dialog can only be left through the positive button and its
            // type-specific action.
            setCancelable(false)
            setPositiveText(getString(R.string.closeNotification))
            setPositiveListener {
                // The positive action depends on the error type. A list-load error makes the same
                // FragmentHelper.popBackStack call as the toolbar back button, and a participate server error closes the
                // participate sheet.
                when (errorModel.errorType) {
                    TelralorError.GET_TELRALOR_LIST_ERROR -> FragmentHelper.popBackStack(this@GroupTelralorListFragment)
                    TelralorError.PARTICIPATE_TELRALOR_SERVER_ERROR -> dismissBottomSheetParticipate()
                    else -> {}
                }
            }
            setNegativeText(null)
            build()
        }
    }

    private fun internetConnectionErrorDialog() {
        errorDialog.builder.apply {
            setTitle(FragmentHelper.requireContext(this@GroupTelralorListFragment).getString(R.string.internet_connection_is_less));
            setMessage(FragmentHelper.requireContext(this@GroupTelralorListFragment).getString(R.string.check_your_connection_and_try_again));
            setPositiveText(FragmentHelper.requireContext(this@GroupTelralorListFragment).getString(R.string.alert_buttons_retry));
            // Retry re-requests at the current offset, so after a failed later page the same page
            // is asked for again.
            setPositiveListener { getAllTelralor() };
            setNegativeText(null);
            // There is no negative button text, but the negative listener still pops this fragment
            // off the back stack.
            setNegativeListener { FragmentHelper.popBackStack(this@GroupTelralorListFragment) };
            build().onCreateDialog();
        }
    }

    /**
     * Only the first telralor with a matching id is updated. The return exits this function, not just
     * the loop. If no id matches, nothing changes.
     */
    fun notifyItemLikeDataSetChange(likeChanges: LikeTelralorModel) {
        // The match is by telralor id, not by the position that onItemLike passed to the view
        // model.
        adapterList.data.forEachIndexed { index, item ->
            if (item.id == likeChanges.telralorId) {
                item.likeCount = likeChanges.likeCount
                adapterList.notifyItemChanged(index)
                return
            }
        }
    }

    private fun openNewTelralor() {
        navigateToFragment(SuggestNewTelralorFragment(), true)
    }

    private fun showTelralorContainer() {
        (activity as HomeActivity?)?.makeTelralorContainerVisible()
    }

    fun showLoading(isShow: Boolean) {
        // This flag is the one the pagination listener checks, so loading state and scroll paging
        // stay in step.
        isLoading = isShow
        mBinding.progressBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun updateList(listTelralor: ArrayList<TelralorModel>) {
        // A page shorter than 20 items means there is nothing more to load
        isLastPage = listTelralor.size < 20
        // For example, a first page of 20 gives isLastPage false and an offset of 20, and a
        // following page of 7 gives isLastPage true with the offset staying at 20.
        if (!isLastPage) currentOffset += 20
        // The adapter's list is replaced, not appended to, and the whole list is redrawn.
        adapterList.data = listTelralor
        adapterList.notifyDataSetChanged()

        // The offset is still 0 only when the first page came back short, so the empty label shows
        // only for an empty first page. A page of 0 gives offset 0 and the label is visible; a
        // page of 20 moves the offset to 20 and the label is hidden.
        if (currentOffset == 0) {
            mBinding.tvEmptyList.visibility = if (listTelralor.isEmpty()) View.VISIBLE else View.GONE
        } else {
            mBinding.tvEmptyList.visibility = View.GONE
        }
    }

    private fun showMessage(message: String) {
        infoDialog.builder.apply {
            setTitle(requireActivity().getString(R.string.error_title))
            setMessage(message)
            setPositiveText(getString(R.string.closeNotification))
            setNegativeText(null)
            build()
        }
    }

    /**
     * Triggered by restListLiveData, so the next request starts again from offset 0 and paging is
     * allowed again.
     */
    private fun resetRecyclerView() {
        currentOffset = 0
        isLastPage = false
    }

    fun fetchViewModel(): GroupTelralorListViewModel {
        return viewModel
    }

    /**
     * This is the only place mBinding is assigned. onCreateView calls it, and every other method
     * that touches mBinding relies on that having happened first.
     */
    fun getBindView(): ViewBinding {
        mBinding = FragmentGroupTelralorListBinding.inflate(layoutInflater, null, false)
        return mBinding
    }

    fun getLayoutId(): Int {
        return R.layout.fragment_group_telralor_list
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Only the add button is routed here; other views are ignored.
            mBinding.fabAddTelralor.id -> openNewTelralor()
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return getBindView().root
    }

    override fun onItemClickListener(telralorModel: TelralorModel) {
        // Only the id and title of the tapped item are passed to the sheet.
        openParticipateTelralorBottomSheet(
            ParticipateTelralorDataModel(
                telralorModel.id,
                telralorModel.titleTelralor
            )
        )
    }

    override fun onItemLike(position: Int, isLike: Boolean) {
        // The result comes back through notifyItemDataSetChanged and is applied by id in
        // notifyItemLikeDataSetChange.
        viewModel.callTelralorLikeApi(position, isLike)
    }

    override fun onMenuItemClick(telralorModel: TelralorModel) {
        bottomSheetTelralorItemMenu = GroupTelralorItemMenuBottomSheet(telralorModel)
        bottomSheetTelralorItemMenu?.show(childFragmentManager, tag)
    }

    override fun onSelectParticipatePageCount(startPage: Int, endPage: Int) {
        // Passes the page range chosen in the participate sheet straight to the view model.
        viewModel.sendParticipatePageCount(startPage, endPage);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    fun setupView() {
        // initBundle runs before getAllTelralor so the view model gets the url data before the first
        // request.
        initBundle()
        hideBottomNavigation()
        showTelralorContainer()
        setupToolbar()
        setOnClicks()
        // The list and its listeners are set up before the first request, so the first page has an
        // adapter to land in.
        setupRecyclerView()
        getAllTelralor()
        getAds()
        setupObservers()
    }
}
