/*
 * Validates a phone number and country code, checks connectivity, then sends the number to
 * AuthWebService and publishes each outcome as a LoginScreenUiState in LiveData.
 * callSendPhoneWebservice is the entry point. It runs the validators in a fixed order, and the
 * first failing one posts its own error state. On success it shows loading and makes the request.
 * The shared callback routes only responses tagged "sendPhone" to manageSendPhone or
 * manageSendPhoneError. Every update goes through transformLiveDataValue with a function from the
 * current state to its replacement. Some handlers copy the current state, while others build a
 * fresh one that drops the other fields.
 */
package com.prilavel.payment.login.ui.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.core.network.APIError
import com.prilavel.payment.login.data.model.SendPhoneResponse
import com.prilavel.payment.login.data.remote.webservice.AuthWebService
import com.prilavel.payment.login.ui.login.states.LoginScreenUiState
import com.prilavel.setting.pref.AppPreferences
import android.content.Context
import android.net.ConnectivityManager
import androidx.annotation.StringRes
import helper.AppHelper.Companion.isSpecialStatus
import java.net.HttpURLConnection
import app.ui.extensions.transformLiveDataValue
import callback.WebServiceCallback
/**
 * Uses the application context, so the top-level and companion helpers can resolve strings without
 * a ViewModel instance.
 */
private fun getString(@StringRes id: Int): String = MyApplication.getAppContext().getString(id)

/**
 * The range is inclusive, so 500 and 599 count and 600 does not.
 */
private fun isInternalServerError(code: Int): Boolean = code in 500..599

/**
 * A missing ConnectivityManager or missing active network yields false, which
 * callSendPhoneWebservice reports as a network error.
 */
private fun hasInternetConnection(): Boolean {
    val manager = MyApplication.getAppContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return manager?.activeNetworkInfo?.isConnected == true
}

class LoginViewModel(application: Application) :
    AndroidViewModel(application) {
    private val preferences: AppPreferences = AppPreferences.getInstance(application)
    private val _uiState = MutableLiveData(LoginScreenUiState())
    val uiState: LiveData<LoginScreenUiState> get() = _uiState

    /**
     * Prefills the number and country code saved in AppPreferences, keeping the other fields of
     * the initial state.
     */
    init {
        _uiState.transformLiveDataValue { state ->
            state.copy(
                phoneNumber = preferences.mobile,
                countryCode = preferences.countryCode
            )
        }
    }

    companion object {
        private fun applyNetworkErrorState(state: LoginScreenUiState): LoginScreenUiState {
            return state.copy(
                isLoading = false,
                isInternetErrorConnection = true,
                message = getString(R.string.networkError),
                isSendPhoneToServerIsSuccessful = null
            )
        }

        // Starts from a fresh state; earlier fields are not carried over.
        private fun applyStartingWebService(state: LoginScreenUiState): LoginScreenUiState {
            return LoginScreenUiState(isLoading = true)
        }

        @JvmStatic
        fun applyInvalidCountryCode(state: LoginScreenUiState): LoginScreenUiState {
            return state.copy(
                isLoading = false,
                isInternetErrorConnection = false,
                message = getString(R.string.invalidCountryCode),
                isSendPhoneToServerIsSuccessful = null
            )
        }

        @JvmStatic
        fun applyShortPhoneNumber(state: LoginScreenUiState): LoginScreenUiState {
            return state.copy(
                isLoading = false,
                isInternetErrorConnection = false,
                message = getString(R.string.shortPhoneNumberError),
                isSendPhoneToServerIsSuccessful = null
            )
        }

        private fun applyInvalidIranPhoneNumber(state: LoginScreenUiState): LoginScreenUiState {
            return state.copy(
                isLoading = false,
                isInternetErrorConnection = false,
                message = getString(R.string.invalidPhoneNumber),
                isSendPhoneToServerIsSuccessful = null
            )
        }

        /**
         * Clears only the success flag so a consumed success is not acted on again. Every other
         * field, including the hash, is kept.
         */
        private fun applyResetLoginSuccess(state: LoginScreenUiState): LoginScreenUiState {
            return state.copy(isSendPhoneToServerIsSuccessful = null)
        }
    }

    private fun handleNetworkError() {
        _uiState.transformLiveDataValue { state -> applyNetworkErrorState(state) }
    }

    /**
     * Each validator below posts its error state as a side effect before returning false. For
     * example, a country code "1" has length 1 and fails here with invalidCountryCode.
     */
    private fun isValidCountryCodeLength(countryCode: String): Boolean {
        if (countryCode.length < 2) {
            _uiState.transformLiveDataValue { state -> applyInvalidCountryCode(state) }
            return false
        }
        return true
    }

    private fun isValidIranPhoneNumber(countryCode: String, phoneNumber: String): Boolean {
        // This runs before the minimum-length check, so "+98" with "912" gets invalidPhoneNumber,
        // not the short-number message.
        if (countryCode == "+98" && phoneNumber.length != 10) {
            _uiState.transformLiveDataValue { state -> applyInvalidIranPhoneNumber(state) }
            return false
        }
        return true
    }

    private fun isValidMinimumPhoneNumberLength(phoneNumber: String): Boolean {
        if (phoneNumber.length < 4) {
            _uiState.transformLiveDataValue { state -> applyShortPhoneNumber(state) }
            return false
        }
        return true
    }

    private fun isValidIranMobilePrefix(countryCode: String, phoneNumber: String): Boolean {
        // Example: "+98" with "8123456789" passes the 10-digit check but fails here because it
        // does not start with "9".
        if (countryCode == "+98" && !phoneNumber.startsWith("9")) {
            _uiState.transformLiveDataValue { state ->
                state.copy(
                    isLoading = false,
                    isInternetErrorConnection = false,
                    message = getString(R.string.invalidPhoneNumber),
                    isSendPhoneToServerIsSuccessful = null
                )
            }
            return false
        }
        return true
    }

    private fun startWebService(phoneNumber: String, countryCode: String) {
        _uiState.transformLiveDataValue { state -> applyStartingWebService(state) }
        // The AuthWebService and its callback are created on first use and reused on later sends.
        initializeWebServiceIfNeeded()
        // The tag "sendPhone" must match the one checked in the callback, or the result is
        // ignored.
        webService?.callSendPhoneNO(phoneNumber, countryCode, "sendPhone")
    }

    private fun initializeWebServiceIfNeeded() {
        if (webService == null)
            webService = AuthWebService(getWebServiceListener())
    }

    private fun getWebServiceListener(): WebServiceCallback {
        return object : WebServiceCallback {
            override fun onSuccess(
                response: Any?,
                responseDate: String?,
                responseCode: Int,
                requestTag: String?
            ) {
                // Results carrying any other tag are dropped, so the UI keeps its loading state
                // for them.
                if (requestTag == "sendPhone")
                    manageSendPhone(response as SendPhoneResponse?, responseCode)
            }

            override fun onError(
                error: APIError?,
                myDate: String?,
                statusCode: Int,
                requestTag: String?
            ) {
                if (requestTag == "sendPhone")
                    manageSendPhoneError(statusCode, error?.message)
            }
        }
    }

    private fun manageSendPhoneError(code: Int, message: String?) {
        // A non-empty server message wins over the status code. For example, 503 with message "x"
        // shows "x" through handleServerError, while 503 with no message shows
        // internal_server_error.
        when {
            !message.isNullOrEmpty() -> {
                handleServerError(code, message)
            }

            isInternalServerError(code) -> {
                handleInternalServerError(code)
            }

            code == HttpURLConnection.HTTP_BAD_REQUEST -> {
                handleBadRequest(code)
            }

            // This branch is reached only for codes outside 500..599 and not 400. It reports
            // timeOutError.
            isSpecialStatus(code) -> {
                handleTimeoutError(code)
            }

            else -> {
                handleUnexpectedError(code)
            }
        }
    }

    private fun handleServerError(code: Int, message: String?) {
        _uiState.transformLiveDataValue { state ->
            state.copy(
                isLoading = false,
                isInternetErrorConnection = false,
                message = message,
                isSendPhoneToServerIsSuccessful = null,
                serverStatusCode = code
            )
        }
    }

    /**
     * This handler and the next three build a new LoginScreenUiState, so every field not passed
     * here, such as phoneNumber and countryCode, is not carried from the current state.
     */
    private fun handleInternalServerError(code: Int) {
        _uiState.transformLiveDataValue {
            LoginScreenUiState(
                message = getString(R.string.internal_server_error),
                serverStatusCode = code
            )
        }
    }

    private fun handleBadRequest(code: Int) {
        _uiState.transformLiveDataValue {
            LoginScreenUiState(
                message = getString(R.string.phoneNumberNotAcceptable),
                serverStatusCode = code
            )
        }
    }

    private fun handleTimeoutError(code: Int) {
        _uiState.transformLiveDataValue {
            LoginScreenUiState(
                message = MyApplication.getAppContext().getString(R.string.timeOutError),
                serverStatusCode = code
            )
        }
    }

    private fun handleUnexpectedError(code: Int) {
        _uiState.transformLiveDataValue {
            LoginScreenUiState(
                message = getString(R.string.somethingWentWrong),
                serverStatusCode = code
            )
        }
    }

    /**
     * Any successful callback is treated as a sent phone. The hash falls back to an empty string
     * when the response is null.
     */
    private fun manageSendPhone(response: SendPhoneResponse?, responseCode: Int) {
        _uiState.transformLiveDataValue { state ->
            state.copy(
                isLoading = false,
                isInternetErrorConnection = false,
                message = null,
                isSendPhoneToServerIsSuccessful = true,
                serverStatusCode = responseCode,
                serverHashCode = response?.hashOtp.orEmpty()
            )
        }
    }

    /**
     * The order is country-code length, Iranian 10-digit length, minimum length of 4, then Iranian
     * "9" prefix. Only the first failure's message is shown.
     */
    private fun checkPhoneNumberValidation(phoneNumber: String, countryCode: String): Boolean {
        if (!isValidCountryCodeLength(countryCode)) return false
        if (!isValidIranPhoneNumber(countryCode, phoneNumber)) return false
        if (!isValidMinimumPhoneNumberLength(phoneNumber)) return false
        if (!isValidIranMobilePrefix(countryCode, phoneNumber)) return false
        return true
    }

    /**
     * Failed validation neither calls the server nor checks connectivity. The validators have
     * already posted their error state.
     */
    fun callSendPhoneWebservice(phoneNumber: String, countryCode: String) {
        if (checkPhoneNumberValidation(phoneNumber, countryCode)) {
            if (hasInternetConnection()) {
                startWebService(phoneNumber, countryCode)
            } else {
                handleNetworkError()
            }
        }
    }

    fun resetLoginSuccessState() {
        _uiState.transformLiveDataValue { state -> applyResetLoginSuccess(state) }
    }

    private var webService: AuthWebService? = null
}
