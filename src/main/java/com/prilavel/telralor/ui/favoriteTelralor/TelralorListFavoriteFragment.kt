/*
 * Shows a paged list of the user's favorite telralor items and lets the user like one, open its
 * menu, join it after a profile check, refresh by swiping, or open the suggest screen from the
 * button. On view creation, setupView sets up the host activity, toolbar, clicks and the list,
 * asks the view model for all favorite ids and the first page, then starts observing its LiveData.
 * Pages arrive in updateList, which moves currentOffset forward by 20 after each full page. The
 * scroll listener asks for the next page at that offset unless isLastPage or isLoading is set.
 * builder, errorDialog, infoDialog and adapterList are lateinit and must be assigned before
 * onViewCreated runs.
 */
package com.prilavel.telralor.ui.favoriteTelralor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.prilavel.core.customview.PaginationScrollListener
import app.config4.FragmentSwitchListener as SwitchFragment
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentGroupTelralorListBinding
import com.prilavel.home.ui.activity.HomeActivity
import app.telralor.TelralorError
import app.telralor.TelralorErrorModel
import app.telralor.LikeTelralorModel
import app.telralor.ParticipateTelralorDataModel
import com.prilavel.telralor.ui.group.groupTelralorList.adapter.AdapterTelralorList
import com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.menuBottomSheet.GroupTelralorItemMenuBottomSheet
import com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet.ParticipateTelralorBottomSheet
import com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment
import com.prilavel.payment.login.util.CheckAuth
import dagger.hilt.android.AndroidEntryPoint
import dialog.ErrorDialog
import dialog.InfoDialog
import app.listener.OnChangedListener
import app.chart.TelralorModel
import participate.ParticipatePageListener
import ui.showcase.BackClickListener
import ui.showcase.ShowcaseClickListener
import com.bumptech.glide.FragmentHelper

@AndroidEntryPoint
class TelralorListFavoriteFragment :
    Hilt_TelralorListFavoriteFragment(),
    View.OnClickListener,
    AdapterTelralorList.ItemListener,
    ParticipatePageListener,
    OnChangedListener {
    companion object {
        private const val TYPE_TELRALOR = "type telralor"
        const val TYPE_POPULAR_TELRALOR = 1
    }

    private val viewModel: FavoriteTelralorListViewModel by viewModels()

    lateinit var builder: ShowcaseClickListener.Builder
    lateinit var errorDialog: ErrorDialog
    lateinit var infoDialog: InfoDialog
    lateinit var adapterList: AdapterTelralorList

    private var bottomSheetTelralorItemMenu: GroupTelralorItemMenuBottomSheet? = null

    private var bottomSheetParticipateTelralor: ParticipateTelralorBottomSheet? = null

    private lateinit var mBinding: FragmentGroupTelralorListBinding

    /**
     * Set by updateList when a page holds fewer than 20 items, and cleared by resetRecyclerView;
     * the scroll listener stops paging while it is true.
     */
    private var isLastPage = false

    /**
     * Offset sent with each page request. It grows by 20 per full page, drops by one per removed
     * favorite in onChanged, and returns to 0 on refresh or reset.
     */
    private var currentOffset = 0

    /**
     * Mirrors the view model's loading flag through showLoading, so the scroll listener does not
     * start a second request while one is running.
     */
    private var isLoading: Boolean = false

    val layoutId: Int
        get() = R.layout.fragment_group_telralor_list

    fun fetchViewModel(): FavoriteTelralorListViewModel {
        return viewModel
    }

    /**
     * Inflates without a parent and stores the binding in mBinding; every later use of mBinding
     * relies on onCreateView having called this first.
     */
    fun getBindView(): ViewBinding {
        mBinding = FragmentGroupTelralorListBinding.inflate(layoutInflater, null, false)
        return mBinding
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

    fun setupView() {
        hideBottomNavigation()
        showTelralorContainer()
        setupToolbar()
        setOnClicks()
        setupRecyclerView()
        getAllFavoriteTelralorIds()
        getFavoriteTelralor()
        setupObservers()
    }

    /**
     * The offset never goes below 0: with an offset of 40, one removal makes it 39, and at 0 it
     * stays 0.
     */
    override fun onChanged(position: Int) {
        // A removed id shifts the later ids down by one, so the next page starts one earlier.
        if (viewModel.updateTelralorIdsList(position) && currentOffset > 0) currentOffset--
    }

    override fun onClick(v: View) {
        when (v.id) {
            mBinding.fabAddTelralor.id -> {
                openNewTelralor()
            }
        }
    }

    private fun getAllFavoriteTelralorIds() {
        viewModel.getAllFavoriteTelralorId()
    }

    private fun getFavoriteTelralor() {
        viewModel.getFavoriteTelralor(
            currentOffset
        )
    }

    /**
     * pagination if arrive the end of the list call api for get data of next page
     */
    private val scrollListener: RecyclerView.OnScrollListener
        get() = object : PaginationScrollListener() {
            // Reads the fragment's fields when called, so the request uses whatever offset
            // updateList or onChanged last left.
            override fun loadMoreItems() {
                if (!isLastPage) {
                    getFavoriteTelralor()
                }
            }

            override fun isLastPage(): Boolean {
                return isLastPage
            }

            override fun isLoading(): Boolean {
                return isLoading
            }
        }

    private fun setOnClicks() {
        mBinding.fabAddTelralor.setOnClickListener(this)
    }

    /**
     * These observers are registered after the first requests are sent; LiveData still hands the
     * latest value to a new active observer. Each event-style value is acted on only when
     * consume() returns non-null.
     */
    private fun setupObservers(){
        with(viewModel) {
            telralorListLiveData.observe(viewLifecycleOwner, this@TelralorListFavoriteFragment::updateList)

            // Only resets the paging state; the adapter keeps its current rows until the next page
            // arrives.
            restListLiveData.observe(viewLifecycleOwner) { resetRecyclerView() }

            showLoading.observe(viewLifecycleOwner, fun(isShow: Boolean) { showLoading(isShow) })

            showError.observe(
                viewLifecycleOwner
            ) { event -> event.consume()?.let { errorData -> showErrorDialog(errorData) } }

            showMessage.observe(
                viewLifecycleOwner
            ) { event -> event.consume()?.let { message -> showMessage(message) } }

            showInternetError.observe(
                viewLifecycleOwner
            ) { event -> event.consume()?.let { internetConnectionErrorDialog() } }

            showPaymentError.observe(
                viewLifecycleOwner
            ) { event -> event.consume()?.let { message -> showPaymentError(message) } }

            notifyItemDataSetChanged.observe(
                viewLifecycleOwner,
                this@TelralorListFavoriteFragment::notifyItemLikeDataSetChange
            )

        }
    }

    /**
     * adapterList must already be assigned, because the fragment registers itself as its item
     * listener here.
     */
    private fun setupRecyclerView() {
        adapterList.setListener(this)
        val rvList: RecyclerView = mBinding.rvList
        rvList.adapter = adapterList
        rvList.addOnScrollListener(scrollListener)
        // refresh list if user swipe down
        mBinding.swipeRefresh.setOnRefreshListener { refreshFavoriteList() }
    }

    /**
     * Inside with(viewModel), the no-argument call resolves to the fragment's own
     * getFavoriteTelralor, which sends the offset just set to 0. The swipe spinner is turned off
     * at once, and showLoading shows progress instead.
     */
    private fun refreshFavoriteList() {
        with(viewModel) {
            currentOffset = 0
            getFavoriteTelralor()
        }
        mBinding.swipeRefresh.isRefreshing = false
    }

    private fun setupToolbar() {
        builder.apply {
            setView(requireActivity().findViewById(R.id.toolbar))
            title = getString(R.string.my_reservations)
            backListener = BackClickListener {
                FragmentHelper.popBackStack(this@TelralorListFavoriteFragment)
            }
        }.build()
    }

    private fun resetRecyclerView() {
        currentOffset = 0
        isLastPage = false
    }

    /**
     * Example: at offset 0 a page of 20 is not the last, so the offset becomes 20; a following
     * page of 7 marks the last page and leaves the offset at 20. The adapter's data is replaced by
     * items as given, and the whole list is redrawn.
     */
    private fun updateList(items: ArrayList<TelralorModel>) {
        isLastPage = items.size < 20
        if (!isLastPage) {
            currentOffset += 20
        }
        adapterList.data = items
        adapterList.notifyDataSetChanged()

        // The offset is checked after the update above. So the empty text shows only when a first
        // page comes back empty, which is offset 0 with size 0; it is hidden in every other case.
        if (currentOffset == 0) {
            mBinding.tvEmptyList.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        } else {
            mBinding.tvEmptyList.visibility = View.GONE
        }

    }

    private fun showLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        mBinding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * The like result comes back through notifyItemDataSetChanged and is matched by id, not by
     * this position.
     */
    override fun onItemLike(position: Int, like: Boolean) {
        viewModel.callTelralorLikeApi(position, like)
    }

    private fun notifyItemLikeDataSetChange(itemLike: LikeTelralorModel) {
        // The row is found by telralorId, not by adapter position. Only the first match gets the new
        // like count and is redrawn. The return leaves the whole function, and with no match
        // nothing changes.
        val data = adapterList.data
        data.forEachIndexed { index, telralorModel ->
            if (telralorModel.telralorId == itemLike.telralorId) {
                telralorModel.likeCount = itemLike.likeCount
                adapterList.notifyItemChanged(index)
                return
            }
        }
    }

    override fun onItemClickListener(telralor: TelralorModel) {
        checkAuth(telralor)
    }


    /**
     * A new sheet is made on each click and the reference kept. It is shown in the child fragment
     * manager under this fragment's tag.
     */
    override fun onMenuItemClick(telralor: TelralorModel) {
        bottomSheetTelralorItemMenu = GroupTelralorItemMenuBottomSheet(telralor)
        bottomSheetTelralorItemMenu?.apply {
            listener = this@TelralorListFavoriteFragment
            show(this@TelralorListFavoriteFragment.childFragmentManager, this@TelralorListFavoriteFragment.tag)
        }
    }

    /**
     * The participation sheet opens only when manageHasProfile() returns true; otherwise nothing
     * happens here.
     */
    private fun checkAuth(selectedTelralor: TelralorModel) {
        if (CheckAuth(requireActivity()).manageHasProfile()) {
            participateTelralor(
                ParticipateTelralorDataModel(
                    selectedTelralor.telralorId,
                    selectedTelralor.titleTelralor
                )
            )
        }
    }

    /**
     * The fragment itself is passed in and implements ParticipatePageListener, so the page count
     * chosen in the sheet comes back through onSelectParticipatePageCount.
     */
    private fun participateTelralor(updatedTelralor: ParticipateTelralorDataModel) {
        bottomSheetParticipateTelralor = ParticipateTelralorBottomSheet(this, updatedTelralor)
        bottomSheetParticipateTelralor?.show(childFragmentManager, tag)
    }

    override fun onSelectParticipatePageCount(selectedPageCount: Int, telralorId: Int) {
        viewModel.sendParticipatePageCount(selectedPageCount, telralorId)
    }


    /**
     * Navigates only when the host activity implements SwitchFragment; otherwise the call does
     * nothing.
     */
    private fun navigateToFragment(fragment: Fragment, addToBackStack: Boolean) {
        if (requireActivity() is SwitchFragment)
            (requireActivity() as SwitchFragment).onSwitch(fragment, addToBackStack, "", true)
    }

    /**
     * Uses the info dialog with the error title and a single positive button.
     */
    private fun showMessage(message: String) {
        infoDialog.builder.apply {
            title = requireActivity().getString(R.string.error_title)
            this.message = message
            positiveText = getString(R.string.dialog_positive_btn_msg)
            negativeText = null
        }.build()
    }

    /**
     * Try again re-requests the page at the current offset, not from the start; the negative
     * action leaves this screen.
     */
    private fun internetConnectionErrorDialog() {
        errorDialog.builder.apply {
            title = requireContext().getString(R.string.warning)
            message = requireContext().getString(R.string.no_internet)
            positiveText = requireContext().getString(R.string.try_again)
            positiveListener = {
                getFavoriteTelralor()
            }
            negativeText = null
            negativeListener = {
                FragmentHelper.popBackStack(this@TelralorListFavoriteFragment)
            }
        }.build().onCreateDialog()
    }

    /**
     * The positive button's action depends on the error type. A list-loading error leaves the
     * screen, a participation server error closes the participation sheet, and any other type only
     * closes the dialog.
     */
    private fun showErrorDialog(error: TelralorErrorModel) {
        errorDialog.builder.apply {
            title = requireActivity().getString(R.string.error_title)
            message = error.errorMessage
            positiveText = getString(R.string.dialog_positive_btn_msg)
            positiveListener = {
                when (error.errorType) {
                    TelralorError.GET_TELRALOR_LIST_ERROR -> FragmentHelper.popBackStack(this@TelralorListFavoriteFragment)
                    TelralorError.PARTICIPATE_TELRALOR_SERVER_ERROR -> {
                        dismissBottomSheetParticipate()
                    }
                    else -> {}
                }
            }
            negativeText = null
        }.build()
    }

    /**
     * This dialog has both buttons, but only the positive one hands control back to the view
     * model.
     */
    private fun showPaymentError(message: String) {
        errorDialog.builder.apply {
            title = requireActivity().getString(R.string.error_title)
            this.message = message
            positiveText = getString(R.string.dialog_positive_btn_msg)
            positiveListener = {
                viewModel.manageConfirmButtonInPaymentError()
            }
            negativeText = getString(R.string.dialog_negative_btn_msg)
        }.build()
    }

    /**
     * A null activity is skipped through the safe call; any non-null host must be a HomeActivity
     * for the cast to succeed.
     */
    private fun showTelralorContainer() {
        with(activity as HomeActivity?) {
            this?.makeTelralorContainerVisible()
        }
    }

    /**
     * Requires the fragment to be attached to a HomeActivity, since both requireActivity and the
     * non-null cast throw otherwise.
     */
    private fun hideBottomNavigation() {
        with(requireActivity() as HomeActivity) {
            hideBottomNavigation()
        }
    }

    private fun openNewTelralor() {
        navigateToFragment(SuggestNewTelralorFragment(), true)
    }

    /**
     * Does nothing if no participation sheet has been opened yet.
     */
    private fun dismissBottomSheetParticipate() {
        bottomSheetParticipateTelralor?.dismiss()
    }

}
