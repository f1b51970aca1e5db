/*
 * A phone-number login screen for the payment flow. Launch arguments become a request object and a
 * few flags. A country picker sets the phone field's hint and length limit. The trimmed number and
 * the picker's code go to the view model when the button is pressed. The view model's UI state
 * drives the loading dialog, toasts, the no-internet dialog and the move to the OTP screen. When
 * the payment manager already reports an authenticated user outside auth-change mode, the screen
 * skips input: it opens personal info or runs a payment check whose callbacks pick a dialog, the
 * device screen or a web view. The fields webViewUrl and statusRedirectUser carry a callback's URL
 * and target to the confirm dialog's button.
 */
package com.prilavel.payment.login.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.prilavel.MyApplication
import com.prilavel.core.customview.customedittext.IranSansRegularEditText
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentLoginBinding
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.login.ui.login.states.LoginScreenUiState
import com.prilavel.payment.login.ui.otp.OtpFragment
import com.prilavel.payment.main.data.model.CheckUidResponse
import com.prilavel.payment.main.data.model.GetUrlRequest
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import com.prilavel.payment.main.util.checkuid.PaymentManager
import com.prilavel.payment.main.util.navigator.PaymentNavigation
import com.prilavel.core.dialog.BaseDialog
import dialog.ErrorDialog
import dialog.InfoDialog
import app.font.FontLoader
import app.config4.FragmentSwitchListener
import progress.ProgressMyDialog
import ui.showcase.BackClickListener
import header.Header
import app.ui.extensions.hideKeyboard
import app.ui.extensions.showToast

class LoginFragment : Hilt_LoginFragment() {

    companion object {
        /**
         * Writes the auth type, the four request strings and the profile flag under the keys that
         * initBundle and getGetUrlRequest read back; auth_change_key is not written, so initBundle
         * reads it as false.
         */
        fun newInstance(authType: WebViewTargetEnum, isFromProfile: Boolean, getUrlRequest: GetUrlRequest): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            args.putSerializable("auth_type_key", authType)
            args.putString("gift_id_key", getUrlRequest.giftId)
            args.putString("product_id_key", getUrlRequest.productCode)
            args.putString("discount_code_key", getUrlRequest.discountCode)
            args.putString("meta_data_key", getUrlRequest.data)
            args.putBoolean(IS_FROM_PROFILE_KEY, isFromProfile)
            fragment.arguments = args
            return fragment
        }

        /**
         * Same bundle as the other factory plus the auth-change flag; the message is stored only
         * when it is non-null and non-empty, so showUnauthorizedMessage shows a dialog only in
         * that case.
         */
        fun newInstance(isAuthChange: Boolean, authType: WebViewTargetEnum, msg: String?, isFromProfile: Boolean, getUrlRequest: GetUrlRequest): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            args.putBoolean("auth_change_key", isAuthChange)
            args.putBoolean(IS_FROM_PROFILE_KEY, isFromProfile)
            args.putSerializable("auth_type_key", authType)
            args.putString("gift_id_key", getUrlRequest.giftId)
            args.putString("product_id_key", getUrlRequest.productCode)
            args.putString("discount_code_key", getUrlRequest.discountCode)
            args.putString("meta_data_key", getUrlRequest.data)
            if (msg != null && msg.isNotEmpty()) {
                args.putString("key_msg_unauthorized", msg)
            }
            fragment.arguments = args
            return fragment
        }

        const val COUNTRY_CODE_MINIMUM = 2
        /**
         * CONFIRM_TYPE and RETRY_TYPE are the values written to dialogType by the payment
         * callbacks.
         */
        private const val CONFIRM_TYPE = 2
        private const val RETRY_TYPE = 1
        /**
         * Values for statusRedirectUser: the confirm dialog opens the SUBSCRIPTION target only
         * when it equals OPEN_PAYMENT and the FACTOR target for anything else, including
         * OPEN_PAYMENT_STATUS and the initial 0.
         */
        private const val OPEN_PAYMENT_STATUS = 1
        private const val OPEN_PAYMENT = 2
        const val PHONE_LENGTH_OTHER = 30
        /**
         * Used both as the field's maximum length for the Iran code and as the length at which the
         * text watcher enables the login button, so an Iran number enables it only at exactly 10
         * characters.
         */
        const val PHONE_LENGTH_IRAN = 10
        const val IS_FROM_PROFILE_KEY = "IS_FROM_PROFILE_KEY"

        /**
         * Compared against the picker's selectedCountryCodeWithPlus, so it must keep the leading
         * plus sign.
         */
        const val IRAN_COUNTRY_CODE = "+98"
        /**
         * A first character equal to this is removed from the field by applyPhoneNumberValidation.
         */
        const val INVALID_PHONE_INITIALIZER = "0"
        const val IRAN_FIRST_MOBILE_CHARACTER = "9"
        const val PHONE_LENGTH_MINIMUM = 4
    }

    /**
     * These dialogs are lateinit and read through their builders, so each must be assigned before
     * the show method that uses it runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var retryDialog: ErrorDialog
    lateinit var errorDialog: ErrorDialog
    lateinit var paymentResultDialog: InfoDialog
    private val _viewModel: LoginViewModel by viewModels()

    /**
     * Last URL taken from a payment callback; read later by the back handler, the confirm button
     * and the retry dialog's cancel, and empty until a callback sets it.
     */
    private var webViewUrl: String = ""
    private lateinit var binding: FragmentLoginBinding
    private var unauthorizedMessage: String? = null

    private var progressMyDialog: ProgressMyDialog? = null
    private var authType: WebViewTargetEnum? = null
    private var getUrlRequest: GetUrlRequest? = null

    private var isAuthChanged = false
    private var isFromProfile = false
    /**
     * Written only by the payment callbacks and read when the confirm button is clicked, not when
     * the dialog is built.
     */
    private var statusRedirectUser: Int = 0
    private var dialogType: Int = 0
    /**
     * Lazy, so requireContext is first called on first use, after the fragment is attached.
     */
    private val paymentManager: PaymentManager by lazy {
        PaymentManager(requireContext())
    }

    fun fetchViewModel(): LoginViewModel = _viewModel

    /**
     * Inflates a new binding on every call and replaces the field, so it should run once per view;
     * onCreateView is its caller here.
     */
    fun getBindView(): ViewBinding {
        binding = FragmentLoginBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Returns true when it consumed the back press: in auth-change mode it launches the
     * SUBSCRIPTION web view with webViewUrl, which may still be empty, and finishes the activity;
     * false leaves back handling to the caller.
     */
    fun onBackPressed(): Boolean {
        return if (isAuthChanged) {
            openWebView(WebViewTargetEnum.SUBSCRIPTION, webViewUrl)
            true
        } else {
            false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return getBindView().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    /**
     * Order matters: initBundle must run before recheckAuthenticationState and
     * showUnauthorizedMessage, which read authType, isAuthChanged and the message it fills.
     * setupPhoneNumberTextInput sets the Iran length limit that later country changes replace.
     */
    fun setupView() {
        initToolbar()
        initBundle()
        setupObservers()
        setupListeners()
        setupPhoneNumberTextInput()
        initCountryCodePicker()
        recheckAuthenticationState()
        showUnauthorizedMessage()

        val context = requireContext()
        val editText = binding.edtPhoneNumber
        // Only when the phone field takes focus is the soft keyboard asked to appear; if focus
        // fails, no keyboard request is made.
        if (editText.requestFocus()) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                imm.toggleSoftInput(
                    InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY,
                )
            }
        }
    }

    // UI Setup Methods
    private fun initToolbar() {
        val toolbarBuilder = Header.Builder()
        toolbarBuilder.setView(binding.toolbar.root)
        toolbarBuilder.title = getString(R.string.LoginText)
        // Hides the keyboard before passing the press to the activity's back dispatcher.
        toolbarBuilder.backListener = BackClickListener {
            hideKeyboard(requireActivity())
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbarBuilder.build()
    }

    private fun initBundle() {
        // With no arguments every field keeps its default; otherwise a missing message key yields
        // an empty string, which showUnauthorizedMessage ignores.
        arguments?.let { bundle ->
            getUrlRequest = getGetUrlRequest(bundle)
            isAuthChanged = bundle.getBoolean("auth_change_key")
            authType = bundle.getSerializable("auth_type_key") as WebViewTargetEnum
            unauthorizedMessage =
                bundle.getString("key_msg_unauthorized", "")
            isFromProfile = bundle.getBoolean(IS_FROM_PROFILE_KEY, false)
        }
    }

    /**
     * Keys absent from the bundle become null fields, since each lookup defaults to null.
     */
    private fun getGetUrlRequest(bundle: Bundle): GetUrlRequest {
        val productCode = bundle.getString("product_id_key", null)
        val discountCode = bundle.getString("discount_code_key", null)
        val giftId = bundle.getString("gift_id_key", null)
        val data = bundle.getString("meta_data_key", null)
        return GetUrlRequest(
            productCode = productCode,
            discountCode = discountCode,
            giftId = giftId,
            data = data,
        )
    }

    private fun initCountryCodePicker() {
        binding.countryCodePicker.setTypeFace(FontLoader.regularTypeface)
        // Each country change re-applies the hint and length limit for the newly picked code.
        binding.countryCodePicker.setOnCountryChangeListener {
            val countryCode = binding.countryCodePicker.selectedCountryCodeWithPlus
            handleCountryChange(countryCode)
        }
    }

    private fun setupObservers() {
        // One emission can trigger several actions. A message equal to the enterYourCode string is
        // not toasted. A true success flag opens the OTP screen. In auth-change mode every
        // emission rewrites the phone field and picker from the state.
        _viewModel.uiState.observe(viewLifecycleOwner) { state ->
            showLoadingDialog(state.isLoading)
            state.message?.let { message ->
                if (message != getString(R.string.enterYourCode)) {
                    showToast(requireContext(), buildErrorMessage(message, state.serverStatusCode))
                }
            }
            state.isSendPhoneToServerIsSuccessful?.let {
                if (it) {
                    navigateToOtpScreen(state.serverHashCode)
                }
            }
            if (state.isInternetErrorConnection) {
                internetConnectionErrorDialog()
            }
            if (isAuthChanged) {
                loadLastLoginInfo(state)
            }
        }
    }

    /**
     * A status code of 0 returns the message unchanged; otherwise the code is formatted into the
     * server_error_code string and appended, e.g. message "Failed" with 500 gives "Failed"
     * followed by that string filled with "500".
     */
    private fun buildErrorMessage(
        message: String,
        serverStatusCode: Int,
    ) = if (serverStatusCode == 0) {
        message
    } else {
        message + MyApplication.getAppContext().getString(R.string.server_error_code).format(serverStatusCode.toString())
    }

    private fun setupListeners() {
        // Listener for login button click
        setupLoginButtonListener()
    }

    /**
     * Starts with the Iran limit; handleCountryChange later replaces the filter. The watcher's
     * 10-character threshold applies whatever the country, so a non-Iran number also needs 10
     * characters to enable the button.
     */
    private fun setupPhoneNumberTextInput() {
        val editText = binding.edtPhoneNumber
        editText.filters = arrayOf(InputFilter.LengthFilter(PHONE_LENGTH_IRAN))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // The button state is set before validation. validation's setText fires this watcher
            // again with the shortened text, so several leading zeros are removed one per pass.
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    if (it.length >= PHONE_LENGTH_IRAN) {
                        enableLoginButton()
                    } else {
                        disableLoginButton()
                    }
                }
                applyPhoneNumberValidation(editText, editable.toString())
            }
        })
    }

    /**
     * Strips characters at or below a space from both ends and, if the result starts with "0",
     * puts the rest back into the field with an error and the cursor at its end. Example: "  0912"
     * trims to "0912" and the field becomes "912" with the cursor at 3. Surrounding spaces are
     * dropped only when a zero is removed.
     */
    private fun applyPhoneNumberValidation(editText: IranSansRegularEditText, phone: String) {

        //region edt phone staring with zero
        var tempNum = phone
        if (tempNum.isNotEmpty()) {
            var start = 0
            var end = tempNum.length - 1
            var stup = true
            // While stup is true, start moves past leading blanks; at the first non-blank it
            // switches to moving end back and stops at the last non-blank. For "a", start and end
            // stay 0, so the result is "a".
            loop@ while (start <= end) {
                val p = if (stup) start else end
                val m = tempNum[p] <= ' '

                if (stup) {
                    if (m) start++ else stup = false
                } else {
                    if (m) end-- else break@loop
                }
            }
            tempNum = tempNum.subSequence(start, end + 1).toString()
            if (tempNum.isNotEmpty()) {
                if (tempNum.substring(0, 1)
                        .equals(INVALID_PHONE_INITIALIZER, true)
                ) {
                    editText.error =
                        requireContext().getString(R.string.edt_phone_not_start_with_zero)
                    val tempNum2 = tempNum.substring(1)
                    editText.setText(tempNum2)
                    editText.setSelection(tempNum.substring(1).length)
                }
            }
        }
        //endregion
    }

    private fun setupLoginButtonListener() {
        binding.btnLogin.setOnClickListener { sendPhoneNumber() }
    }

    /**
     * Sends the trimmed field text and the picker's code with its plus sign.
     */
    private fun sendPhoneNumber() {
        _viewModel.callSendPhoneWebservice(phoneNumber = inputPhoneNumber, countryCode = inputCountryCode)
    }

    /**
     * Sets the hint and replaces the whole filter array, so the length filter is the only input
     * filter left on the field.
     */
    private fun setupPhoneNumberField(
        @StringRes hintRes: Int,
        maxLength: Int,
    ) {
        val field = binding.edtPhoneNumber
        field.hint = field.resources.getString(hintRes)
        field.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    private fun setupPhoneNumberTextFiledForIran() {
        setupPhoneNumberField(R.string.edt_phone_hint_iran, PHONE_LENGTH_IRAN)
    }

    private fun setupPhoneNumberTextFiledForOtherCountries() {
        setupPhoneNumberField(R.string.edt_phone_hint_other, PHONE_LENGTH_OTHER)
    }

    // helper
    private fun handleCountryChange(countryCode: String) {
        if (countryCode == IRAN_COUNTRY_CODE) {
            setupPhoneNumberTextFiledForIran()
        } else {
            setupPhoneNumberTextFiledForOtherCountries()
        }
    }

    /**
     * Resets the success flag first so that later state emissions do not open the OTP screen
     * again; a null hash code is passed on as an empty string.
     */
    private fun navigateToOtpScreen(hashCode: String?) {
        _viewModel.resetLoginSuccessState()
        navigateToFragment(
            OtpFragment.newInstance(
                isAuthChanged,
                authType!!,
                getUrlRequest,
                inputPhoneNumber,
                inputCountryCode,
                isFromProfile,
                hashCode ?: "",
            ),
        )
        hideKeyboard(requireActivity())
    }

    /**
     * Builds a fresh handler whose callbacks each forward to one of the handle methods below; only
     * the message and URL of onAfterActivateUser are passed on.
     */
    private fun getPaymentManagerListener(): PaymentManager.PaymentHandler {

        return object : PaymentManager.PaymentHandler {
            override fun onOpenPaymentOrGiftWebView(response: CheckUidResponse) {
                handleOpenPaymentOrGiftWebView(response)
            }

            override fun onAfterActivateUser(
                message: String,
                webUrl: String,
                isStepVerification: Boolean,
            ) {
                handleAfterActivateUser(message, webUrl)
            }

            override fun onShowManageActiveDevicesScreen() {
                handleShowManageActiveDevicesScreen()
            }

            override fun onShowError(message: String) {
                handleShowError(message)
            }
        }
    }

    // Helper Methods
    private fun handleOpenPaymentOrGiftWebView(it: CheckUidResponse?) {
        webViewUrl = it?.url ?: ""
        val message: String? = it?.message
        if (message != null) {
            if (message.isNotEmpty()) {
                dialogType = CONFIRM_TYPE
                statusRedirectUser = OPEN_PAYMENT
                val title = requireContext().getString(R.string.AttentionText)
                showConfirmDialog(title = title, message = message, cancelable = false)
                return
            }
        }

        openWebView(targetEnum = WebViewTargetEnum.SUBSCRIPTION, url = it?.url ?: "")
    }

    /**
     * Opens the FACTOR web view with whatever webViewUrl holds at cancel time.
     */
    private fun handleCustomBehaviorDialogCancelPressed() {
        openWebView(
            targetEnum = WebViewTargetEnum.FACTOR,
            url = webViewUrl,
        )
    }

    /**
     * The exact message "unauthorized" shows no dialog; a null message shows the retry dialog with
     * empty text.
     */
    private fun handleShowError(message: String?) {
        if (message != "unauthorized") {
            dialogType = RETRY_TYPE
            showRetryDialog(message ?: "")
        }
    }

    /**
     * Opens the device management screen and finishes this activity.
     */
    private fun handleShowManageActiveDevicesScreen() {
        PaymentNavigation(requireContext()).goToManageActiveDeviceScreen(isFromProfile)
        requireActivity().finish()
    }

    /**
     * A null URL keeps the previous webViewUrl. An empty or null message opens FACTOR at once.
     * Otherwise a cancelable confirm dialog is shown with OPEN_PAYMENT_STATUS, so confirming also
     * opens FACTOR.
     */
    private fun handleAfterActivateUser(
        message: String?,
        webUrl: String?,
    ) {
        webUrl?.let { webViewUrl = it }
        if (message.isNullOrEmpty()) {
            openWebView(WebViewTargetEnum.FACTOR, webUrl ?: "")
        } else {
            dialogType = OPEN_PAYMENT
            statusRedirectUser = OPEN_PAYMENT_STATUS
            val title = requireContext().getString(R.string.AttentionText)
            showConfirmDialog(title = title, message = message, cancelable = true)
        }
    }

    /**
     * Runs only for an authenticated user outside auth-change mode: the PROFILE target opens
     * personal info, any other target, including null, starts a payment check whose callbacks
     * choose the next step.
     */
    private fun recheckAuthenticationState() {
        if (paymentManager.hasAuthenticated() && !isAuthChanged) {
            if (authType == WebViewTargetEnum.PROFILE) {
                authType?.let {
                    openPersonalInfo()
                }
            } else {
                paymentManager.checkPayment(getPaymentManagerListener(), authType, getUrlRequest)
            }
        }
    }

    /**
     * setText fires the phone watcher and zero check. The picker gets the code with "+" removed
     * and parsed, e.g. "+98" becomes 98. The cursor goes to the end of the trimmed field text.
     */
    private fun loadLastLoginInfo(state: LoginScreenUiState) {
        binding.edtPhoneNumber.setText(state.phoneNumber)
        val position = inputPhoneNumber.length
        binding.edtPhoneNumber.setSelection(position)
        val code = state.countryCode.replace("+", "")
        val code2 = code.toInt()
        binding.countryCodePicker.setCountryForPhoneCode(code2)
    }

    /**
     * Restarts PaymentActivity on the personal info page and finishes the current one.
     */
    private fun openPersonalInfo() {
        val intent = Intent(requireContext(), PaymentActivity::class.java)
        intent.putExtra("keyFragment", "personal_fragment")
        intent.putExtra("check_permission_key", false)
        requireContext().startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Reuses the confirm dialog; if no callback has run, statusRedirectUser is still 0, so an
     * authenticated user who confirms is sent to FACTOR.
     */
    private fun showUnauthorizedMessage() {
        unauthorizedMessage?.let {
            if (it.isNotEmpty()) {
                val title = requireContext().getString(R.string.AttentionText)
                showConfirmDialog(title = title, message = it, cancelable = false)
            }
        }
    }

    /**
     * Confirming does nothing unless the payment manager reports authentication; the target and
     * URL are read when the button is pressed.
     */
    private fun showConfirmDialog(
        title: String,
        message: String,
        cancelable: Boolean,
    ) {
        val builder = paymentResultDialog.builder
        builder.title = title
        builder.message = message
        builder.cancelable = cancelable
        builder.onCallback = BaseDialog.ConfirmListener {
            if (paymentManager.hasAuthenticated()) {
                if (statusRedirectUser == OPEN_PAYMENT) {
                    openWebView(WebViewTargetEnum.SUBSCRIPTION, webViewUrl)
                } else {
                    openWebView(WebViewTargetEnum.FACTOR, webViewUrl)
                }
            }
        }
        builder.build()
    }

    /**
     * Has no negative button; its positive button resends the current number and code to the view
     * model.
     */
    private fun internetConnectionErrorDialog() {
        val builder = errorDialog.builder
        builder.title = requireContext().getString(R.string.lblNoInternet)
        builder.message = requireContext().getString(R.string.lblDescNoInternet)
        builder.positiveText = requireContext().getString(R.string.active)
        builder.onCallback = BaseDialog.ConfirmListener {
            _viewModel.callSendPhoneWebservice(phoneNumber = inputPhoneNumber, countryCode = inputCountryCode)
        }
        builder.negativeText = null
        builder.build().onCreateDialog()
    }

    /**
     * The positive button reruns the payment check with a new handler; cancel opens the FACTOR web
     * view.
     */
    private fun showRetryDialog(message: String) {
        val builder = retryDialog.builder
        builder.title = requireContext().resources.getString(R.string.dialogTitleAppError)
        builder.message = message
        builder.positiveText = requireContext().getString(R.string.tryAgain)
        builder.onCallback = BaseDialog.ConfirmListener {
            paymentManager.checkPayment(getPaymentManagerListener(), authType, getUrlRequest)
        }
        builder.negativeText = requireContext().getString(R.string.lblCancel)
        builder.onCancel = BaseDialog.CancelListener {
            handleCustomBehaviorDialogCancelPressed()
        }
        builder.build()
    }

    private fun showLoadingDialog(isLoading: Boolean) {
        if (isLoading) {
            showProgressbar()
        } else {
            closeProgressBar()
        }
    }

    private fun navigateToFragment(fragment: Fragment) {

        // Navigation happens only when the host activity implements FragmentSwitchListener;
        // otherwise the call does nothing.
        if (requireActivity() is FragmentSwitchListener) {
            (requireActivity() as PaymentActivity).navigateByReplace(fragment, true, true)
        }
    }

    /**
     * Dismisses any dialog already held before creating a new one, so at most one progress dialog
     * is referenced; closeProgressBar clears the reference, so repeated hide calls do nothing.
     */
    private fun showProgressbar() {
        if (progressMyDialog != null) {
            closeProgressBar()
        }
        progressMyDialog = ProgressMyDialog(
            requireActivity(),
        )
        progressMyDialog?.show()
    }

    private fun closeProgressBar() {
        progressMyDialog?.let {
            it.dismiss()
            progressMyDialog = null
        }
    }

    private fun openWebView(
        targetEnum: WebViewTargetEnum,
        url: String,
    ) {
        navigateToFragment(targetEnum, url)
    }

    private fun navigateToFragment(
        targetEnum: WebViewTargetEnum,
        url: String,
    ) {
        // Carries the same keys as the factory bundles so the new PaymentActivity receives the
        // request; with no request those extras are null. The current activity finishes after the
        // launch.
        val intent = Intent(requireContext(), PaymentActivity::class.java).apply {
            putExtra("url_target_key", targetEnum)
            putExtra("url", url)
            putExtra("keyFragment", "web_view_page")
            putExtra("gift_id_key", getUrlRequest?.giftId)
            putExtra("product_id_key", getUrlRequest?.productCode)
            putExtra("discount_code_key", getUrlRequest?.discountCode)
            putExtra("meta_data_key", getUrlRequest?.data)
        }
        requireContext().startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Both read the views at call time; the number is trimmed and the code keeps its plus sign.
     */
    private val inputPhoneNumber
        get() = binding.edtPhoneNumber.text.toString().trim()
    private val inputCountryCode
        get() = binding.countryCodePicker.selectedCountryCodeWithPlus

    private fun disableLoginButton() {
        // Dimmed to half opacity and disabled until the watcher sees at least 10 characters.
        binding.btnLogin.setAlpha(0.5f)
        binding.btnLogin.setEnabled(false)
    }

    private fun enableLoginButton() {
        binding.btnLogin.setAlpha(1.0f)
        binding.btnLogin.setEnabled(true)
    }

    val layoutId: Int
        get() = R.layout.fragment_login
}
