/*
 * Drives the profile screen's three LiveData streams: login state, the subscription section, and
 * the outcome of logout. getLoginState reads the stored token and starts a server check only when
 * the section has no page yet or the last shown page is older than ten minutes. Every
 * PaymentManager callback replaces the subscription state with a freshly built
 * ProfileSubscriptionUiState. Because of that, fields a callback does not name fall back to their
 * defaults. Logout goes through LogoutProcess, and the state is reset only after a success
 * callback.
 */
package com.prilavel.profile.ui

import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.prilavel.hablolmatin.R
import com.prilavel.payment.login.data.model.LogoutState
import com.prilavel.payment.login.useCases.LogoutProcess
import com.prilavel.payment.main.data.model.CheckUidResponse
import com.prilavel.payment.main.data.model.enumModel.WebViewTargetEnum
import com.prilavel.payment.main.util.checkuid.PaymentManager
import com.prilavel.setting.pref.AppPreferences

/**
 * State of the profile tab: whether a user is logged in, the subscription page the server names for
 * that user (get-url SUBSCRIPTION_STATUS through PaymentManager), and the logout outcome.
 */
class ProfileViewModel(
    private val context: Context,
    private val paymentManager: PaymentManager,
    private val logoutProcess: LogoutProcess
) : ViewModel() {

    /**
     * Error shown in the subscription section. It holds string resource ids for the message and
     * the button, plus whether a retry button appears.
     */
    data class ErrorModel(
        @StringRes val errorMessage: Int,
        @StringRes val buttonText: Int,
        val hasRetryButton: Boolean
    )

    /**
     * Built anew for every update, never copied. For example, the error state carries no
     * webViewUrl, so a page shown earlier disappears when an error arrives.
     */
    data class ProfileSubscriptionUiState(
        val isLoading: Boolean = false,
        val webViewUrl: String? = null,
        val errorStatus: ErrorModel? = null,
        val phoneNumber: String = "",
        val showManageActiveDeviceScreen: Boolean = false
    )

    /**
     * Created on first use, so the context is first touched when a method or getSettingPreference
     * reads it.
     */
    private val settingPreference: AppPreferences by lazy { AppPreferences.getInstance(context) }

    private val _loginUiState = MutableLiveData<Boolean>()
    val loginUiState: LiveData<Boolean> = _loginUiState

    private val _profileSubscriptionUiState = MutableLiveData<ProfileSubscriptionUiState>()
    val profileSubscriptionUiState: LiveData<ProfileSubscriptionUiState> = _profileSubscriptionUiState

    private val _logoutUiState = MutableLiveData<LogoutState?>()
    val logoutUiState: LiveData<LogoutState?> = _logoutUiState

    /** Logged in means a stored user token; the subscription section is then (re)loaded. */
    fun getLoginState() {
        // An empty token counts as logged out, and then no server call is made.
        val isLogin = settingPreference.token.isNotEmpty()
        _loginUiState.value = isLogin
        // When the login state is true but no update is due, the last subscription state stays as
        // it is.
        if (isLogin && isUpdateDue()) {
            fetchSubscriptionState()
        }
    }

    fun retry() {
        // Clears the stored time before fetching, so the next getLoginState is not held back by
        // the ten-minute window.
        clearLastTimeUpdate()
        fetchSubscriptionState()
    }

    /** The next getLoginState asks the server again. */
    fun clearLastTimeUpdate() {
        settingPreference.setLastProfileUpdateTime(0)
    }

    private fun isUpdateDue(): Boolean {
        // The check is due when no page URL is held, which covers the first load, loading, errors
        // and the device screen. It is also due when more than ten minutes have passed. Example:
        // last = now − 540000 with a URL shown gives 540000 > 600000, which is false, so nothing
        // is fetched.
        val last = settingPreference.preferences.getLong(LAST_UPDATE_KEY, 0)
        return _profileSubscriptionUiState.value?.webViewUrl == null ||
            System.currentTimeMillis() - last > UPDATE_INTERVAL_MS
    }

    private fun fetchSubscriptionState() {
        val phoneNumber = settingPreference.mobile
        // The loading state already carries the phone number, so the screen can show it while
        // waiting.
        _profileSubscriptionUiState.value = ProfileSubscriptionUiState(isLoading = true, phoneNumber = phoneNumber)
        paymentManager.setFromProfile(true)
        paymentManager.checkPayment(object : PaymentManager.PaymentHandler {
            override fun onShowError(message: String) {
                // On an unauthorized answer the login state is re-read from the token. The error
                // state below is set in every case.
                if (message == PaymentManager.UNAUTHORIZED_MESSAGE) {
                    _loginUiState.value = settingPreference.token.isNotEmpty()
                }
                _profileSubscriptionUiState.value = ProfileSubscriptionUiState(
                    phoneNumber = phoneNumber,
                    errorStatus = ErrorModel(R.string.connect_error, R.string.action_retry, true)
                )
            }

            override fun onOpenPaymentOrGiftWebView(getUserIdResponse: CheckUidResponse) {
                // Both success callbacks end in showPage, the first with the response's URL and
                // the second with the activation URL.
                showPage(getUserIdResponse.url, phoneNumber)
            }

            override fun onAfterActivateUser(message: String, url: String, isFirstTime: Boolean) {
                showPage(url, phoneNumber)
            }

            override fun onShowManageActiveDevicesScreen() {
                // No URL is kept here, so isUpdateDue reports the next getLoginState as due.
                _profileSubscriptionUiState.value = ProfileSubscriptionUiState(
                    phoneNumber = phoneNumber,
                    showManageActiveDeviceScreen = true
                )
            }
        }, WebViewTargetEnum.SUBSCRIPTION_STATUS, null)
    }

    private fun showPage(url: String?, phoneNumber: String) {
        // The time is stored only when a page is shown, so errors and the device screen leave the
        // last successful time unchanged.
        settingPreference.setLastProfileUpdateTime(System.currentTimeMillis())
        _profileSubscriptionUiState.value = ProfileSubscriptionUiState(webViewUrl = url, phoneNumber = phoneNumber)
    }

    /** Removes this device on the server; the stored login is cleared once the server confirms. */
    fun logout() {
        logoutProcess.setListeners(object : LogoutProcess.LogoutProcessListeners {
            override fun onLogoutSuccess(message: String) {
                _logoutUiState.value = LogoutState(true, message)
                // After a successful logout, the subscription section goes back to an empty
                // default state and login becomes false.
                _profileSubscriptionUiState.value = ProfileSubscriptionUiState()
                _loginUiState.value = false
            }

            override fun onLogoutFailed(message: String) {
                // On failure, only the outcome is posted; login and subscription state are left as
                // they were.
                _logoutUiState.value = LogoutState(false, message)
            }
        })
        logoutProcess.logoutUser()
    }

    companion object {
        private const val LAST_UPDATE_KEY = "last_time_profile_subscription_update"
        /**
         * Ten minutes: 10 × 60 × 1000 = 600000 ms.
         */
        private const val UPDATE_INTERVAL_MS = 10 * 60 * 1000L

        @JvmStatic
        fun getSettingPreference(viewModel: ProfileViewModel): AppPreferences = viewModel.settingPreference
    }
}
