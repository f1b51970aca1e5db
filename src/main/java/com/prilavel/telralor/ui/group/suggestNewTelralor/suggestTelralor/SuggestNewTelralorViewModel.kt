/*
 * Submits a user-suggested name to the group repository and reports each outcome to the screen
 * through LiveData events. suggestNewTelralor runs its checks in a fixed order: payment login,
 * then the name rules, then network availability. The first check that fails emits its own event
 * and stops. When all pass, the request runs in an IO coroutine through ApiCaller, and the result
 * goes either to the error event or to manageResponse. The payment-error confirm action reuses
 * activationModel when it is set.
 */
package com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor

import com.prilavel.hablolmatin.R

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.config4.NetworkUtil
import app.network.ApiCaller
import app.network.ApiResult

import com.prilavel.core.ConsumableValue
import com.prilavel.telralor.data.model.suggestionNewTelralor.SuggestionNewTelralorResponse
import com.prilavel.payment.main.data.model.ActivationModel
import com.prilavel.payment.pay.util.PaymentUtil

import telralor.data.GroupTelralorRepository
import telralor.data.SuggestTelralorRequest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import payment.auth.PaymentAuthChecker

class SuggestNewTelralorViewModel(
    val myApplication: Application,
    private val repository: GroupTelralorRepository,
    private val paymentUtil: PaymentUtil,
    private val userLoginUseCase: PaymentAuthChecker
) : AndroidViewModel(myApplication) {

    /**
     * Only manageConfirmButtonInPaymentError reads this, and while it is null that method does
     * nothing.
     */
    private var activationModel: ActivationModel? = null

    /**
     * Holds a string resource id for the reason the name was rejected, not the text itself.
     */
    private val _telralorNameError = MutableLiveData<Int>()
    val telralorNameError: LiveData<Int> get() = _telralorNameError
    private val _showError = MutableLiveData<ConsumableValue<String>>()
    val showError: LiveData<ConsumableValue<String>> get() = _showError
    private val _showSuccess = MutableLiveData<ConsumableValue<String>>()
    val showSuccess: LiveData<ConsumableValue<String>> get() = _showSuccess
    private val _showLoading = MutableLiveData<Boolean>()
    val showLoading: LiveData<Boolean> get() = _showLoading
    private val _showInternetError = MutableLiveData<ConsumableValue<Boolean>>()
    val showInternetError: LiveData<ConsumableValue<Boolean>> get() = _showInternetError
    private val _showPaymentError = MutableLiveData<ConsumableValue<String>>()
    val showPaymentError: LiveData<ConsumableValue<String>> get() = _showPaymentError
    private val _closeFragment = MutableLiveData<Boolean>()
    val closeFragment: LiveData<Boolean> get() = _closeFragment
    private val _showLoginDialog = MutableLiveData<ConsumableValue<Boolean>>()
    val showLoginDialog: LiveData<ConsumableValue<Boolean>> get() = _showLoginDialog

    fun manageConfirmButtonInPaymentError() {
        activationModel?.let {
            paymentUtil.doAction(it)
        }
    }

    /**
     * When the user is not logged in, the dialog event is set with value rather than postValue, so
     * this method must be called on the main thread.
     */
    fun suggestNewTelralor(telralorName: String) {
        if (isUserLogin()) {
            if (checkTelralorNameValidation(telralorName)) {
                if (NetworkUtil.isNetworkAvailable(myApplication)) {
                    // Loading is posted true before the coroutine starts and posted false after
                    // the when handles either result.
                    _showLoading.postValue(true)
                    // Code in this block runs on the IO dispatcher, which is why every update
                    // inside uses postValue instead of value.
                    CoroutineScope(Dispatchers.IO).launch {
                        val request = SuggestTelralorRequest(repository = repository, telralorName = telralorName)
                        when (val result = ApiCaller.callApi(request)) {
                            is ApiResult.Error -> {
                                _showError.postValue(ConsumableValue(result.errorMessage))
                            }
                            is ApiResult.Success -> {
                                manageResponse(result.data!!)
                            }
                        }
                        _showLoading.postValue(false)
                    }
                } else {
                    _showInternetError.postValue(ConsumableValue(true))
                }
            }
        } else {
            _showLoginDialog.value = ConsumableValue(true)
        }
    }

    /**
     * A success message and a close request go out only when the response carries a non-null
     * message. With a null message the screen stays open, and the only change is that loading
     * turns off.
     */
    private fun manageResponse(suggestNewTelralorResponse: SuggestionNewTelralorResponse) {
        suggestNewTelralorResponse.message?.let {
            _showSuccess.postValue(ConsumableValue(it))
            _closeFragment.postValue(true)
        }
    }

    /**
     * Examples: "" or "   " gives the write-name error, "abc" gives the length error, and "abcd"
     * passes. Whitespace counts toward length, so " ab " also passes.
     */
    private fun checkTelralorNameValidation(telralorName: String): Boolean {
        if (telralorName.isBlank()) {
            _telralorNameError.value = R.string.group_telralor_write_name
            return false
        } else if (telralorName.length<4) {
            _telralorNameError.value = R.string.group_telralor_name_length_error
            return false
        }
        return true
    }

    private fun isUserLogin(): Boolean {
        return userLoginUseCase.isPaymentAuthenticated()
    }
}
