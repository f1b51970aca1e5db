/*
 * Shows the archived group khatm list and turns user actions into view-model calls. The binding is
 * inflated in onCreateView. Then onViewCreated wires the click listeners, attaches the LiveData
 * observers and starts the first load. From then on those observers drive every screen change:
 * list data, loading dialog, error dialogs, the login panel and opening the Quran. Adapter
 * callbacks pass item positions to the view model or open a per-item bottom sheet. Most methods
 * use mBinding, so none of them may run before onCreateView.
 */
package com.prilavel.telralor.ui.group.archiveGroupTelralor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.FragmentHelper
import com.prilavel.core.ConsumableValue as Event
import app.config4.FragmentSwitchListener as SwitchFragment
import com.prilavel.hablolmatin.databinding.FragmentGroupTelralorArchiveBinding
import com.prilavel.telralor.ui.group.archiveGroupTelralor.adapter.ArchiveGroupTelralorAdapter
import com.prilavel.telralor.ui.group.archiveGroupTelralor.bottomSheet.ArchiveGroupTelralorItemMenuBottomSheet
import com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogFactory
import dialog.ErrorDialog
import app.chart.TelralorModel
import java.util.ArrayList
import javax.inject.Inject
import refresh.RefreshListener
import progress.ProgressDialog
import app.quran.pagemodel.OpenQuranPageModel
import app.config4.GlobalFunction

/**
 * Archive list of group khatms. It loads on view creation and again on every resume, so returning
 * from login or the new-telralor screen shows fresh data.
 */
@AndroidEntryPoint
class GroupArchiveTelralor : Hilt_GroupArchiveTelralor(), View.OnClickListener,
    ArchiveGroupTelralorAdapter.ItemListener, RefreshListener {
    /**
     * Set only in getBindView; reading it earlier throws, since it is lateinit.
     */
    private lateinit var mBinding: FragmentGroupTelralorArchiveBinding
    /**
     * Created lazily on first access through the viewModels delegate and scoped to this fragment,
     * so it outlives recreation of the view.
     */
    private val viewModel: ArchiveGroupTelralorViewModel by viewModels()
    /**
     * Injected by Hilt and reused by showError and showPaymentError, while showInternetError
     * builds its own dialog instead.
     */
    @Inject
    lateinit var errorDialog: ErrorDialog
    @Inject
    lateinit var adapter: ArchiveGroupTelralorAdapter
    /**
     * Holds the progress dialog currently on screen, if any, so showLoading can dismiss it before
     * showing another.
     */
    private var progressLoading: ProgressDialog? = null

    /**
     * Keeps the latest item-menu sheet; each menu click replaces it with a new instance.
     */
    private var bottomSheetTelralorItemMenu: ArchiveGroupTelralorItemMenuBottomSheet? = null

    fun getLayoutId(): Int {
        return com.prilavel.hablolmatin.R.layout.fragment_group_telralor_archive
    }

    fun fetchViewModel(): ArchiveGroupTelralorViewModel {
        return viewModel
    }

    fun getBindView(): ViewBinding {
        // Inflates without a parent and stores the result in mBinding, which every later view
        // access depends on.
        mBinding = FragmentGroupTelralorArchiveBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return getBindView().root
    }

    fun setupView() {
        setupListener()
        setupObservers()
        // On first display the load runs here and again in onResume, since onResume follows
        // onViewCreated.
        getAllTelralorHistory()
    }

    private fun setupListener() {
        mBinding.fabAddTelralor.setOnClickListener(this)
        mBinding.layoutLoginRequired.btnLogin.setOnClickListener(this)
    }

    private fun setupObservers() {
        viewModel.apply {
            // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed
            // and are added anew by the next onViewCreated without piling up.
            getAllTelralorHistoryData().observe(viewLifecycleOwner) { setupRecyclerView(it) }
            getOpenQuranPageLiveData().observe(viewLifecycleOwner) { openQuranPage(it) }
            getShowLoading().observe(viewLifecycleOwner) { showLoading(it) }
            // The emitted value is ignored; any emission opens the network dialog.
            getShowInternetError().observe(viewLifecycleOwner) { showInternetError() }
            getShowPaymentError().observe(viewLifecycleOwner) { showPaymentError(it) }
            getShowError().observe(viewLifecycleOwner) { showError(it) }
            getShowLoginView().observe(viewLifecycleOwner) { showLoginView(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onResume() {
        super.onResume()
        getAllTelralorHistory()
    }

    override fun onClick(v: View) {
        // Dispatches by view id; clicks from any other view fall through and do nothing.
        when (v.id) {
            mBinding.fabAddTelralor.id -> openNewTelralor()
            mBinding.layoutLoginRequired.btnLogin.id -> openLogin()
        }
    }

    /* Open Activity
     ---------------------------------------------------------------------------------------------------------------- */
    private fun openLogin() {
        // Extras are looked up by these exact string keys, so the names must stay in step with
        // what PaymentActivity reads.
        val intent = Intent(requireActivity(), PaymentActivity::class.java)
        intent.putExtra("auth_type_key", WebViewTargetEnum.SUBSCRIPTION)
        intent.putExtra("keyFragment", "verify_page")
        intent.putExtra("IS_FROM_PROFILE_KEY", true)
        startActivity(intent)
    }

    private fun openNewTelralor() {
        val suggestNewTelralorFragment = SuggestNewTelralorFragment()
        navigateToFragment(suggestNewTelralorFragment, true)
    }

    private fun navigateToFragment(fragment: Fragment, addToBackStack: Boolean) {
        // When the host activity does not implement SwitchFragment, the navigation request is
        // dropped silently.
        if (requireActivity() is SwitchFragment) {
            (requireActivity() as SwitchFragment).onSwitch(fragment, addToBackStack, "", true)
        }
    }

    /* Logic
     ---------------------------------------------------------------------------------------------------------------- */
    private fun getAllTelralorHistory() {
        // Refreshes recovery data, the archived list and the read count, in that order, as three
        // separate view-model requests.
        viewModel.apply {
            getRecovery()
            getAllArchivedGroupTelralor()
            getReadCount()
        }
    }

    private fun requestForOpenQuran(position: Int) {
        viewModel.openQuranPage(position)
    }

    /* UI
     ---------------------------------------------------------------------------------------------------------------- */
    private fun setupRecyclerView(data: ArrayList<TelralorModel>) {
        // The injected adapter is reused; each emission replaces its data and registers this
        // fragment as the listener again.
        adapter.apply {
            this.data = data
            setListener(this@GroupArchiveTelralor)
        }

        mBinding.rvList.adapter = adapter

        // A swipe re-runs only getRecovery and clears the spinner at once, so the indicator does
        // not wait for any data to arrive.
        mBinding.swipeRefresh.setOnRefreshListener {
            viewModel.getRecovery()
            mBinding.swipeRefresh.isRefreshing = false
        }

        // Example: an empty list shows tvEmptyList, while a list of three items hides it.
        val emptyListVisibility: Int = if (data.isEmpty()) View.VISIBLE else View.GONE
        mBinding.tvEmptyList.visibility = emptyListVisibility

        // Any data emission hides the login panel, whatever showLoginView set before.
        val loginRequiredVisibility: Int = View.GONE
        mBinding.layoutLoginRequired.llLoginRequired.visibility = loginRequiredVisibility
    }

    private fun showError(errorMessage: String) {
        errorDialog.builder.apply {
            title = requireActivity().getString(com.prilavel.hablolmatin.R.string.cancel)
            message = errorMessage
            positiveText = getString(com.prilavel.hablolmatin.R.string.buttonRetry)
            // Retry here only closes the dialog; it does not repeat any request.
            positiveListener = { errorDialog.dismiss(false) }
            negativeText = null
        }.build()
    }

    private fun showInternetError() {
        // A local dialog that shadows the injected errorDialog field and is built anew on each
        // call.
        val errorDialog = ErrorDialog(requireActivity(), DialogFactory.Builder())
        val title = FragmentHelper.requireContext(this).getString(com.prilavel.hablolmatin.R.string.dialodNetworkTitle)
        errorDialog.builder.apply {
            this.title = title
            message =
                FragmentHelper.requireContext(this@GroupArchiveTelralor).getString(com.prilavel.hablolmatin.R.string.dialodNetworkMassage)
            positiveText =
                FragmentHelper.requireContext(this@GroupArchiveTelralor).getString(com.prilavel.hablolmatin.R.string.buttonRetry2)
            // Retry re-runs only getRecovery, not the full reload in getAllTelralorHistory.
            positiveListener = { viewModel.getRecovery() }
            negativeText = null
        }.build().onCreateDialog()
    }


    private fun showLoading(showLoading: Boolean) {
        // Dismissing first keeps at most one progress dialog tracked; with false nothing new is
        // created, so the call only hides the current one.
        progressLoading?.dismiss()
        if (showLoading) {
            progressLoading = ProgressDialog(requireActivity())
            progressLoading!!.show()
        }
    }

    private fun showLoginView(loginRequired: Boolean) {
        mBinding.layoutLoginRequired.tvLoginRequired.text =
            resources.getString(com.prilavel.hablolmatin.R.string.text_login)

        // The login panel and the swipe-refresh list get opposite visibilities, so exactly one of
        // the two is visible after this call.
        val loginVisibility: Int = if (!loginRequired) View.VISIBLE else View.GONE
        mBinding.layoutLoginRequired.llLoginRequired.visibility = loginVisibility

        val swipeVisibility: Int = if (loginRequired) View.VISIBLE else View.GONE
        mBinding.swipeRefresh.visibility = swipeVisibility
    }

    //payment failed
    private fun showPaymentError(errorMsg: String) {
        errorDialog.builder.apply {
            title = requireActivity().getString(com.prilavel.hablolmatin.R.string.cancel)
            message = errorMsg
            positiveText = getString(com.prilavel.hablolmatin.R.string.buttonRetry)
            // Retry is handed to the view model's payment-error handler instead of only closing
            // the dialog.
            positiveListener = { viewModel.manageConfirmButtonInPaymentError() }
            negativeText = getString(com.prilavel.hablolmatin.R.string.buttonCancel)
        }.build()
    }

    private fun openQuranPage(openQuranPageModel: Event<OpenQuranPageModel>) {
        // Only a non-null result of consume() opens the reader, with the sura and aya bounds taken
        // from that model.
        openQuranPageModel.consume()?.apply {
            GlobalFunction.getInstance().openQuran(
                requireActivity() as AppCompatActivity, startSure, startAye, endSure, endAye, true
            )
        }
    }

    override fun onItemClickListener(position: Int) {
        // Only the position is passed on; opening happens later in openQuranPage, when the
        // open-page LiveData emits.
        requestForOpenQuran(position)
    }

    override fun onReadItemCheckedChangeListener(position: Int, isRead: Boolean) {
        // Position and flag are forwarded unchanged; the fragment keeps no read state of its own.
        viewModel.updateItemReadStatus(position, isRead)
    }

    override fun onMenuItemClick(position: Int) {
        showMenuItemBottomSheet(position)
    }

    private fun showMenuItemBottomSheet(position: Int) {
        // The sheet gets this fragment and the item position, and is shown in the child fragment
        // manager under this fragment's tag.
        bottomSheetTelralorItemMenu =
            ArchiveGroupTelralorItemMenuBottomSheet(this, position)
        bottomSheetTelralorItemMenu?.show(childFragmentManager, this.tag)
    }

    /* onRefresh
     ---------------------------------------------------------------------------------------------------------------- */
    override fun onRefresh() {
        // Unlike the full load, this reloads only the archived list and leaves recovery data and
        // read count as they are.
        viewModel.getAllArchivedGroupTelralor()
    }

    companion object {
        /**
         * Builds an instance with no arguments bundle; all data comes from the view model once the
         * view exists.
         */
        fun newInstance(): GroupArchiveTelralor = GroupArchiveTelralor()
    }
}
