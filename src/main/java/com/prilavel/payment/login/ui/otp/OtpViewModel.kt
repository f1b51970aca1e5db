/*
 * Drives an OTP login screen. It asks the server to send a code to a phone, checks a typed code
 * locally against a hash from that reply, then sends the hash for verification and saves the login
 * on success. All screen state lives in one LiveData of OtpScreenUiState, and most steps change it
 * by copy, so each step touches only the fields it names. Server replies arrive through one
 * WebServiceCallback and are routed by the type strings "sendPhone" and "verifyCode". Only a
 * sendPhone reply with a body sets serverHashCode, so code checks depend on that call having
 * completed.
 */
package com.prilavel.payment.login.ui.otp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.bus.EventBus
import callback.WebServiceCallback
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.core.network.APIError
import com.prilavel.payment.login.data.model.CheckVerifyResponse
import com.prilavel.payment.login.data.model.SendPhoneResponse
import com.prilavel.payment.login.data.remote.webservice.AuthWebService
import com.prilavel.payment.login.ui.otp.states.OtpScreenUiState
import com.prilavel.payment.login.useCases.SaveUserLoginInfoUseCase
import com.prilavel.payment.login.useCases.UserLoginInfo
import app.ui.extensions.transformLiveDataValue
import android.content.Context
import android.net.ConnectivityManager
import freesound.CallFreeSoundDataUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model3.StringPair
import helper.AppHelper
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/** No reply came at all (ApiCallback reports 0), as when the connection fails. */
private fun isConnectionErrorCode(code: Int): Boolean = code == 0

/**
 * A missing ConnectivityManager or no active network counts as offline.
 */
private fun hasInternetConnection(): Boolean {
    val manager = MyApplication.getAppContext()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return manager?.activeNetworkInfo?.isConnected == true
}

/**
 * saveUserLoginInfoUseCase stores the verified login, and callFreeSoundDataUseCase runs after each
 * successful verification.
 */
class OtpViewModel(
    application: Application,
    private val saveUserLoginInfoUseCase: SaveUserLoginInfoUseCase,
    private val callFreeSoundDataUseCase: CallFreeSoundDataUseCase,
) : AndroidViewModel(application) {

    private companion object {
        /**
         * Codes of any other length fail before hashing, because the && short-circuits.
         */
        private const val VERIFY_LENGTH = 5
    }

    private val _uiState = MutableLiveData(OtpScreenUiState())
    val uiState: LiveData<OtpScreenUiState> get() = _uiState

    /**
     * Hex MD5 of the expected code. It is empty until a sendPhone reply with a body arrives, and
     * each later reply overwrites it.
     */
    var serverHashCode: String = ""
    /**
     * Set only by initializeWebServiceIfNeeded; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webService: AuthWebService

    /**
     * The returned Job is never awaited, so verification success does not wait for this IO work.
     */
    private fun callUserFreeSoundStatus(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            callFreeSoundDataUseCase()
        }

    /**
     * Example: "1234" fails on length alone, while "12345" passes only if its MD5 hex equals
     * serverHashCode. A failure already sets the wrong-code message, so callers only act on the
     * result.
     */
    private fun checkOtpCodeValidation(verificationCode: String): Boolean {
        val isValid = verificationCode.length == VERIFY_LENGTH &&
            getHash(verificationCode) == serverHashCode

        if (!isValid) updateUiStateOnOtpValidationFailure()

        return isValid
    }

    /**
     * The same hash is compared locally and sent in callCheckVerifyCode, so the plain code is
     * never passed to the web service.
     */
    private fun getHash(code: String): String = code.md5()

    private fun getWebServiceListener(
        phoneNumber: String,
        countryCode: String,
    ): WebServiceCallback =
        object : WebServiceCallback {
            override fun onError(
                err: APIError?,
                errDesc: String?,
                typeCode: Int,
                type: String?,
            ) {
                // Any other type string is ignored and leaves the state unchanged.
                when (type) {
                    "sendPhone" -> manageSendOtpCodeToThePhoneError(typeCode, err?.message)

                    "verifyCode" -> handleVerifyOtpCodeError(typeCode, err?.message)
                }
            }

            override fun onSuccess(res: Any?, resDesc: String?, typeCode: Int, type: String?) {
                // Launched on viewModelScope, whose main dispatcher suits the LiveData setters,
                // because saving the login info suspends.
                viewModelScope.launch {
                    // A null sendPhone result still updates the state but keeps the old
                    // serverHashCode.
                    when (type) {
                        "sendPhone" -> manageSendOtpCodeToThePhone(res as SendPhoneResponse?, typeCode)

                        "verifyCode" -> handleVerifyOtpCodeSuccess(
                            res as CheckVerifyResponse,
                            phoneNumber,
                            countryCode,
                        )
                    }
                }
            }
        }

    /**
     * Used when sendPhone is requested offline. The pending verify result becomes null, and
     * isLoading keeps its value.
     */
    private fun handleNetworkError() {
        _uiState.transformLiveDataValue {
            it.copy(
                isInternetConnectionError = true,
                isResendOtpCodeIsSuccessful = false,
                message = MyApplication.getAppContext().getString(R.string.internet_failed),
                isSendOtpToServerIsSuccessful = null,
            )
        }
    }

    /**
     * The first call sets the error message and serverStatusCode. The second then clears message
     * to null and sets isSendOtpToServerIsSuccessful to false, so the final state carries the
     * status code but no message.
     */
    private fun handleVerifyOtpCodeError(typeCode: Int, msg: String?) {
        manageSendOtpCodeToThePhoneError(typeCode, msg)
        updateUiStateOnOtpError()
    }

    /**
     * The suspend save finishes before the success state is set. The free-sound fetch and the
     * event post follow it.
     */
    private suspend fun handleVerifyOtpCodeSuccess(
        res: CheckVerifyResponse,
        phoneNumber: String,
        countryCode: String,
    ) {
        val userLoginInfo = UserLoginInfo(
            id = res.userId,
            token = res.registerToken,
            phoneNumber = phoneNumber,
            countryCode = countryCode,
        )

        saveUserLoginInfoUseCase(userLoginInfo)

        updateUiStateOnOtpSuccess()
        callUserFreeSoundStatus()

        EventBus.getInstance().post(StringPair("subscription", "update"))
    }

    private fun initializeWebServiceIfNeeded(phoneNumber: String, countryCode: String) {
        // Only the first call builds the service. Its callback therefore keeps the phone number
        // and country code from that call, and a later verify success saves those values even if
        // different ones are passed.
        if (!::webService.isInitialized) {
            webService = AuthWebService(getWebServiceListener(phoneNumber, countryCode))
        }
    }

    /**
     * If _uiState holds null, the let skips the update. serverHashCode is still set in that case.
     */
    private fun manageSendOtpCodeToThePhone(res: SendPhoneResponse?, typeCode: Int) {
        res?.let {
            serverHashCode = it.hashOtp
        }

        _uiState.value?.let { current ->
            _uiState.value = current.copy(
                isLoading = false,
                isInternetConnectionError = false,
                isResendOtpCodeIsSuccessful = true,
                message = null,
                isSendOtpToServerIsSuccessful = null,
                serverStatusCode = typeCode,
            )
        }
    }

    // A missing or empty server message is replaced by a localized text chosen by the status code.
    private fun manageSendOtpCodeToThePhoneError(typeCode: Int, message: String?) {
        // Example: typeCode 0 with a null message gives internet_failed, and 400 with "" gives
        // login_invalid_phone_number. A non-empty server message is shown unchanged, whatever the
        // code.
        val errorMessage = when {
            message.isNullOrEmpty() -> when {
                isConnectionErrorCode(typeCode) ->
                    MyApplication.getAppContext().getString(R.string.internet_failed)
                typeCode == 400 ->
                    MyApplication.getAppContext().getString(R.string.login_invalid_phone_number)
                // Reached only for codes other than 0 and 400.
                AppHelper.isSpecialStatus(typeCode) ->
                    MyApplication.getAppContext().getString(R.string.authg_too_many_attempts)
                else ->
                    MyApplication.getAppContext().getString(R.string.failed_request)
            }
            message == null -> ""
            else -> message
        }

        // isSendOtpToServerIsSuccessful keeps its value. A null current state makes the copy null,
        // and that null is stored.
        updateUiState(
            _uiState.value?.copy(
                isLoading = false,
                isInternetConnectionError = false,
                isResendOtpCodeIsSuccessful = false,
                message = errorMessage,
                serverStatusCode = typeCode,
            ),
        )
    }

    private fun startResendOtpCodeWebService(phoneNumber: String, countryCode: String) {
        // The lambda ignores the current value and returns a fresh OtpScreenUiState, so earlier
        // messages and flags reset to defaults before the request.
        _uiState.transformLiveDataValue {
            OtpScreenUiState(isLoading = true, isSendOtpToServerIsSuccessful = null)
        }

        initializeWebServiceIfNeeded(phoneNumber, countryCode)
        // "sendPhone" is the string the listener's when matches for this reply.
        webService.callSendPhoneNO(phoneNumber, countryCode, "sendPhone")
    }

    fun callSendOtpWebservice(
        verificationCode: String,
        phoneNumber: String,
        countryCode: String,
    ) {
        // The offline check runs before validation, so an offline user sees the internet error
        // even for a wrong code, and no loading starts.
        if (!hasInternetConnection()) {
            updateUiStateWithInternetError()
            return
        }

        // An invalid code stops here with the wrong-code message already set, and no request is
        // sent.
        if (checkOtpCodeValidation(verificationCode)) {
            updateUiStateForOtpSending()

            initializeWebServiceIfNeeded(phoneNumber, countryCode)
            webService.callCheckVerifyCode(
                getHash(verificationCode),
                phoneNumber,
                countryCode,
                "verifyCode",
            )
        }
    }

    fun callSendPhoneWebservice(phoneNumber: String, countryCode: String) {
        if (hasInternetConnection()) {
            startResendOtpCodeWebService(phoneNumber, countryCode)
        } else {
            handleNetworkError()
        }
    }

    // Prefixed with a left-to-right mark.
    fun getPhoneNumber(phoneNumber: String, countryCode: String): String {
        // Example: countryCode "+1" and phoneNumber "555" give U+200E then "+1555", with no
        // separator between the two parts.
        return "\u200E$countryCode$phoneNumber"
    }

    /**
     * Passing null clears the value, and the let guard in manageSendOtpCodeToThePhone then skips
     * its update.
     */
    private fun updateUiState(state: OtpScreenUiState?) {
        _uiState.value = state
    }

    /**
     * serverStatusCode keeps whatever the last reply set.
     */
    private fun updateUiStateOnOtpSuccess() {
        _uiState.transformLiveDataValue {
            it.copy(
                isSendOtpToServerIsSuccessful = true,
                isLoading = false,
                isInternetConnectionError = false,
                isResendOtpCodeIsSuccessful = false,
                message = null,
            )
        }
    }

    private fun updateUiStateOnOtpError() {
        _uiState.transformLiveDataValue {
            it.copy(
                isLoading = false,
                isSendOtpToServerIsSuccessful = false,
                isInternetConnectionError = false,
                isResendOtpCodeIsSuccessful = false,
                message = null,
            )
        }
    }

    private fun updateUiStateForOtpSending() {
        _uiState.transformLiveDataValue {
            it.copy(
                isLoading = true,
                isInternetConnectionError = false,
                isResendOtpCodeIsSuccessful = false,
                message = null,
                isSendOtpToServerIsSuccessful = null,
            )
        }
    }

    /**
     * Only these two fields change, so isLoading and any earlier message stay as they were.
     */
    private fun updateUiStateWithInternetError() {
        _uiState.transformLiveDataValue { it.copy(isInternetConnectionError = true, isSendOtpToServerIsSuccessful = null) }
    }

    /**
     * The verify result stays null, so the wrong-code message is not marked as a server failure.
     */
    private fun updateUiStateOnOtpValidationFailure() {
        _uiState.transformLiveDataValue {
            it.copy(
                isLoading = false,
                isInternetConnectionError = false,
                isResendOtpCodeIsSuccessful = false,
                message = MyApplication.getAppContext().getString(R.string.error_entered_otp_wrong),
                isSendOtpToServerIsSuccessful = null,
            )
        }
    }

    /**
     * Each byte is masked to 0..255 and padded to two hex digits, e.g. byte -1 becomes "ff" and 10
     * becomes "0a", giving 32 lowercase hex characters.
     */
    private fun String.md5(): String {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(this.toByteArray())
            val sb = StringBuilder()
            for (b in bytes) {
                val hex = Integer.toHexString(b.toInt() and 0xFF)
                if (hex.length == 1) sb.append('0')
                sb.append(hex)
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }
}
