/*
 * Shows a paged list of TelralorModel items in a swipe-refreshable RecyclerView inside
 * HomeActivity, and sends every user action to MySuggestionTelralorListViewModel. Data moves in a
 * loop: the fragment asks the view model for the page at currentOffset, the view model publishes
 * results and events through LiveData, and updateList uses the page size to advance the offset and
 * decide whether more pages exist. Scrolling, swipe refresh, resume and reset events all feed that
 * same offset. Views and observers are set up in onViewCreated, before onResume issues the first
 * request. Errors, payment problems and login requirements arrive as consumable events that open
 * dialogs.
 */
package com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.FragmentHelper
import androidx.recyclerview.widget.RecyclerView

import com.prilavel.core.customview.PaginationScrollListener
import app.config4.FragmentSwitchListener as SwitchFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentGroupTelralorListBinding
import com.prilavel.home.ui.activity.HomeActivity
import app.telralor.TelralorError
import app.telralor.TelralorErrorModel
import app.telralor.LikeTelralorModel
import app.telralor.ParticipateTelralorDataModel
import com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.menuBottomSheet.GroupTelralorItemMenuBottomSheet
import com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet.ParticipateTelralorBottomSheet
import com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList.adapter.AdapterMySuggestionTelralorList
import com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum


import dagger.hilt.android.AndroidEntryPoint

import dialog.ErrorDialog

import javax.inject.Inject

import app.telralor.range.AlertDialogPresenter

import app.chart.TelralorModel

import participate.ParticipatePageListener

import ui.showcase.BackClickListener
import ui.showcase.ShowcaseClickListener

@AndroidEntryPoint
class MySuggestionTelralorListFragment :
    Hilt_MySuggestionTelralorListFragment(),
    View.OnClickListener, ParticipatePageListener, AdapterMySuggestionTelralorList.ItemListener {

    @Inject
    lateinit var loginDialog: AlertDialogPresenter

    @Inject
    lateinit var adapterList: AdapterMySuggestionTelralorList

    @Inject
    lateinit var errorDialog: ErrorDialog

    @Inject
    lateinit var builder: ShowcaseClickListener.Builder

    /**
     * viewModels() scopes the view model to this fragment, so its state outlives a configuration
     * change while the observers are re-attached to viewLifecycleOwner.
     */
    private val _viewModel: MySuggestionTelralorListViewModel by viewModels()

    private lateinit var mBinding: FragmentGroupTelralorListBinding

    /**
     * Kept so the error dialog can close the participate sheet later.
     */
    private var bottomSheetParticipateTelralor: ParticipateTelralorBottomSheet? = null
    private var bottomSheetTelralorItemMenu: GroupTelralorItemMenuBottomSheet? = null

    /**
     * Offset of the next page to request. It moves forward by 20 only when a full page arrives,
     * and goes back to 0 on resume, on refresh or on a reset event.
     */
    private var currentOffset: Int = 0
    private var isLastPage: Boolean = false
    /**
     * Mirrors the view model's loading flag through showLoading, so the scroll listener does not
     * start a second request while one is running.
     */
    private var isLoading: Boolean = false
    /**
     * Source page passed through newInstance. It stays 1 unless the arguments carry a value, and a
     * value of 0 makes onDestroy show the bottom navigation again.
     */
    private var fromPage = 1

    fun getBindView(): FragmentGroupTelralorListBinding {
        // Inflated without a parent, and its root becomes the fragment view in onCreateView.
        // mBinding must be set here before setupView touches any view.
        val view = FragmentGroupTelralorListBinding.inflate(layoutInflater, null, false)
        mBinding = view
        return view
    }

    fun getLayoutId() = R.layout.fragment_group_telralor_list

    fun fetchViewModel(): MySuggestionTelralorListViewModel {
        return _viewModel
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

    override fun onResume() {
        super.onResume()
        // Each resume reloads the list from its first page, as a swipe to refresh does.
        currentOffset = 0
        getAllTelralor()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a fragment opened with from equal to 0 restores the bottom navigation hidden in
        // setupView. The cast requires HomeActivity as the host.
        if (fromPage == 0) {
            (requireActivity() as HomeActivity).showBottomNavigation()
        }
    }

    companion object {
        private const val FROM = "from"

        /**
         * creates this fragment with the given source page stored in its arguments
         */
        @JvmStatic
        fun newInstance(from: Int): MySuggestionTelralorListFragment {
            val args = Bundle()
            args.putInt(FROM, from)
            val fragment = MySuggestionTelralorListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun setupView() {
        // Arguments are read first so fromPage is known. Observers are attached last, after the
        // adapter and listeners exist.
        initBundle()
        hideBottomNavigation() //we hide main page navigation
        showTelralorContainer()
        setupToolbar()
        setOnClicks()
        setupRecyclerView()
        setupObservers()
    }

    private fun initBundle() {
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is missing, so arguments without FROM also give
            // fromPage 0.
            fromPage = requireArguments().getInt(FROM)
        }
    }

    private fun hideBottomNavigation() {
        //this method hide bottom navigation of main page
        val mainActivity = requireActivity() as HomeActivity
        mainActivity.hideBottomNavigation()
    }

    private fun showTelralorContainer() {
        (activity as HomeActivity?)?.makeTelralorContainerVisible()
    }

    private fun setupToolbar() {
        builder.apply {
            // The toolbar is looked up in the activity's view hierarchy, not in this fragment's
            // binding, so the hosting layout must contain it.
            setView(requireActivity().findViewById(R.id.groupTelralorListToolbar))
            title = getString(R.string.suggest_new_telralor_menu_title)
            backListener = BackClickListener {
                FragmentHelper.popBackStack(this@MySuggestionTelralorListFragment)
            }
        }.build()
    }

    private fun setOnClicks() {
        mBinding.fabAddTelralor.setOnClickListener(this)
        mBinding.layoutLoginRequired.btnLogin.setOnClickListener(this)
    }

    private fun setupRecyclerView() {
        adapterList.setListener(this)

        mBinding.rvList.apply {
            adapter = adapterList
            addOnScrollListener(getScrollListener())
        }

        mBinding.swipeRefresh.setOnRefreshListener {
            // The refresh indicator is turned off at once. Progress for the new request is shown
            // by progressBar through the showLoading observer.
            currentOffset = 0
            getAllTelralor()
            mBinding.swipeRefresh.isRefreshing = false
        }
    }

    private fun setupObservers() {
        _viewModel.apply {
            telralorListLiveData.observe(
                viewLifecycleOwner,
                this@MySuggestionTelralorListFragment::updateList
            )
            // A reset event rewinds paging, clearing both the offset and the last-page flag so
            // that scrolling can load again.
            restListLiveData.observe(viewLifecycleOwner) {
                resetRecyclerView()
            }
            showLoading.observe(
                viewLifecycleOwner,
                this@MySuggestionTelralorListFragment::showLoading
            )
            showError.observe(viewLifecycleOwner) { errorResult ->
                errorResult.consume()?.let {
                    showErrorDialog(it)
                }
            }
            showInternetError.observe(viewLifecycleOwner) { internetErrorResult ->
                internetErrorResult.consume()?.let {
                    internetConnectionErrorDialog()
                }
            }
            notifyItemDataSetChanged.observe(
                viewLifecycleOwner,
                this@MySuggestionTelralorListFragment::notifyItemLikeDataSetChange
            )
            showPaymentError.observe(viewLifecycleOwner) { paymentErrorResult ->
                paymentErrorResult.consume()?.let {
                    this@MySuggestionTelralorListFragment.showPaymentError(it)
                }
            }
            showLoginView.observe(
                viewLifecycleOwner,
                this@MySuggestionTelralorListFragment::showLoginView
            )
            showLoginDialog.observe(viewLifecycleOwner) { loginDialogResult ->
                loginDialogResult.consume()?.let {
                    this@MySuggestionTelralorListFragment.showLoginDialog()
                }
            }
        }
    }

    private fun resetRecyclerView() {
        currentOffset = 0
        isLastPage = false
    }

    private fun getAllTelralor() {
        _viewModel.getTelralorListData(currentOffset)
    }

    private fun openNewTelralor() {
        navigateToFragment(SuggestNewTelralorFragment(), true)
    }

    /**
     * show list of all telralor
     */
    private fun updateList(listData: ArrayList<TelralorModel>) {
        // Pages hold 20 items. A page of 20 moves currentOffset from 0 to 20, while a page of 7
        // marks the last page and leaves the offset unchanged. An empty list also counts as the
        // last page.
        isLastPage = listData.size < 20

        if (!isLastPage) {
            currentOffset += 20
        }

        // The adapter shows exactly the delivered list, replacing its previous contents. Any
        // delivered list also hides the login prompt.
        adapterList.data = listData
        adapterList.notifyDataSetChanged()
        mBinding.layoutLoginRequired.root.visibility = View.GONE
    }

    /**
     * show dialog to participate group telralor
     */
    private fun participateTelralor(participateTelralorValue: ParticipateTelralorDataModel) {
        // This fragment is passed as the ParticipatePageListener, so page choices made in the
        // sheet come back through onSelectParticipatePageCount.
        bottomSheetParticipateTelralor = ParticipateTelralorBottomSheet(this, participateTelralorValue)
        bottomSheetParticipateTelralor?.show(childFragmentManager, tag)
    }

    private fun navigateToFragment(fragment: Fragment, isHistory: Boolean) {
        // Does nothing when the host activity does not implement the switch listener.
        if (requireActivity() is SwitchFragment) {
            (requireActivity() as SwitchFragment).onSwitch(
                fragment,
                isHistory,
                "",
                true
            )
        }
    }

    private fun getScrollListener(): RecyclerView.OnScrollListener {
        return object : PaginationScrollListener() {
            override fun isLastPage(): Boolean =
                this@MySuggestionTelralorListFragment.isLastPage
            override fun isLoading(): Boolean =
                this@MySuggestionTelralorListFragment.isLoading

            override fun loadMoreItems() {
                // Checked again here so that no load is requested once the last page has been
                // seen.
                if (!isLastPage()) {
                    getAllTelralor()
                }
            }
        }
    }

    private fun showLoading(isShow: Boolean) {
        // Stored before the view update so that isLoading() in the scroll listener reflects the
        // request in flight.
        isLoading = isShow
        mBinding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            mBinding.fabAddTelralor.id -> {
                openNewTelralor()
            }

            mBinding.layoutLoginRequired.btnLogin.id -> {
                goToLoginPage()
            }
        }
    }


    override fun onSelectParticipatePageCount(page: Int, pageNumber: Int) {
        _viewModel.sendParticipatePageCount(page, pageNumber)
    }

    /**
     * show dialog for errors
     */
    private fun showErrorDialog(errorModel: TelralorErrorModel) {
        errorDialog.dialogBuilder.apply {
            title = requireActivity().getString(R.string.error_title)
            message = errorModel.errorMessage
            positiveText = getString(R.string.confirm)
            // The dialog is not cancelable, so it closes through the positive button. That button
            // picks the follow-up by error type: leave the screen after a list failure, close the
            // participate sheet after a participate failure, or do nothing after a like failure.
            cancelable = false
            positiveListener = {
                when (errorModel.errorType) {
                    TelralorError.GET_TELRALOR_LIST_ERROR -> FragmentHelper.popBackStack(this@MySuggestionTelralorListFragment)
                    TelralorError.PARTICIPATE_TELRALOR_SERVER_ERROR -> dismissBottomSheetParticipate()
                    TelralorError.LIKE_TELRALOR_SERVER_ERROR -> {
                    }
                }
            }
            negativeText = null
        }.build()
    }

    private fun dismissBottomSheetParticipate() {
        bottomSheetParticipateTelralor?.dismiss()
    }

    private fun internetConnectionErrorDialog() {
        errorDialog.dialogBuilder.apply {
            title = requireContext().getString(R.string.error)
            message = requireContext().getString(R.string.internet_connection_error)
            positiveText = requireContext().getString(R.string.try_again)
            // Retry requests the page at the current offset again, and dismissing the dialog
            // leaves the screen through the back stack.
            positiveListener = {
                getAllTelralor()
            }
            dismissListener = {
                FragmentHelper.popBackStack(this@MySuggestionTelralorListFragment)
            }
            negativeText = null
        }.build().onCreateDialog()
    }

    /**
     * it is used for change like number of one item in telralor list by id
     */
    private fun notifyItemLikeDataSetChange(likeData: LikeTelralorModel) {
        val mData = adapterList.data
        // The matching model is changed in place and only its row is redrawn. The return exits the
        // whole method at the first match: for example, id 42 at index 3 updates row 3 and stops.
        // With no match, nothing changes.
        mData.forEachIndexed { i, telralorModel ->
            if (telralorModel.telralorId == likeData.telralorId) {
                telralorModel.likeCount = likeData.likeCount
                adapterList.notifyItemChanged(i)
                return
            }
        }
    }

    /**
     * shows the menu bottom sheet for the clicked telralor item
     */
    override fun onMenuItemClick(telralorModel: TelralorModel) {
        bottomSheetTelralorItemMenu = GroupTelralorItemMenuBottomSheet(telralorModel)
        bottomSheetTelralorItemMenu?.show(childFragmentManager, tag)
    }

    override fun onItemLike(telralorId: Int, isLiked: Boolean) {
        // The like change goes to the view model, and the new count comes back through
        // notifyItemDataSetChanged.
        _viewModel.callTelralorLikeApi(telralorId, isLiked)
    }

    override fun onItemClickListener(telralorModel: TelralorModel) {
        // Only the id and title of the clicked item are passed to the participate sheet.
        participateTelralor(
            ParticipateTelralorDataModel(
                telralorModel.telralorId,
                telralorModel.titleTelralor
            )
        )
    }

    private fun showPaymentError(errorMessage: String) {
        errorDialog.dialogBuilder.apply {
            title = requireActivity().getString(R.string.error_title)
            message = errorMessage
            positiveText = getString(R.string.confirm)
            positiveListener = {
                _viewModel.manageConfirmButtonInPaymentError()
            }
            negativeText = getString(R.string.cancel)
        }.build()
    }

    private fun showLoginView(isShowSuggestNewTelralorButton: Boolean) {
        mBinding.layoutLoginRequired.tvLoginRequired.text =
            resources.getString(R.string.please_login_to_see_suggested_khatmha_before)

        // The flag switches between two states. True hides the login prompt and shows the list;
        // false shows the prompt and hides the list.
        if (isShowSuggestNewTelralorButton)
            mBinding.layoutLoginRequired.llLoginRequired.visibility = View.GONE
        else
            mBinding.layoutLoginRequired.llLoginRequired.visibility = View.VISIBLE
        mBinding.swipeRefresh.visibility = if (isShowSuggestNewTelralorButton) View.VISIBLE else View.GONE
    }

    private fun showLoginDialog() {
        loginDialog.showMessageDialog(resources.getString(R.string.please_login))
    }

    private fun goToLoginPage() {
        // Opens PaymentActivity with extras that select the subscription target and the verify
        // page. The keys are plain strings, so PaymentActivity must read them under the same
        // names.
        val intent = Intent(
            context,
            PaymentActivity::class.java
        )
        intent.putExtra(
            "auth_type_key",
            WebViewTargetEnum.SUBSCRIPTION
        )
        intent.putExtra("keyFragment", "verify_page")
        intent.putExtra("IS_FROM_PROFILE_KEY", true)
        startActivity(intent)
    }

}
