package com.prilavel.payment.login.ui.otp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.bus.EventBus
import callback.WebServiceCallback
import com.prilavel.MyApplication
import com.prilavel.R
import com.prilavel.core.network.APIError
import com.prilavel.payment.login.data.model.CheckVerifyResponse
import com.prilavel.payment.login.data.model.SendPhoneResponse
import com.prilavel.payment.login.data.remote.webservice.AuthWebService
import com.prilavel.payment.login.ui.otp.states.OtpScreenUiState
import com.prilavel.payment.login.useCases.SaveUserLoginInfoUseCase
import com.prilavel.payment.login.useCases.UserLoginInfo
import common.ArrayUtils
import extensions.transformLiveDataValue
import freesound.CallFreeSoundDataUseCase
import io.sentry.config.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model3.StringPair
import app.util3.AppHelper
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class OtpViewModel(
    application: Application,
    private val saveUserLoginInfoUseCase: SaveUserLoginInfoUseCase,
    private val callFreeSoundDataUseCase: CallFreeSoundDataUseCase,
) : AndroidViewModel(application) {

    private companion object {
        private const val VERIFY_LENGTH = 5
    }

    private val _uiState = MutableLiveData(OtpScreenUiState())
    val uiState: LiveData<OtpScreenUiState> get() = _uiState

    var serverHashCode: String = ""
    private lateinit var webService: AuthWebService

    private fun callUserFreeSoundStatus(): Job =
        viewModelScope.launch(Dispatchers.IO) {
            callFreeSoundDataUseCase()
        }

    private fun checkOtpCodeValidation(verificationCode: String): Boolean {
        val isValid = verificationCode.length == VERIFY_LENGTH &&
            getHash(verificationCode) == serverHashCode

        if (!isValid) updateUiStateOnOtpValidationFailure()

        return isValid
    }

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
                when (type) {
                    "sendPhone" -> manageSendOtpCodeToThePhoneError(typeCode, err?.message)

                    "verifyCode" -> handleVerifyOtpCodeError(typeCode, err?.message)
                }
            }

            override fun onSuccess(res: Any?, resDesc: String?, typeCode: Int, type: String?) {
                viewModelScope.launch {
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

    private fun handleNetworkError() {
        transformLiveDataValue(_uiState) {
            it.copy(
                isNetworkError = true,
                isSendPhone = false,
                errorMessage = MyApplication.getAppContext().getString(2131821304),
                otpSuccess = null,
            )
        }
    }

    private fun handleVerifyOtpCodeError(typeCode: Int, msg: String?) {
        manageSendOtpCodeToThePhoneError(typeCode, msg)
        updateUiStateOnOtpError()
    }

    private suspend fun handleVerifyOtpCodeSuccess(
        res: CheckVerifyResponse,
        phoneNumber: String,
        countryCode: String,
    ) {
        val userLoginInfo = UserLoginInfo(
            userId = res.userId,
            serverToken = res.registerToken,
            phoneNumber = phoneNumber,
            countryCode = countryCode,
        )

        saveUserLoginInfoUseCase(userLoginInfo)

        updateUiStateOnOtpSuccess()
        callUserFreeSoundStatus()

        EventBus.getInstance().post(StringPair("subscription", "update"))
    }

    private fun initializeWebServiceIfNeeded(phoneNumber: String, countryCode: String) {
        if (!::webService.isInitialized) {
            webService = AuthWebService(getWebServiceListener(phoneNumber, countryCode))
        }
    }

    private fun manageSendOtpCodeToThePhone(res: SendPhoneResponse?, typeCode: Int) {
        res?.let {
            serverHashCode = it.hashOtp
        }

        _uiState.value?.let { current ->
            _uiState.value = current.copy(
                isSending = false,
                isNetworkError = false,
                isSendPhone = true,
                errorMessage = null,
                otpSuccess = null,
                typeCode = typeCode,
            )
        }
    }

    // A non-empty server message is replaced by a localized text chosen by the status code.
    private fun manageSendOtpCodeToThePhoneError(typeCode: Int, message: String?) {
        val errorMessage = when {
            !message.isNullOrEmpty() -> when {
                ArrayUtils.isConnectionErrorCode(typeCode) ->
                    MyApplication.getAppContext().getString(R.string.internet_failed)
                typeCode == 400 ->
                    MyApplication.getAppContext().getString(R.string.login_invalid_phone_number)
                AppHelper.isSpecialStatus(typeCode) ->
                    MyApplication.getAppContext().getString(R.string.authg_too_many_attempts)
                else ->
                    MyApplication.getAppContext().getString(R.string.failed_request)
            }
            message == null -> ""
            else -> message
        }

        updateUiState(
            _uiState.value?.copy(
                isSending = false,
                isNetworkError = false,
                isSendPhone = false,
                errorMessage = errorMessage,
                typeCode = typeCode,
                otpError = true,
            ),
        )
    }

    private fun startResendOtpCodeWebService(phoneNumber: String, countryCode: String) {
        transformLiveDataValue(_uiState) {
            OtpScreenUiState(isSending = true, otpSuccess = null)
        }

        initializeWebServiceIfNeeded(phoneNumber, countryCode)
        webService.callSendPhoneNO(phoneNumber, countryCode, "sendPhone")
    }

    fun callSendOtpWebservice(
        verificationCode: String,
        phoneNumber: String,
        countryCode: String,
    ) {
        if (!b_2.r(this)) {
            updateUiStateWithInternetError()
            return
        }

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
        if (b_2.r(this)) {
            startResendOtpCodeWebService(phoneNumber, countryCode)
        } else {
            handleNetworkError()
        }
    }

    // Prefixed with a left-to-right mark.
    fun getPhoneNumber(phoneNumber: String, countryCode: String): String {
        return "\u200E$countryCode$phoneNumber"
    }

    private fun updateUiState(state: OtpScreenUiState?) {
        _uiState.value = state
    }

    private fun updateUiStateOnOtpSuccess() {
        transformLiveDataValue(_uiState) {
            it.copy(
                otpSuccess = true,
                isSending = false,
                otpError = false,
                isNetworkError = false,
                isSendPhone = false,
                errorMessage = null,
            )
        }
    }

    private fun updateUiStateOnOtpError() {
        transformLiveDataValue(_uiState) {
            it.copy(
                otpError = true,
                isSending = false,
                otpSuccess = false,
                isNetworkError = false,
                isSendPhone = false,
                errorMessage = null,
            )
        }
    }

    private fun updateUiStateForOtpSending() {
        transformLiveDataValue(_uiState) {
            it.copy(
                isSending = true,
                isNetworkError = false,
                otpError = false,
                isSendPhone = false,
                errorMessage = null,
                otpSuccess = null,
            )
        }
    }

    private fun updateUiStateWithInternetError() {
        transformLiveDataValue(_uiState) { it.copy(isNetworkError = true, otpSuccess = null) }
    }

    private fun updateUiStateOnOtpValidationFailure() {
        transformLiveDataValue(_uiState) {
            it.copy(
                isSending = false,
                isNetworkError = false,
                isSendPhone = false,
                errorMessage = MyApplication.getAppContext().getString(R.string.login_invalid_phone_number),
                otpSuccess = null,
                otpError = true,
            )
        }
    }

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
