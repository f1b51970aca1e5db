/*
 * Shows the signed-in account's active devices and lets the user remove one, log this device out,
 * or continue once the device count fits within the allowed maximum. Setup in onViewCreated reads
 * the arguments flag, builds the header and back handling, starts collecting the view model's UI
 * state, and then either asks for the device list or sends the user to login. Each emitted state
 * goes through manageUI, which recomputes preventLoggingIn and then redraws the loading state,
 * list, dialogs, login button and layout in a fixed order. Dialog buttons and list taps call back
 * into the view model, and its next state drives the screen again.
 */
package com.prilavel.setting.ui.manageActiveDevices

import activedevices.state.ActiveDevicesDialogType
import activedevices.state.ManageActiveDevicesScreenUiState
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.text.HtmlCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.event.bus.EventBus
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.AccountFragmentBinding
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import com.prilavel.setting.adapter.ActiveDeviceListAdapter
import com.prilavel.setting.adapter.ActiveDeviceListAdapter.RemoveDeviceListener
import com.prilavel.setting.model.DeviceModelResponse
import com.prilavel.setting.pref.AppPreferences
import com.prilavel.setting.ui.activeDeviceGuide.ActiveDeviceGuideFragment
import dagger.hilt.android.AndroidEntryPoint
import dialog.ErrorDialog
import dialog.InfoDialog2
import app.model3.StringPair
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.extensions.makeGone
import app.ui.extensions.makeVisible
import header.Header
import javax.inject.Inject
import progress.ProgressDialog
import app.storage.ContentStore
import app.config4.FontConfig
import app.config4.FragmentSwitchListener

@AndroidEntryPoint
class ManageActiveDevicesFragment : Hilt_ManageActiveDevicesFragment(),
    RemoveDeviceListener {

    private val _viewModel: ManageActiveDevicesViewModel by viewModels()

    private lateinit var binding: AccountFragmentBinding

    private var progressBarDialog: ProgressDialog? = null
    /**
     * Starts true, so a back press before the first state arrives is treated as over the limit.
     * manageUI sets it on every state.
     */
    private var preventLoggingIn: Boolean = true
    /**
     * Taken from the arguments by initBundle. It picks the header title, the layout in
     * manageScreenState and whether back logs the user out.
     */
    private var isInForceLogoutMode: Boolean = false

    @Inject
    lateinit var errorDialog: ErrorDialog

    @Inject
    lateinit var successDialog: InfoDialog2

    /**
     * Set only in onRemoveDeviceClicked. The remove and success dialogs read it later to tell this
     * device apart from another one.
     */
    private lateinit var selectedDevice: DeviceModelResponse

    /**
     * This getter and mViewModel both end at the same _viewModel instance.
     */
    private val viewModel: ManageActiveDevicesViewModel
        get() = fetchViewModel()

    private val mViewModel: ManageActiveDevicesViewModel
        get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // getBindView also assigns binding, so every binding access in setupView depends on this
        // running first.
        return getBindView().root
    }

    fun getBindView(): ViewBinding {
        return AccountFragmentBinding.inflate(layoutInflater).also {
            binding = it
        }
    }

    fun fetchViewModel(): ManageActiveDevicesViewModel = _viewModel

    fun getLayoutId(): Int = R.layout.account_fragment

    fun setupView() {
        // initBundle must run before setupHeader and before any state is drawn, because both read
        // isInForceLogoutMode.
        initBundle()
        setupHeader()
        handleBackPress()
        setupObservers()
        setupListeners()
        checkUserIsLogin()
    }

    private fun checkUserIsLogin() {
        // isUserLogin treats a non-empty stored token as logged in. Otherwise the login activity
        // opens and this activity finishes.
        if (isUserLogin()) {
            _viewModel.getAllActiveDevice()
        } else {
            openLogin()
        }
    }

    private fun setupListeners() = with(binding) {
        tvActivateOnOtherDeviceGuide.setOnClickListener {
            // If the host activity does not implement FragmentSwitchListener, tapping the guide
            // link does nothing.
            if (requireActivity() is FragmentSwitchListener) {
                (requireActivity() as FragmentSwitchListener).onSwitch(
                    ActiveDeviceGuideFragment(), true, "", false
                )
            }
        }
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It restarts after the view
            // comes back from the background, and it stops when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                _viewModel.getUiState().collect { manageUI(it) }
            }
        }
    }

    private fun manageUI(uiState: ManageActiveDevicesScreenUiState) {
        // Example: 4 active devices with a maximum of 3 gives true, while 3 devices with a maximum
        // of 3 gives false.
        preventLoggingIn = uiState.listOfActiveDevices.count() > uiState.maximumReachableDevice

        manageShowLoadingDialog(uiState)
        manageShowActiveDeviceList(uiState)
        manageShowDialogMessage(uiState)
        // manageLoginButton runs before manageScreenState. In forced-logout mode, the count
        // comparison in setupViewsForReachedToTheMaximumDevice has the final say on the button.
        manageLoginButton(uiState)
        manageScreenState(uiState)
        // This runs after the layout steps, so an offline state hides btnLogin even if an earlier
        // step showed it.
        manageShowInternetConnectionErrorDialog(uiState)
        manageUnAuthorized(uiState.isUserUnauthorized)
    }

    /**
     * Any non-null value, true or false, finishes the host activity. Null leaves the screen open.
     */
    private fun manageUnAuthorized(isUserUnAuthorized: Boolean?) = if (isUserUnAuthorized != null) {
        requireActivity().finish()
    } else {
    }

    private fun manageScreenState(uiState: ManageActiveDevicesScreenUiState) {
        // A null flag means the limit check has not produced a result yet, so the layout is left
        // as it is. After that, the layout follows isInForceLogoutMode and not the flag's value.
        if (uiState.isUserReachedToTheMaximumDevice != null) {
            if (isInForceLogoutMode) {
                setupViewsForReachedToTheMaximumDevice(uiState)
            } else setupViewsForNotReachedToTheMaximumDevice(uiState.numberOfAccountThatCanActiveOnOtherDevices)
        }
    }

    private fun setupViewsForReachedToTheMaximumDevice(uiState: ManageActiveDevicesScreenUiState) =
        with(binding) {
            ivHablLogo.makeVisible()
            tvMaximumDeviceThatCanBeActivated.isVisible =
                uiState.maximumReachableDevice > 0
            // isInvisible keeps the text's space in the layout. Example: a maximum of 3 with 2
            // devices hides it, and 4 devices shows it.
            tvExitFromOneOfTheseDevices.isInvisible =
                uiState.maximumReachableDevice >= uiState.listOfActiveDevices.count()
            tvActiveDevices.makeGone()
            tvActivateOnOtherDevice.makeGone()
            tvActivateOnOtherDeviceGuide.makeGone()
            ivArrowLeftActivateOnOtherDeviceGuide.makeGone()
            btnLogin.makeVisible()
            tvMaximumDeviceThatCanBeActivated.text = getString(
                R.string.maximum_active_device_title, uiState.maximumReachableDevice
            )
            // Example: a maximum of 3 with 4 devices disables login until one device is removed.
            // With 3 or fewer devices, login is enabled.
            if (uiState.maximumReachableDevice < uiState.listOfActiveDevices.count()) {
                disableLoginButton()
            } else {
                enableLoginButton()
            }
        }

    private fun setupViewsForNotReachedToTheMaximumDevice(
        numberOfAccountThatCanActiveOnOtherDevices: Int,
    ) = with(binding) {
        ivHablLogo.makeGone()
        tvMaximumDeviceThatCanBeActivated.makeGone()
        tvExitFromOneOfTheseDevices.makeGone()
        tvActiveDevices.makeVisible()
        ivArrowLeftActivateOnOtherDeviceGuide.makeVisible()
        tvActivateOnOtherDevice.makeVisible()
        // A count of 0 or less shows the plain guide text. A count of 2 inserts "2" into the HTML
        // string and renders it in legacy mode.
        tvActivateOnOtherDevice.text = if (numberOfAccountThatCanActiveOnOtherDevices <= 0)
            getString(R.string.active_device_guide_text) else HtmlCompat.fromHtml(
                getString(
                    R.string.active_device_plus_guide_text,
                    numberOfAccountThatCanActiveOnOtherDevices.toString()
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        tvActivateOnOtherDeviceGuide.makeVisible()
        btnLogin.makeGone()
    }

    private fun manageShowInternetConnectionErrorDialog(uiState: ManageActiveDevicesScreenUiState) {
        if (!uiState.hasInternetConnection) {
            internetConnectionErrorDialog()
            binding.btnLogin.makeGone()
        }
    }

    private fun manageLoginButton(uiState: ManageActiveDevicesScreenUiState) {
        // A null limit flag leaves the button untouched.
        val shouldLoginButtonActivated = uiState.isUserReachedToTheMaximumDevice ?: return
        if (shouldLoginButtonActivated) {
            enableLoginButton()
        } else {
            disableLoginButton()
        }
    }

    /**
     * The click listener set by enableLoginButton stays attached, but isEnabled false blocks the
     * clicks.
     */
    private fun disableLoginButton() = with(binding.btnLogin) {
        alpha = 0.5f
        isEnabled = false
        makeVisible()
    }

    private fun enableLoginButton() = with(binding.btnLogin) {
        alpha = 1f
        isEnabled = true
        makeVisible()
        // A login tap asks for a subscription refresh and then closes the activity.
        setOnClickListener {
            requestRefreshSubscription()
            requireActivity().finish()
        }
    }

    private fun manageShowDialogMessage(uiState: ManageActiveDevicesScreenUiState) {
        if (uiState.dialogMessage?.value != null) {
            // A dialog opens only when consume() returns data. Its type picks one of four dialogs.
            uiState.dialogMessage.consume()?.let { data ->
                val dialogMessage = data.message
                when (data.type) {
                    ActiveDevicesDialogType.SUCCESS_TYPE -> {
                        showSuccessDialog(dialogMessage)
                    }

                    ActiveDevicesDialogType.REMOVE_DEVICE_TYPE -> {
                        showRemoveDeviceDialog(dialogMessage)
                    }

                    ActiveDevicesDialogType.ERROR_TYPE -> {
                        showErrorDialog(dialogMessage)
                    }

                    ActiveDevicesDialogType.RETRY_TYPE -> {
                        showRetryDialog()
                    }
                }
            }
        }
    }

    private fun manageShowLoadingDialog(uiState: ManageActiveDevicesScreenUiState) {
        if (uiState.isLoading) {
            showProgressbar()
        } else {
            closeProgressBar()
        }
    }

    private fun showProgressbar() {
        // Any earlier progress dialog is dismissed first, so repeated loading states do not stack
        // dialogs.
        closeProgressBar()
        progressBarDialog = ProgressDialog(requireActivity())
        progressBarDialog?.show()
    }

    private fun closeProgressBar() {
        // The reference is kept after dismissal and replaced on the next showProgressbar.
        progressBarDialog?.dismiss()
    }

    private fun manageShowActiveDeviceList(uiState: ManageActiveDevicesScreenUiState) {
        // An empty or null list leaves the previous adapter in place. A non-empty list builds a
        // new adapter each time.
        if (uiState.listOfActiveDevices.isNullOrEmpty().not()) {
            setupActiveDevicesRecyclerView(uiState.listOfActiveDevices)
        }
    }

    private fun handleBackPress() {
        // The callback is tied to viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isEnabled) {
                        // The callback turns itself off before handling the press, so it reacts
                        // only once. Later presses fall through to other callbacks.
                        isEnabled = false
                        onBackPressed()
                    }
                }
            })
    }

    private fun onBackPressed() {
        when {
            // Logout wipes the token, mobile number, user info and last login time, marks login as
            // required and resets registration. Any other exit only requests a subscription
            // refresh.
            isLogoutUser() -> {
                // Clear the stored account session before leaving
                val sessionManager = ContentStore.getInstance(requireContext())
                val preferences = sessionManager.preferences
                preferences.setToken("")
                preferences.setMobileNumber("")
                preferences.setUserInfo(null)
                preferences.setLastLoginTime(0L)
                preferences.setLoginRequired(true)
                sessionManager.resetRegistration()
            }

            else -> {
                requestRefreshSubscription()
            }
        }
        // When the back stack has nothing to pop, the whole activity is closed instead.
        if (!parentFragmentManager.popBackStackImmediate()) requireActivity().finish()
    }

    private fun isLogoutUser(): Boolean {
        // Logout on exit needs the device list to be over the limit, plus either
        // FontConfig.isFontEnabled being false or forced-logout mode.
        return preventLoggingIn && (FontConfig.isFontEnabled.not() || isInForceLogoutMode)
    }

    private fun setupActiveDevicesRecyclerView(listOfActiveDevices: List<DeviceModelResponse>) =
        with(binding.rvActiveDevices) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The fragment passes itself as the listener, so remove taps arrive in
            // onRemoveDeviceClicked.
            adapter = ActiveDeviceListAdapter(listOfActiveDevices, this@ManageActiveDevicesFragment)
        }

    private fun setupHeader() {
        val header = Header.Builder()
        header.setRootView(binding.header.root)
        // The header's back action calls onBackPressed directly and skips the dispatcher
        // callback's one-shot guard.
        header.backListener = ::onBackPressed
        header.title = getString(
            if (isInForceLogoutMode) R.string.account_manage else R.string.setting_menu_session
        )
        header.build()
    }

    private fun initBundle() {
        arguments?.let {
            // A missing key defaults to false. With null arguments, from the no-argument
            // newInstance, the field keeps its false default.
            isInForceLogoutMode = it.getBoolean(IS_FROM_PROFILE_KEY, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    override fun onRemoveDeviceClicked(device: DeviceModelResponse?) {
        // The device is stored before the check, because the confirm button later reads
        // selectedDevice rather than this parameter.
        selectedDevice = device!!
        _viewModel.checkSelectedDeviceToRemove(device)
    }

    private fun showRemoveDeviceDialog(dialogMessage: String) {
        errorDialog.builder.apply {
            this.title = requireContext().getString(R.string.question)
            msg = dialogMessage
            negativeText = resources.getString(R.string.cancel)
            // Cancel only clears the shared errorDialog's isShown flag.
            negListener = {
                errorDialog.isShown = false
            }
            positiveText = getString(R.string.yes_delete)
            posListener = {
                callRemoveDevice()
            }
            build()
        }
    }

    private fun callRemoveDevice() {
        // When the chosen device is this one, the app logs out instead of sending a remove
        // request.
        if (selectedDevice.me) _viewModel.logout()
        else {
            if (::selectedDevice.isInitialized) {
                _viewModel.removeDevice(selectedDevice)
            }
        }
    }

    private fun showSuccessDialog(dialogMessage: String) {
        successDialog.builder.apply {
            msg = dialogMessage
            // Dismissing always reloads the list, and it also closes the web view when this device
            // was the one removed.
            negListener = {
                _viewModel.getAllActiveDevice()
                if (::selectedDevice.isInitialized && selectedDevice.me) _viewModel.closeWebView()
            }
            // Confirming reloads the list only after removing another device. For this device it
            // closes the web view and exits.
            posListener = {
                if (::selectedDevice.isInitialized && !selectedDevice.me) _viewModel.getAllActiveDevice()
                if (::selectedDevice.isInitialized && selectedDevice.me) {
                    _viewModel.closeWebView()
                    // Passing false still finishes the activity, because manageUnAuthorized only
                    // checks for non-null.
                    manageUnAuthorized(false)
                }
            }
            build()
        }
    }

    private fun showRetryDialog() {
        errorDialog.builder.apply {
            msg = requireContext().getString(R.string.general_error_message)
            positiveText = requireContext().getString(R.string.try_again)
            // Retry hands control back to the view model, which emits the next state.
            posListener = {
                mViewModel.retry()
            }
            negativeText = requireContext().getString(R.string.cancel)
            build()
        }
    }

    private fun showErrorDialog(dialogMessage: String) {
        errorDialog.builder.apply {
            msg = dialogMessage
            // Both buttons reload the device list, so the screen recovers from the error in the
            // same way whichever button is pressed.
            negListener = {
                _viewModel.getAllActiveDevice()
            }
            posListener = {
                _viewModel.getAllActiveDevice()
            }
            build()
        }
    }

    private fun internetConnectionErrorDialog() {
        errorDialog.builder.apply {
            title = requireContext().getString(R.string.error_connection_internet)
            msg = requireContext().getString(R.string.CheckInternetConnection)
            this.positiveText = requireContext().getString(R.string.connection_tryAgain)
            posListener = {
                _viewModel.retry()
            }
            // With no negative button, the only ways out are retry or cancelling, and cancelling
            // tells the view model to drop the dialog.
            negativeText = null
            cancelListener = {
                _viewModel.cancelDialog()
            }
            build().onCreateDialog()
        }
    }

    private fun openLogin() {
        // This opens PaymentActivity on its verify page for a subscription login. CLEAR_TOP
        // removes any activities above an existing instance, and this activity then finishes.
        val intent = Intent(context, PaymentActivity::class.java)
        intent.putExtra("keyFragment", "verify_page")
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("auth_type_key", WebViewTargetEnum.SUBSCRIPTION)
        requireActivity().startActivity(intent)
        requireActivity().finish()
    }

    private fun requestRefreshSubscription() {
        // The subscription/update pair goes onto the shared event bus for whatever listens for it.
        EventBus.getInstance().register(StringPair("subscription", "update"))
    }

    companion object {
        /**
         * Bundle key read by initBundle. It holds the forced-logout flag.
         */
        const val IS_FROM_PROFILE_KEY = "IS_FROM_PROFILE_KEY"

        /** Confirm button of the remove-device dialog (CallbackDispatcher kind 20). */
        @JvmStatic
        fun onRemoveDeviceConfirmed(fragment: ManageActiveDevicesFragment) = fragment.callRemoveDevice()

        @JvmStatic
        fun isUserLogin(): Boolean {
            // This counts as logged in only when the stored token is non-empty.
            return AppPreferences.getInstance(MyApplication.getAppContext()).token!!.isNotEmpty()
        }

        @JvmStatic
        fun newInstance(isFromAccountFragment: Boolean): Fragment {
            return ManageActiveDevicesFragment().apply {
                setArguments(Bundle().apply {
                    this.putBoolean(IS_FROM_PROFILE_KEY, isFromAccountFragment)
                })
            }
        }

        @JvmStatic
        fun newInstance(): Fragment {
            return ManageActiveDevicesFragment()
        }
    }
}
