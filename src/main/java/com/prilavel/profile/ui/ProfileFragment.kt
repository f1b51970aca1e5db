/*
 * Builds the profile screen. onViewCreated calls setupView, which wires click handlers that log a
 * click event and open other screens, then starts observing three LiveData streams from
 * ProfileViewModel. The login stream shows, hides or dims sections. The subscription stream
 * attaches one WebView to webViewContainer and loads the subscription URL; if that throws, it
 * shows an error panel whose button opens the URL through AppLinkHandler instead. The logout
 * stream shows a toast and closes the progress dialog, and onStart requests the login state again
 * each time the screen starts.
 */
package com.prilavel.profile.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import action.mode.ConsumeMode
import app.download4.AppLinkHandler
import com.prilavel.base.BaseActivity
import com.prilavel.download.ui.activity.DownloadActivity
import com.prilavel.jalledex.ui.activity.JalleDexActivity
import com.prilavel.hablolmatin.R
import com.prilavel.hablolmatin.databinding.FragmentProfileBinding
import com.prilavel.home.ui.activity.HomeActivity
import com.prilavel.note.ui.activity.NoteActivity
import com.prilavel.payment.PaymentActivity
import com.prilavel.payment.consumeproduct.util.ProductsConsumeProcess
import com.prilavel.payment.login.data.model.LogoutState
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import com.prilavel.payment.webview.util.PaymentWebViewUri
import com.prilavel.personalInfo.ui.PersonalInfoFragment
import com.prilavel.setting.ui.activity.SettingActivity
import com.prilavel.support.ui.activity.SupportActivity
import helper.AppHelper
import dagger.hilt.android.AndroidEntryPoint
import device.DeviceUtils
import dialog.ErrorDialog
import javax.inject.Inject
import telralor.dialog.ReadingMenuDialog
import progress.ProgressDialog
import header.Header
import app.config4.FontConfig
import app.config4.FragmentSwitchListener
import app.config4.GlobalFunction
import app.config4.NetworkUtil
import webview.WebViewController

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(),
    FragmentSwitchListener {

    /**
     * Created on first access through viewModels() and scoped to this fragment; fetchViewModel,
     * viewModel and mViewModel all return this same instance.
     */
    private val _profileViewModel: ProfileViewModel by viewModels()
    /**
     * Set from onCreateView until onDestroyView; binding dereferences it with !!, so any access
     * outside that window throws NullPointerException.
     */
    private var _binding: FragmentProfileBinding? = null

    @Inject
    lateinit var errorDialog: ErrorDialog

    /**
     * Used only for the logout confirmation, while errorDialog carries the no-network prompt that
     * can follow a confirmed logout.
     */
    @Inject
    lateinit var logoutConfirmationDialog: ErrorDialog

    /**
     * Looked up through requireView() in setupView, so it can only be used once the view exists;
     * addWebView, manageSubscriptionError and the loading listener all toggle it.
     */
    private lateinit var webViewContainer: LinearLayout
    /**
     * Created by addWebView on the first subscription emission; onDestroyView touches it only when
     * isWebViewAdded is true, which is what guards this lateinit.
     */
    private lateinit var webView: WebView
    private lateinit var progressDialog: ProgressDialog
    private var isWebViewAdded: Boolean = false
    /**
     * Replaced by initBundle from the fragment arguments; when it equals ConsumeMode.CONSUME's
     * value, setupListeners triggers the consume row once.
     */
    private var uriAction = ConsumeMode.NO_ACTION.value

    @Inject
    lateinit var customWebView: WebViewController

    @Inject
    lateinit var productsConsumeProcess: ProductsConsumeProcess

    private val binding get() = _binding!!

    val layoutId: Int
        get() = R.layout.fragment_profile

    /**
     * Inflates a new binding, stores it in _binding in place of any binding made by onCreateView,
     * and returns it.
     */
    fun getBindView(): ViewBinding {
        _binding = FragmentProfileBinding.inflate(layoutInflater)
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The fragment's own layoutInflater is used and nothing is attached to container; the
        // fragment manager attaches the returned root.
        _binding = FragmentProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView has to run here rather than in onCreateView because it calls requireView(),
        // which throws until onCreateView has returned a view.
        setupView()
    }

    /**
     * Each emission resets the error panel, shows the spinner only while loading, makes sure the
     * WebView exists and loads the URL. If either step throws, it falls back to the external-link
     * mode for the same URL. Example: isLoading false, a non-null URL and a null errorStatus hide
     * the spinner and start the load, and the container stays INVISIBLE until the controller
     * reports setLoading(false).
     */
    private fun observeSubscriptionState() {
        mViewModel.profileSubscriptionUiState.observe(viewLifecycleOwner) { state ->
            clearWebViewErrors()

            binding.layoutSubscription.pbSubscription.visibility =
                if (state.isLoading) View.VISIBLE
                else View.GONE
            binding.layoutSubscription.gpSubscriptionSection.visibility = View.VISIBLE
            try {
                addWebView()
                manageShowingWebViewUrl(state.webViewUrl)
            } catch (e: Exception) {
                manageSubscriptionInChromeMode(state.webViewUrl)
            }

            // Applied after the load was started, so a non-null errorStatus hides webViewContainer
            // again and replaces the retry listener that the fallback branch may have set; a null
            // errorStatus changes nothing.
            manageSubscriptionError(state.errorStatus)
            binding.layoutSubscription.tvSubscriptionSection.text =
                getString(R.string.subscribedUserNumber, state.phoneNumber)
            // LiveData re-delivers its last value when the view becomes active again, so a state
            // with this flag still set starts SettingActivity on the account page again.
            if (state.showManageActiveDeviceScreen) {
                val intent = Intent(requireActivity(), SettingActivity::class.java)
                intent.putExtra("keyFragment", "account")
                intent.putExtra("IS_FROM_PROFILE_KEY", true)
                startActivity(intent)
            }
        }
    }

    private fun observeLoginState() {
        // The state is a plain Boolean passed to both helpers. Every emission hides the
        // connection-status panel, removing any error the subscription observer showed before.
        mViewModel.loginUiState.observe(viewLifecycleOwner) { state ->
            manageSubscriptionSectionVisibilityByLoginState(state)
            binding.layoutSubscription.clConnectionStatus.visibility = View.GONE
            manageSectionStateByLoginState(state)
        }
    }

    private fun observeLogoutState() {
        // Reacts only when isLogoutSuccessful is non-null, for success and failure alike. A null
        // state or null field leaves the progress dialog open. The icon refresh runs only when the
        // host is a HomeActivity.
        mViewModel.logoutUiState.observe(viewLifecycleOwner) { state ->
            if (state?.isLogoutSuccessful != null) {
                Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
                if (requireActivity() is HomeActivity)
                    (requireActivity() as HomeActivity).setProfileItemIcon()
                dismissProgressDialog()
            }
        }
    }

    /**
     * This prompt has no negative button. Its retry calls retryLogout, which does nothing while
     * the network is still down and, unlike the confirmation path, does not show the progress
     * dialog.
     */
    private fun internetConnectionErrorDialog() {
        errorDialog.builder.apply {
            title = requireContext().getString(R.string.title_internet_connections)
            message = requireContext().getString(R.string.message_internet_connections_details)
            positiveText = requireContext().getString(R.string.action_retry)
            positiveListener = { retryLogout() }
            negativeText = null
        }.build().onCreateDialog()
    }

    private fun retryLogout() {
        if (NetworkUtil.isNetworkAvailable(requireContext()))
            mViewModel.logout()
    }

    /**
     * Flow: confirm, then with network call logout and show the progress dialog that
     * observeLogoutState later dismisses; without network show the retry prompt instead.
     */
    private fun logout() {
        logoutConfirmationDialog.builder.apply {
            title = requireContext().getString(R.string.exit_from_app_title)
            message = getString(R.string.confirm_logout_message)
            negativeText = resources.getString(R.string.action_cancel)
            positiveText = resources.getString(R.string.exit_from_app_title)
            negativeListener = {
                logoutConfirmationDialog.destroy()
            }
            positiveListener = {
                if (NetworkUtil.isNetworkAvailable(requireContext())) {
                    mViewModel.logout()
                    showProgressDialog()
                } else
                    internetConnectionErrorDialog()
            }

        }.build().onCreateDialog()
    }

    /**
     * Cancelling is switched off both on the wrapped dialog and on the ProgressDialog itself, so
     * only dismissProgressDialog closes it; that is called from the logout observer and the
     * consume listener.
     */
    private fun setupProgressDialog() {
        progressDialog = ProgressDialog(requireActivity()).apply {
            setMessage(requireContext().getString(R.string.wait_for_get_data))
            this.dialog?.setCancelable(false)
            this.setCancelable(false)
            this.dialog?.setOnCancelListener {
                // no-op
            }
        }
    }

    private fun showProgressDialog() {
        progressDialog.show()
    }

    private fun dismissProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Runs on every start, including returns from the login, payment and settings screens. The
     * font flag is refreshed from AppHelper and the login state requested again, which feeds
     * observeLoginState.
     */
    override fun onStart() {
        super.onStart()
        FontConfig.isFontEnabled = AppHelper.isAllowed()
        mViewModel.getLoginState()
    }

    /**
     * A missing key yields "" and null arguments keep NO_ACTION's value. Removing the key
     * afterwards means a recreated view, for example after returning from PersonalInfoFragment,
     * does not repeat the consume action.
     */
    private fun initBundle() {
        arguments?.let {
            uriAction = it.getString(PROFILE_ACTION_KEY, "")
            it.remove(PROFILE_ACTION_KEY)
        }
    }

    /**
     * Order matters: the container lookup comes first because later helpers use it, and initBundle
     * must precede setupListeners because uriAction is read at the end of it. LiveData delivers to
     * these observers only once the view lifecycle has started, after this method returns.
     */
    fun setupView() {
        webViewContainer = requireView().findViewById(R.id.webViewContainer)
        initBundle()
        setupListeners()
        observeLoginState()
        observeSubscriptionState()
        observeLogoutState()
        setupToolbar()
        showProductConsume()
        setupProgressDialog()
    }

    /**
     * Evaluated once per view creation; later login changes only dim or enable the row through
     * setConsumeProductSectionByLoginState and never bring back a row hidden here.
     */
    private fun showProductConsume() {
        // The consume section appears only when the device type is not 1 and a product can be
        // consumed; otherwise it is hidden along with viewSetting. // consuming needs the store app
        if (DeviceUtils.getDeviceType() != 1 && GlobalFunction.getInstance()
                .isMarketInstalled(requireActivity())
        )
            binding.tvSectionConsumeProduct.text = getString(
                R.string.consume_product_item_profile,
                getString(R.string.app_name_farsi)
            )
        else {
            binding.clConsumeProductSection.visibility = View.GONE
            binding.viewSetting.visibility = View.GONE
        }
    }

    /**
     * Binds the header to the included toolbar layout with the profile title and no back button.
     */
    private fun setupToolbar() {
        Header.Builder().apply {
            setView(binding.toolbar.root)
            title = getString(R.string.profile_hezrati)
            showBackButton = false
        }.build()
    }

    /**
     * Most rows log a "profile" click event with a row-specific name before opening a screen; the
     * login button and the logout row log nothing.
     */
    private fun setupListeners() {
        binding.clPersonalSection.setOnClickListener {
            AppHelper.logClickEvent("profile", "personal_information")
            // Goes through onSwitch, which replaces the content of the host's homeFrameLayout and
            // does nothing when the host is not a BaseActivity.
            onSwitch(PersonalInfoFragment(), true, null, false)
        }

        binding.clSubscriptionInfo.setOnClickListener {
            AppHelper.logClickEvent("profile", "subscription_info")
            openWebViewSubscriberStatusPage()
        }

        binding.clMyTransactionsSection.setOnClickListener {
            AppHelper.logClickEvent("profile", "my_transaction")
            openWebViewMyTransactionStatusPage()
        }

        binding.clReferalSection.setOnClickListener {
            AppHelper.logClickEvent("profile", "referral")
            openWebViewMyReferralStatusPage()
        }

        binding.clLastVisitSection.setOnClickListener {
            AppHelper.logClickEvent("profile", "last_view")
            ReadingMenuDialog(
                requireActivity()
            ).onCreateDialog()
        }

        binding.clMyTelralorSection.setOnClickListener {
            AppHelper.logClickEvent("profile", "my_telralor")
            (requireActivity() as HomeActivity).navigateToTelralor(1, null)
        }

        binding.clSavedSection.setOnClickListener {
            AppHelper.logClickEvent("profile", "bookmark")
            startActivity(
                Intent(
                    requireActivity(),
                    NoteActivity::class.java
                )
            )
        }



        binding.clPersonalContentSection.setOnClickListener {
            AppHelper.logClickEvent("profile", "personal_list")
            val intent = Intent(
                requireActivity(),
                JalleDexActivity::class.java,
            )
            intent.putExtra(
                "DRATALOR_PAGE_MODE",
                1
            )
            startActivity(intent)
        }

        binding.clMyDownloadsSection.setOnClickListener {
            AppHelper.logClickEvent("profile", "my_download")
            val intent = Intent(
                requireActivity(),
                DownloadActivity::class.java
            )
            startActivity(intent)
        }

        binding.clSupportSection.setOnClickListener {
            AppHelper.logClickEvent("profile", "support")
            val intent = Intent(
                requireActivity(),
                SupportActivity::class.java
            )
            startActivity(intent)
        }

        // Clears the view model's last-update time, then opens PaymentActivity on its verify page;
        // onStart asks for the login state again on return.
        binding.layoutSubscription.btnLogin.setOnClickListener {
            mViewModel.clearLastTimeUpdate()
            openLogin()
        }

        binding.clConsumeProductSection.setOnClickListener {
            AppHelper.logClickEvent("profile", "check_inactive_pakages")
            checkUserHaveNotConsumedProduct()
        }

        binding.clSettingsSection.setOnClickListener {
            AppHelper.logClickEvent("profile", "setting")
            startActivity(
                Intent(
                    requireActivity(),
                    SettingActivity::class.java
                )
            )
        }
        binding.clLogout.setOnClickListener {
            logout()
        }

        // Clears the same timestamp and requests the login state, the same request onStart makes.
        binding.layoutSubscription.fiSubscriptionRefresh.setOnClickListener {
            AppHelper.logClickEvent("profile", "update_subscription")
            mViewModel.clearLastTimeUpdate()
            mViewModel.getLoginState()
        }

        // performClick calls the listener set just above directly, whether or not the row is
        // visible or clickable.
        if (uriAction == ConsumeMode.CONSUME.value)
            binding.clConsumeProductSection.performClick()
    }

    /**
     * Marks the process as started from the profile and sets a listener whose finishProcess closes
     * the progress dialog; nothing in this method shows that dialog.
     */
    private fun checkUserHaveNotConsumedProduct() {
        productsConsumeProcess.isCalledFromProfile(true)
        productsConsumeProcess.setListener(object :
            ProductsConsumeProcess.ProductConsumeProcessListener {

            override fun finishProcess() {
                dismissProgressDialog()
            }
        })
        productsConsumeProcess.startConsumingProcess()
    }

    /**
     * Extras select the SUBSCRIPTION auth type, the verify_page fragment and the from-profile
     * flag; the activity is started from the context.
     */
    private fun openLogin() {
        val intent = Intent(
            requireContext(),
            PaymentActivity::class.java
        )
        intent.apply {
            putExtra(
                "auth_type_key",
                WebViewTargetEnum.SUBSCRIPTION
            )
            putExtra(
                "keyFragment",
                "verify_page"
            )
            putExtra(
                "IS_FROM_PROFILE_KEY",
                true
            )
        }
        requireContext().startActivity(intent)
    }

    /**
     * A null model leaves everything unchanged. A non-null one hides webViewContainer, shows the
     * status panel with a fixed icon, and sets the message and button label from the model's
     * string resource ids. The retry listener is replaced on every call, so the last caller wins;
     * manageSubscriptionInChromeMode relies on this by overriding it right after.
     */
    fun manageSubscriptionError(errorModel: ProfileViewModel.ErrorModel?) {
        if (errorModel != null) {
            webViewContainer.visibility = View.GONE
            binding.layoutSubscription.apply {
                clConnectionStatus.visibility = View.VISIBLE
                ivStatus.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_grr_2_1,
                        null
                    )
                )
                tvConnectionStatus.text = getString(errorModel.errorMessage)
                btnRetry.visibility =
                    if (errorModel.hasRetryButton) View.VISIBLE
                    else View.GONE
                btnRetry.text = getString(errorModel.buttonText)
                // Retry hides the panel, keeps the layout's container INVISIBLE rather than GONE,
                // and asks the view model to retry; the next subscription emission brings the
                // content back.
                binding.layoutSubscription.btnRetry.setOnClickListener {
                    binding.layoutSubscription.clConnectionStatus.visibility = View.GONE
                    binding.layoutSubscription.webViewContainer.visibility = View.INVISIBLE
                    mViewModel.retry()
                }
            }
        }
    }

    /**
     * Logged out shows only the login prompt; logged in shows the container and the subscription
     * group, which observeSubscriptionState also forces VISIBLE on each emission.
     */
    private fun manageSubscriptionSectionVisibilityByLoginState(isLogin: Boolean) {
        binding.layoutSubscription.clLogin.visibility =
            if (!isLogin) View.VISIBLE
            else View.GONE
        binding.layoutSubscription.webViewContainer.visibility =
            if (isLogin) View.VISIBLE
            else View.GONE
        binding.layoutSubscription.gpSubscriptionSection.visibility =
            if (isLogin) View.VISIBLE
            else View.GONE
    }

    /**
     * The personal, transaction, referral and consume rows stay visible but are dimmed and made
     * non-clickable when logged out, while the logout row and the subscription-info row are
     * hidden.
     */
    private fun manageSectionStateByLoginState(isLogin: Boolean) {
        setPersonalInfoSectionByLoginState(isLogin)
        setMyTransactionSectionByLoginState(isLogin)
        setMyReferalSectionByLoginState(isLogin)
        setConsumeProductSectionByLoginState(isLogin)
        setSubscriptionInfoState(isLogin)
        binding.clLogout.visibility =
            if (isLogin) View.VISIBLE
            else View.GONE
    }

    /**
     * All three conditions must hold; for example, a logged-in user whose subscription is expired
     * does not see the row.
     */
    private fun setSubscriptionInfoState(isLogin: Boolean) {
        binding.clSubscriptionInfo.visibility =
            if (isLogin &&
                AppHelper.isDeviceVerified() &&
                !AppHelper.isExpired()
            ) View.VISIBLE
            else View.GONE
    }

    /**
     * setOnClickListener switches isClickable back on, so this works only because setupListeners
     * runs before any login emission arrives; a false value then blocks touch clicks, and 0.4
     * alpha shows the row as disabled.
     */
    private fun setConsumeProductSectionByLoginState(isLogin: Boolean) {
        binding.clConsumeProductSection.apply {
            isClickable = isLogin
            alpha = (if (isLogin) 1F else 0.4F)
        }
    }

    private fun setMyReferalSectionByLoginState(isLogin: Boolean) {
        binding.clReferalSection.apply {
            isClickable = isLogin
            alpha = (if (isLogin) 1F else 0.4F)
        }
    }

    private fun setMyTransactionSectionByLoginState(isLogin: Boolean) {
        binding.clMyTransactionsSection.apply {
            isClickable = isLogin
            alpha = (if (isLogin) 1F else 0.4F)
        }
    }

    private fun setPersonalInfoSectionByLoginState(isLogin: Boolean) {
        binding.clPersonalSection.apply {
            isClickable = isLogin
            alpha = (if (isLogin) 1F else 0.4F)
        }
    }

    /**
     * Only the target and fragment extras are sent, with no title, unlike the transaction and
     * referral pages.
     */
    private fun openWebViewSubscriberStatusPage() {
        val intent = Intent(
            requireContext(),
            PaymentActivity::class.java
        ).apply {
            putExtra(
                "url_target_key",
                WebViewTargetEnum.SUBSCRIPTION_STATUS
            )
            putExtra(
                "keyFragment",
                "web_view_page"
            )
        }
        requireContext().startActivity(intent)
    }

    private fun openWebViewMyTransactionStatusPage() {
        val intent = Intent(
            requireActivity(),
            PaymentActivity::class.java
        ).apply {
            putExtra(
                "url_target_key",
                WebViewTargetEnum.MY_TRANSACTION
            )
            putExtra(
                "keyFragment",
                "web_view_page"
            )
            putExtra(
                "title",
                getString(R.string.my_transactions)
            )
        }
        requireActivity().startActivity(intent)
    }

    private fun openWebViewMyReferralStatusPage() {
        val intent = Intent(
            requireActivity(),
            PaymentActivity::class.java
        ).apply {
            putExtra(
                "url_target_key",
                WebViewTargetEnum.REFERRAL
            )
            putExtra(
                "keyFragment",
                "web_view_page"
            )
            putExtra(
                "title",
                getString(R.string.myReferral)
            )
        }
        requireActivity().startActivity(intent)
    }

    /**
     * A null URL does nothing, so the container stays INVISIBLE from addWebView. Otherwise the
     * listener shows the spinner and hides the container while loading, and does the reverse when
     * done.
     */
    private fun manageShowingWebViewUrl(url: String?) {
        if (url != null) {
            customWebView.interceptUrls = false
            customWebView.webViewListener = object : WebViewListener {
                override fun setLoading(it: Boolean) {
                // Catches exceptions thrown here, such as the NullPointerException from binding
                // when the controller reports after onDestroyView has cleared _binding.
                try {
                    binding.layoutSubscription.pbSubscription.visibility =
                        if (it) View.VISIBLE
                        else View.GONE
                    webViewContainer.visibility =
                        if (it) View.INVISIBLE
                        else View.VISIBLE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                }

                override fun getFragment(): ProfileFragment = this@ProfileFragment
            }
            // Assigned before the client is created and before the cookie call, which reads the
            // WebView back from the controller.
            customWebView.webView = webView
            val webViewClient = customWebView.WebViewClientImpl()
            CookieManager.getInstance().setAcceptCookie(true)
            // Only queries the third-party cookie policy; the result is not used
            CookieManager.getInstance().acceptThirdPartyCookies(customWebView.webView)
            // Clearing the cache, disk files included, before every load makes each subscription
            // emission fetch the page again.
            webView.clearCache(true)
            webView.webViewClient = webViewClient
            webView.settings.javaScriptEnabled = true
            webView.settings.pluginState = WebSettings.PluginState.ON
            webView.settings.domStorageEnabled = true
            webView.settings.allowContentAccess = true
            webView.settings.allowFileAccess = true
            webView.settings.allowFileAccessFromFileURLs = true
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.defaultTextEncodingName = "utf-8"
            webView.loadUrl(url)
        }
    }

    /**
     * Shows the error panel with the retry button visible, then replaces manageSubscriptionError's
     * retry listener so the button opens the URL through AppLinkHandler instead of calling retry.
     * A null URL shows nothing.
     */
    private fun manageSubscriptionInChromeMode(url: String?) {
        if (url != null) {
            manageSubscriptionError(
                ProfileViewModel.ErrorModel(
                    R.string.connectionNeededMessage,
                    R.string.easyToSeeSubscriber,
                    true
                )
            )
            binding.layoutSubscription.btnRetry.setOnClickListener {
                AppLinkHandler(requireContext()).handleUrl(requireContext(), url)
            }
        }
    }

    /**
     * Hands the URI string to PaymentWebViewUri with this fragment's context and a null third
     * argument, and returns its Boolean result.
     */
    fun manageUri(uri: String?): Boolean {
        return PaymentWebViewUri(requireContext(), uri, null).manageUri()
    }

    /**
     * Inflates the web_view layout without a parent and adds only its inner WebView. This happens
     * once per view lifecycle, while the container goes INVISIBLE on every call so content appears
     * only after loading ends.
     */
    private fun addWebView() {
        if (!isWebViewAdded) {
            webView = layoutInflater.inflate(R.layout.web_view, null, false)
                .findViewById(R.id.web_view)
            webViewContainer.addView(webView)
            isWebViewAdded = true
        }
        webViewContainer.visibility = View.INVISIBLE
    }

    /**
     * Clears the panel's contents but not clConnectionStatus itself; manageSubscriptionError shows
     * that panel and the login observer hides it.
     */
    private fun clearWebViewErrors() {
        binding.layoutSubscription.apply {
            btnRetry.visibility = View.GONE
            tvConnectionStatus.text = ""
            ivStatus.setImageDrawable(null)
            binding.layoutSubscription.webViewContainer.visibility = View.INVISIBLE
        }
    }

    override fun onSwitch(
        fragment: Fragment,
        addToBackStack: Boolean,
        tag: String?,
        hasAnimation: Boolean,
    ) {
        if (requireActivity() is BaseActivity) {
            // Always navigates with the same back stack, tag and animation settings
            (requireActivity() as BaseActivity).navigate(
                fragment,
                R.id.homeFrameLayout,
                true,
                null,
                false
            )
        }
    }

    /**
     * Returns the viewModels() instance; viewModel and mViewModel below just forward to this.
     */
    fun fetchViewModel(): ProfileViewModel = _profileViewModel

    private val viewModel: ProfileViewModel
        get() = fetchViewModel()

    val mViewModel: ProfileViewModel
        get() = viewModel

    /** What the subscription page's WebViewController reports to: loading, and this screen. */
    interface WebViewListener {
        /**
         * True while a page loads; the implementation in manageShowingWebViewUrl toggles the
         * spinner and container from it.
         */
        fun setLoading(it: Boolean)
        /**
         * Gives the controller this fragment instance.
         */
        fun getFragment(): ProfileFragment
    }

    companion object {
        /**
         * Argument key read and then removed by initBundle, so its action runs once per set of
         * arguments.
         */
        const val PROFILE_ACTION_KEY = "PROFILE_ACTION_KEY"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is removed and destroyed while the view still exists, and the flag reset
        // makes the next view lifecycle inflate a new one in addWebView.
        if (isWebViewAdded) {
            webViewContainer.removeView(webView)
            webView.destroy()
            isWebViewAdded = false
        }
        // Cleared last so that any later use of binding fails fast instead of touching a detached
        // view.
        _binding = null
    }
}
