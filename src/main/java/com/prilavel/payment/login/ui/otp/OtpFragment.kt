/*
 * Runs a one-time-code check screen: it reads the phone number, country code, auth type and
 * purchase fields from its arguments, shows a 60-second countdown before the resend link appears,
 * and fills the code from an incoming SMS through the SMS Retriever API. Entered codes go to
 * OtpViewModel, whose uiState LiveData drives loading, error, resend and success handling in
 * onOtpScreenStateChanged. A successful code either opens the personal-info screen or asks
 * PaymentManager to check payment. Its callbacks then open PaymentActivity with a web view target,
 * a result dialog, a retry dialog or the active-devices screen. Between showing a dialog and the
 * user's answer, webViewUrl and statusRedirectUser hold where to go next. The SMS receiver is
 * registered on the application context in setupView and unregistered in onDestroyView.
 */
package com.prilavel.payment.login.ui.otp

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.otp.OtpListener
import app.config4.KeyboardHelper
import dialog.ErrorDialog
import dialog.InfoDialog
import progress.ProgressDialog
import ui.showcase.BackClickListener
import header.Header
import app.ui.extensions.formatDuration
import app.ui.extensions.makeGone
import app.ui.extensions.makeVisible
import app.ui.extensions.showToast
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentOtpBinding
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.login.ui.otp.states.OtpScreenUiState
import com.prilavel.payment.login.util.smsretriever.receiver.OtpReceivedInterface
import com.prilavel.payment.login.util.smsretriever.receiver.SmsBroadcastReceiver
import com.prilavel.payment.main.data.model.CheckUidResponse
import com.prilavel.payment.main.data.model.GetUrlRequest
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import com.prilavel.payment.main.util.checkuid.PaymentManager
import com.prilavel.payment.main.util.navigator.PaymentNavigation
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OtpFragment : Hilt_OtpFragment() {

    /**
     * One injected instance serves both the payment retry dialog and the internet-error dialog;
     * each use sets its title, message, buttons and callbacks on the builder before building.
     */
    @Inject
    lateinit var errorDialog: ErrorDialog

    /**
     * Shows the payment status message; its OK callback reads statusRedirectUser to choose the web
     * view target.
     */
    @Inject
    lateinit var paymentResultDialog: InfoDialog

    /**
     * Assigned in getBindView, which onCreateView calls, so every view access in this class
     * assumes onCreateView has already run.
     */
    private lateinit var binding: FragmentOtpBinding
    /**
     * PROFILE sends a successful check to the personal-info screen; any other value, including
     * null, is passed to PaymentManager.checkPayment.
     */
    private var authType: WebViewTargetEnum? = null
    private var authChange: Boolean = false
    /**
     * Built from the four string argument keys; forwarded to checkPayment and copied back into the
     * PaymentActivity extras.
     */
    private var getUrlRequest: GetUrlRequest? = null
    /**
     * Holds at most one dialog; null whenever no progress dialog is showing.
     */
    private var progressMyDialog: ProgressDialog? = null
    /**
     * When true, the payment callbacks only finish the host activity instead of navigating
     * further.
     */
    private var isFromProfile: Boolean = false
    /**
     * Replaced on every startTimer call, after the previous timer is cancelled.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Lazy, so the same receiver object is both registered in initSMSReceiver and unregistered in
     * onDestroyView.
     */
    private val mSmsBroadcastReceiver: SmsBroadcastReceiver by lazy {
        SmsBroadcastReceiver()
    }
    /**
     * Lazy because requireContext only works once the fragment is attached; the first use comes
     * after a successful code check.
     */
    private val paymentManager: PaymentManager by lazy {
        PaymentManager(requireContext())
    }

    @Inject
    lateinit var keyBoardManager: KeyboardHelper
    private val _viewModel: OtpViewModel by viewModels()

    fun getLayoutId(): Int {
        return R.layout.fragment_otp
    }

    /**
     * Inflates with the fragment's own layoutInflater and no parent, and keeps the binding for
     * every later view access.
     */
    fun getBindView(): ViewBinding {
        binding = FragmentOtpBinding.inflate(layoutInflater)
        return binding
    }

    fun fetchViewModel(): OtpViewModel {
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

    /**
     * initBundle runs before setupObservers, so authType and getUrlRequest are set before any
     * state can reach manageSuccessfulOtp. initBundle also needs the binding to set the
     * description text.
     */
    fun setupView() {
        initToolbar()
        initBundle()
        initSMSReceiver()
        setupListeners()
        setupObservers()
        startTimer()
        openKeyboard()
    }

    /**
     * Last URL handed over by the payment callbacks. It stays empty until one of them sets it, and
     * the dialog buttons open it.
     */
    private var webViewUrl: String = ""

    /**
     * Both come from the arguments and are sent with every verify and resend request.
     */
    private var phoneNumber: String = ""
    private var countryCode: String = ""

    /**
     * Starts PaymentActivity on its web view page with the target, the URL and the purchase
     * fields, then finishes the host activity, so Back does not return to this screen.
     */
    private fun navigateToPaymentActivity(targetEnum: WebViewTargetEnum, webViewUrl: String) {
        val toWebView = Intent(requireContext(), PaymentActivity::class.java)
        toWebView.putExtra("url_target_key", targetEnum)
        toWebView.putExtra("url", webViewUrl)
        toWebView.putExtra("keyFragment", "web_view_page")
        toWebView.putExtra("gift_id_key", getUrlRequest?.giftId)
        toWebView.putExtra("product_id_key", getUrlRequest?.productCode)
        toWebView.putExtra("discount_code_key", getUrlRequest?.discountCode)
        toWebView.putExtra("meta_data_key", getUrlRequest?.data)
        requireContext().startActivity(toWebView)
        requireActivity().finish()
    }

    private fun cancelTimer() {
        countDownTimer?.cancel()
    }

    private fun stopTimer() {
        cancelTimer()
    }

    /**
     * Cancelling first keeps a resend from leaving two timers updating the same views. With 60000
     * ms and a 1000 ms interval there are about 60 ticks, each showing the remaining time through
     * formatDuration.
     */
    private fun startTimer() {
        var timer = OtpFragment.TIMER_DURATION
        cancelTimer()
        countDownTimer = object : CountDownTimer(timer, COUNT_DOWN_INTERVAL.toLong()) {
            // Each tick hides the resend link again, resets its colour to gray and keeps the timer
            // text visible.
            override fun onTick(millisUntilFinished: Long) = with(binding) {
                tvResendCodeAuth.makeGone()
                tvResendCodeAuth.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorGray2
                    )
                )
                tvTimerAuth.makeVisible()
                tvTimerAuth.text = formatDuration(millisUntilFinished)
            }

            // When the countdown ends, the resend link replaces the timer text.
            override fun onFinish() {
                binding.tvResendCodeAuth.makeVisible()
                binding.tvTimerAuth.makeGone()
                stopTimer()
            }
        }.start()
    }

    private fun setupListeners() {
        setupBtnVerifyOtp()
        setupBtnResendOtpCode()
        setupOtpViewListener()
        setupBtnEditPhoneNumber()
    }

    private fun setupObservers() {
        // Tied to viewLifecycleOwner, so state updates stop after onDestroyView and do not touch a
        // destroyed binding.
        _viewModel.uiState.observe(viewLifecycleOwner, ::onOtpScreenStateChanged)
    }

    /**
     * Every state passes through all six handlers in order, and each reacts only to its own field.
     * One state can therefore close the progress dialog, show a toast and change the button
     * together.
     */
    private fun onOtpScreenStateChanged(state: OtpScreenUiState) {
        manageShowLoadingDialog(state)
        manageSuccessfulOtp(state)
        manageResendOtpSuccessful(state)
        manageShowErrorMessage(state)
        manageShowInternetConnectionError(state)
        manageShowVerifyOtpButton(state)
    }

    /**
     * Every state either shows or closes the progress dialog, so a state without isLoading always
     * removes it.
     */
    private fun manageShowLoadingDialog(state: OtpScreenUiState) {
        if (state.isLoading) {
            showProgressbar()
        } else {
            closeProgressBar()
        }
    }

    private fun manageShowVerifyOtpButton(state: OtpScreenUiState) {
        if (state.isVerifyOtpButtonEnable) {
            enableVerifyOtpButton()
        } else {
            disableVerifyOtpButton()
        }
    }

    /**
     * Only a true flag shows the dialog; a false flag never closes one that is already open.
     */
    private fun manageShowInternetConnectionError(state: OtpScreenUiState) {
        if (state.isInternetConnectionError) {
            internetConnectionErrorDialog()
        }
    }

    /**
     * A message equal to the localized wrong-code string also marks the code fields as errors.
     * Every non-null message is shown as a toast, whether or not it matched.
     */
    private fun manageShowErrorMessage(state: OtpScreenUiState) {
        state.message?.let { message ->
            if (message.equals(getString(R.string.error_entered_otp_wrong))) {
                showOtpCodeError()
            }
            showToast(requireContext(), message)
        }
    }

    /**
     * Null means the state carries no resend result, and false changes nothing. True restarts the
     * countdown and clears the entered digits.
     */
    private fun manageResendOtpSuccessful(state: OtpScreenUiState) {
        state.isResendOtpCodeIsSuccessful?.let { resendOtpCodeIsSuccessful ->
            if (resendOtpCodeIsSuccessful) {
                startTimer()
                binding.otpView.setOTP("")
            }
        }
    }

    private fun disableVerifyOtpButton() {
        with(binding.btnVerifyOtpCode) {
            alpha = 0.5f
            isEnabled = false
        }
    }

    private fun enableVerifyOtpButton() {
        with(binding.btnVerifyOtpCode) {
            alpha = 1f
            isEnabled = true
        }
    }

    /**
     * A null result leaves the screen untouched. Both true and false hide the keyboard, but only
     * true clears the error and routes onward: PROFILE to personal info, anything else to
     * checkPayment.
     */
    private fun manageSuccessfulOtp(state: OtpScreenUiState) {
        val sendOtpToServerIsSuccessful = state.isSendOtpToServerIsSuccessful
        if (sendOtpToServerIsSuccessful != null) {
            if (sendOtpToServerIsSuccessful) {
                hideOtpCodeError()
                val authType = authType
                if (authType == WebViewTargetEnum.PROFILE) {
                    authType?.let {
                        openPersonalInfo()
                    }
                } else {
                    paymentManager.checkPayment(getPaymentManagerListener(), authType, getUrlRequest)
                }
            }
            KeyboardHelper.hideKeyboard(requireActivity())
        }
    }

    /**
     * Runs only if the code view takes focus, then asks the input method service both to show the
     * keyboard for it and to force a toggle.
     */
    private fun openKeyboard() {
        val otpView = binding.otpView
        if (otpView.requestFocus()) {
            val imm = keyBoardManager.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.apply {
                showSoftInput(otpView, InputMethodManager.SHOW_IMPLICIT)
                toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }
    }

    private fun setupBtnEditPhoneNumber() {
        binding.ivEditPhoneNumber.setOnClickListener(::onEditPhoneClicked)
    }

    /**
     * Returns to the previous entry of the parent fragment manager; the toolbar back arrow does
     * the same.
     */
    private fun onEditPhoneClicked(view: View) {
        parentFragmentManager.popBackStack()
    }

    /**
     * A new handler is created on every call. Each callback uses requireActivity or
     * requireContext, so it expects the fragment to still be attached when it fires.
     */
    private fun getPaymentManagerListener(): PaymentManager.PaymentHandler {
        return object : PaymentManager.PaymentHandler {
            override fun onOpenPaymentOrGiftWebView(checkUidResponse: CheckUidResponse) {
                if (isFromProfile) {
                    requireActivity().finish()
                } else {
                    handleOpenPaymentOrGiftWebView(checkUidResponse)
                }
            }

            override fun onShowError(message: String) {
                handleShowError(message)
            }

            override fun onShowManageActiveDevicesScreen() {
                handleShowManageActiveDevicesScreen()
            }

            /**
             * The order matters: isFromProfile wins over a PROFILE authType, and only the
             * remaining case reaches handleAfterActivateUser.
             */
            override fun onAfterActivateUser(
                message: String,
                webViewUrl: String,
                packetActivated: Boolean
            ) {
                if (isFromProfile) {
                    requireActivity().finish()
                } else if (authType == WebViewTargetEnum.PROFILE) {
                    authType?.let {
                        openPersonalInfo()
                    }
                } else {
                    handleAfterActivateUser(message, webViewUrl)
                }
            }
        }
    }

    /**
     * With a non-empty message, the URL is stored for the dialog, whose OK then opens FACTOR
     * because statusIsOk is true. With an empty or null message, FACTOR opens at once with the
     * passed URL.
     */
    private fun handleAfterActivateUser(message: String?, webViewUrl: String?) {
        if (webViewUrl != null) {
            this.webViewUrl = webViewUrl
        }
        if (!message.isNullOrEmpty()) {
            showDialogAndHandlePaymentResponse(message, true)
        } else {
            val webViewTargetEnum = WebViewTargetEnum.FACTOR
            openWebView(webViewTargetEnum, webViewUrl!!)
        }
    }

    /**
     * Opens PaymentActivity on its personal page with check_permission_key false, then finishes
     * the host activity.
     */
    private fun openPersonalInfo() {
        val toPersonalInfo = Intent(requireContext(), PaymentActivity::class.java)
        toPersonalInfo.putExtra(
            "keyFragment",
            "personal_fragment"
        )
        toPersonalInfo.putExtra("check_permission_key", false)
        requireContext().startActivity(toPersonalInfo)
        requireActivity().finish()
    }

    /**
     * The URL is stored before the dialog is shown so its OK button can use it. A message leads to
     * the dialog with statusIsOk false, which later opens SUBSCRIPTION; no message opens
     * SUBSCRIPTION at once.
     */
    private fun handleOpenPaymentOrGiftWebView(response: CheckUidResponse) {
        response?.let {
            webViewUrl = it.getUrl()
            if (!it.getMessage().isNullOrEmpty()) {
                showDialogAndHandlePaymentResponse(it.getMessage(), false)
            } else {
                val webViewTargetEnum = WebViewTargetEnum.SUBSCRIPTION
                val url = response.getUrl()
                openWebView(webViewTargetEnum, url)
            }
        }
    }

    /**
     * A null message or the exact text "unauthorized" shows no dialog at all.
     */
    private fun handleShowError(message: String?) {
        if (message != null && !message.equals("unauthorized")) {
            showRetryDialog(message)
        }
    }

    /**
     * Opens the active-devices screen with true, then finishes the host activity.
     */
    private fun handleShowManageActiveDevicesScreen() {
        val navigation = PaymentNavigation(requireContext())
        navigation.goToManageActiveDeviceScreen(true)
        requireActivity().finish()
    }

    /**
     * Opens FACTOR with whatever webViewUrl holds at that moment, which may still be empty if no
     * callback has set it.
     */
    private fun handleCancelPressed() {
        openWebView(WebViewTargetEnum.FACTOR, webViewUrl)

    }

    /**
     * Repeats the same check with the current authType and request, plus a fresh handler.
     */
    private fun retryPayment() {
        paymentManager.checkPayment(getPaymentManagerListener(), authType, getUrlRequest)
    }

    private fun showOtpCodeError() {
        binding.tvErrorOtpCode.makeVisible()
        // hideOtpCodeError sets the item views back to state 2.
        binding.otpView.itemViews?.forEach { it.setViewState(-1) }
    }

    private fun hideOtpCodeError() {
        binding.tvErrorOtpCode.makeGone()
        binding.otpView.itemViews?.forEach { it.setViewState(2) }
    }

    private fun openWebView(targetEnum: WebViewTargetEnum, webViewUrl: String) {
        navigateToPaymentActivity(targetEnum, webViewUrl)
    }

    /**
     * statusIsOk true stores OPEN_PAYMENT_STATUS, so OK opens FACTOR. False stores OPEN_PAYMENT,
     * so OK opens SUBSCRIPTION.
     */
    private fun showDialogAndHandlePaymentResponse(message: String?, statusIsOk: Boolean) {
        statusRedirectUser = if (statusIsOk) OPEN_PAYMENT_STATUS else OPEN_PAYMENT
        val title = requireContext().getString(R.string.payment_status)
        showPaymentResultDialog(title = title, message = message, isSuccess = statusIsOk)
    }

    private fun showPaymentResultDialog(title: String, message: String?, isSuccess: Boolean) {
        with(paymentResultDialog.builder) {
            this.title = title
            this.message = message
            this.isSuccess = isSuccess
            positiveCallback = {
                onPaymentResultOk()
            }
            build()
        }
    }

    /**
     * Example: a check response with a message sets OPEN_PAYMENT (2), so pressing OK opens
     * SUBSCRIPTION with the stored URL. Any other value, including the initial 0, opens FACTOR.
     */
    private fun onPaymentResultOk() {
        if (statusRedirectUser == OPEN_PAYMENT) {
            openWebView(WebViewTargetEnum.SUBSCRIPTION, webViewUrl)
        } else {
            openWebView(WebViewTargetEnum.FACTOR, webViewUrl)
        }
    }

    /**
     * Starts at 0, which matches neither constant; showDialogAndHandlePaymentResponse sets it
     * before any result dialog appears.
     */
    private var statusRedirectUser: Int = 0

    /**
     * Retry runs the payment check again; Cancel opens the FACTOR web view instead.
     */
    private fun showRetryDialog(message: String?) {
        with(errorDialog.builder) {
            title = requireContext().resources.getString(R.string.attention)
            this.message = message
            positiveText = requireContext().getString(R.string.retry)
            positiveCallback = {
                retryPaymentCheck()
            }
            negativeText = requireContext().getString(R.string.cancel)
            negativeCallback = {
                onCancelPaymentClicked()
            }
            build()
        }
    }

    private fun retryPaymentCheck() {
        retryPayment()
    }

    private fun onCancelPaymentClicked() {
        handleCancelPressed()
    }

    /**
     * An existing dialog is dismissed first, so two loading states in a row never stack two
     * dialogs or lose the reference to the first.
     */
    private fun showProgressbar() {
        if (progressMyDialog != null) {
            closeProgressBar()
        }
        progressMyDialog = ProgressDialog(requireActivity())
        progressMyDialog?.show()
    }

    /**
     * Clearing the field makes a second call do nothing and lets showProgressbar know that no
     * dialog is open.
     */
    private fun closeProgressBar() {
        progressMyDialog?.let {
            it.dismiss()
            progressMyDialog = null
        }
    }

    /**
     * With no arguments, nothing is read and authType stays null. With arguments, auth_type_key
     * must be present, because the non-null cast fails otherwise. The description text is the
     * phone number as formatted by the view model.
     */
    private fun initBundle() {
        arguments?.let {
            authChange = it.getBoolean("auth_change_key")
            authType = it.getSerializable("auth_type_key") as WebViewTargetEnum
            getUrlRequest = getGetUrlRequest(it)
            countryCode = it.getString("auth_country_code_key", "")
            phoneNumber = it.getString("auth_phone_number_key", "")
            isFromProfile = it.getBoolean("IS_FROM_PROFILE_KEY", false)
            _viewModel.serverHashCode = it.getString("server_hash_code_key", "")
            binding.tvLoginDescription.text = requireContext().getString(
                R.string.auth_otp_description,
                _viewModel.getPhoneNumber(phoneNumber, countryCode)
            )
        }
    }

    /**
     * The arguments are positional: product, discount, gift and metadata must match the
     * GetUrlRequest constructor order. Missing keys become null.
     */
    private fun getGetUrlRequest(bundle: Bundle): GetUrlRequest {
        return GetUrlRequest(
            bundle.getString("product_id_key", null),
            bundle.getString("discount_code_key", null),
            bundle.getString("gift_id_key", null),
            bundle.getString("meta_data_key", null)
        )
    }

    private fun initToolbar() {
        with(Header.Builder()) {
            setView(binding.toolbar.root)
            this.title = getString(R.string.verify)
            backListener = BackClickListener { navigateBackFromToolbar() }
            build()
        }
    }

    private fun navigateBackFromToolbar() {
        parentFragmentManager.popBackStack()
    }

    /**
     * Registered on the application context with SmsRetriever.SEND_PERMISSION, so only senders
     * holding that permission can deliver. It is exported because the broadcast comes from another
     * app. The retriever starts only after the receiver is in place.
     */
    private fun initSMSReceiver() {
        mSmsBroadcastReceiver.smsListener = getOtpReceiverCallbacks()
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        ContextCompat.registerReceiver(
            requireContext().applicationContext,
            mSmsBroadcastReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        startSmsListener()
    }

    /**
     * The timer is cancelled so no tick touches the binding after the view is gone, and the
     * receiver registration from setupView is undone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelTimer()
        unregisterSmsReceiver()
    }

    private fun unregisterSmsReceiver() {
        // unregisterReceiver throws if the receiver is not registered; that is caught and only
        // printed.
        try {
            requireContext().applicationContext.unregisterReceiver(mSmsBroadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only starts the retriever; the result of the returned task is not observed.
     */
    private fun startSmsListener() {
        val client = SmsRetriever.getClient(requireContext())
        client.startSmsRetriever()
    }

    private fun getOtpReceiverCallbacks(): OtpReceivedInterface {
        return object : OtpReceivedInterface {
            override fun onOtpTimeout() {}

            /**
             * Fills the code view with the digits taken from the SMS; a timeout does nothing.
             */
            override fun onMsgReceived(msg: String?) {
                val otp = extractOTPFromMessage(msg)
                binding.otpView.setOTP(otp)
            }
        }
    }

    // Keeps only the digits of the text that follows the colon in the SMS
    private fun extractOTPFromMessage(message: String?): String {
        // Example: "Code: 12 345" becomes "12 345" after the colon and trim, then "12345". Without
        // a colon, substringAfter returns the whole text, so every digit in the message is kept. A
        // null message gives an empty string.
        val extractedNumber = message?.substringAfter(":")?.trim()
        val stringBuilder = StringBuilder()
        extractedNumber?.let {
            for (i in 0 until it.length) {
                val char = it[i]
                if (Character.isDigit(char)) {
                    stringBuilder.append(char)
                }
            }
        }
        return stringBuilder.toString()
    }

    private fun setupBtnVerifyOtp() {
        binding.btnVerifyOtpCode.setOnClickListener(::onVerifyOtpClicked)
    }

    /**
     * When the view returns no code, nothing is sent.
     */
    private fun onVerifyOtpClicked(view: View) = with(binding) {
        otpView.getOtp()?.let {
            _viewModel.callSendOtpWebservice(it, phoneNumber, countryCode)
        }
    }

    private fun setupBtnResendOtpCode() {
        binding.tvResendCodeAuth.setOnClickListener(::onResendOtpClicked)
    }

    /**
     * Sends the phone number again; the countdown restarts only when the resulting state reports
     * success.
     */
    private fun onResendOtpClicked(view: View) = with(_viewModel) {
        callSendPhoneWebservice(phoneNumber, countryCode)
    }

    /**
     * Fewer than 5 characters disables verify, and 5 or more enables it, so "1234" stays disabled.
     * Any interaction hides the error text. Completing the code enables the button and clicks it,
     * which submits the code automatically.
     */
    private fun setupOtpViewListener() {
        binding.otpView.setOtpListener(object : OtpListener {
            override fun onInteractionListener() {
                binding.otpView.getOtp()?.let {
                    if (it.length < 5) {
                        disableVerifyOtpButton()
                    } else {
                        enableVerifyOtpButton()
                    }
                }
                binding.tvErrorOtpCode.makeGone()
            }

            override fun onOTPComplete(otp: String) {
                enableVerifyOtpButton()
                binding.btnVerifyOtpCode.performClick()
            }
        })
    }

    /**
     * negativeText is cleared so this dialog offers only the retry button, which sends the
     * currently entered code again.
     */
    private fun internetConnectionErrorDialog() {
        with(errorDialog.builder) {
            title = requireContext().getString(R.string.internet_connection)
            message = requireContext().getString(R.string.problemNetwork)
            positiveText = requireContext().getString(R.string.try_again)
            positiveCallback = {
                retryOtpRequest()
            }
            negativeText = null
            build().onCreateDialog()
        }
    }

    private fun retryOtpRequest() = with(_viewModel) {
        binding.otpView.getOtp()?.let {
            callSendOtpWebservice(it, phoneNumber, countryCode)
        }
    }

    companion object {
        /**
         * Both timer values are in milliseconds: one tick per second across one minute.
         */
        private const val COUNT_DOWN_INTERVAL = 1000
        private const val TIMER_DURATION = 60000L
        /**
         * The two redirect values only need to differ from each other and from the initial 0.
         */
        private const val OPEN_PAYMENT_STATUS = 1
        private const val OPEN_PAYMENT = 2

        /**
         * getUrlRequest must not be null despite its type, because the !! fails otherwise. The
         * keys written here must match those read in initBundle and getGetUrlRequest.
         */
        fun newInstance(
            authChange: Boolean,
            authType: WebViewTargetEnum,
            getUrlRequest: GetUrlRequest?,
            phoneNumber: String,
            countryCode: String,
            isFromProfile: Boolean,
            serverHashCode: String
        ): OtpFragment {
            val fragment = OtpFragment()
            val bundle = Bundle()
            bundle.putBoolean("auth_change_key", authChange)
            bundle.putSerializable("auth_type_key", authType)
            bundle.putString("gift_id_key", getUrlRequest!!.giftId)
            bundle.putString("product_id_key", getUrlRequest.productCode)
            bundle.putString("discount_code_key", getUrlRequest.discountCode)
            bundle.putString("meta_data_key", getUrlRequest.data)
            bundle.putString("auth_phone_number_key", phoneNumber)
            bundle.putString("auth_country_code_key", countryCode)
            bundle.putString("server_hash_code_key", serverHashCode)
            bundle.putBoolean("IS_FROM_PROFILE_KEY", isFromProfile)
            fragment.arguments = bundle
            return fragment
        }
    }
}
