/*
 * Sends a suggested name to the repository and turns the reply into LiveData events for the
 * screen. suggestNewTelralor first checks the name and the network, then calls the repository on
 * the IO dispatcher and passes a successful result to onSuccess. onSuccess reads the raw body: a
 * payment activation model found by paymentUtil comes first, otherwise a "##"-prefixed body goes
 * to manageResponse. The activation model found there is kept so the payment error dialog's
 * confirm button can replay it later. repository and paymentUtil are lateinit and must be set
 * before a request is sent.
 */
package com.prilavel.telralor.group.suggestNewTelralor.suggestTelralor

import a8.TelralorRepository
import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import cb.PaymentUtil
import com.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.base.mvvm.BaseViewModel
import f7.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import s5.NetworkUtils
import va.ActivationModel

class SuggestNewTelralorViewModel(application: Application) : BaseViewModel<TelralorRepository>(application) {

    lateinit var repository: TelralorRepository
    lateinit var paymentUtil: PaymentUtil
    /**
     * Set on each successful reply, to the model from checkActivation or null, and read again by
     * manageConfirmButtonInPaymentError.
     */
    private var activationModel: ActivationModel? = null


    /**
     * Holds a string resource id, not text, so the view resolves the message itself.
     */
    var telralorNameError= MutableLiveData<Int>()
    val showError = MutableLiveData<String>()
    val showLoading = MutableLiveData<Boolean>()
    val showInternetError = MutableLiveData<Boolean>()
    val showPaymentError = MutableLiveData<String>()
    val closeFragment = MutableLiveData<Boolean>()

    /**
     * Runs on the IO coroutine, so every event here uses postValue. A non-200 code or a null body
     * posts nothing at all.
     */
    private fun onSuccess(code: Int, response: String?) {
        val contentMaxLength = 2
        val activationControlBody = "@@"
        val activationControlHeader = "##"
        if (code == 200 && response != null) {
            Log.d("TAG", "onSuccess: ")
            // An activation reply is checked before any "##" parsing. When it is found, the "%%"
            // prefix picks between running the activation and showing its message as a payment
            // error, and the rest of the method is skipped.
            activationModel = paymentUtil.checkActivation(response)//check activation
            if (activationModel != null) {
                if (activationModel!!.message.startsWith("%%")) {
                    paymentUtil.manageActivation(activationModel!!)
                } else {
                    showPaymentError.postValue(activationModel!!.message)
                }
                return
            }

            // A body shorter than the two-character header can't be checked, so it gets the
            // generic response error.
            if (response.length < contentMaxLength) {
                showError.postValue((getApplication() as MyApplication).resources.getString(R.string.error_respons))
            } else {
                val s = response.substring(0, contentMaxLength)
                if (s.startsWith(activationControlHeader)) {
                    if (s.startsWith(activationControlBody) && getUserHasInfo() == 2.toByte()) {
                        val activation =
                            response.split(activationControlBody).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                        if (activation[1].startsWith("%%")) {
                            val msg = activation[2]
                            if (!msg.startsWith("%%")) {
                                showError.postValue(msg)
                            }
                        } else {
                            manageResponse(activation[2])
                        }
                    } else if (s == activationControlHeader && getUserHasInfo() == 1.toByte()) {
                        manageResponse(response)
                    }
                } else {
                    showError.postValue((getApplication() as MyApplication).resources.getString(R.string.error_respons))
                }
            }
        }
    }

    /**
     * Takes the second "##"-separated field. For example, "##Done##" gives "Done", which is shown
     * and closes the fragment. "##%%ok##" gives "%%ok", so nothing is posted. A body with no
     * second field gets the generic response error.
     */
    private fun manageResponse(strContent: String) {
        val srtList: List<String> =
            strContent.split("##").dropLastWhile { it.isEmpty() }
        val responseValue = srtList.getOrNull(1)?.trim()
        if (responseValue == null) {
            showError.postValue((getApplication() as MyApplication).resources.getString(R.string.error_respons))
            return
        }
        if (!responseValue.startsWith("%%")) {
            showError.postValue(responseValue)
            closeFragment.postValue(true)
        }
    }

    /**
     * Example: "   " sets errorEmptyName, "abc" sets error_name_short and "abcd" passes.
     */
    private fun checkTelralorNameValidation(telralorName: String): Boolean {
        when {
            telralorName.isBlank() -> {
                // Uses setValue, so the caller must be on the main thread. suggestNewTelralor
                // calls this before it starts the coroutine.
                telralorNameError.value = R.string.errorEmptyName
                return false
            }
            telralorName.length < 4 -> {
                telralorNameError.value = R.string.error_name_short
                return false
            }
            else -> return true
        }
    }

    fun suggestNewTelralor(telralorName: String) {
        // An invalid name stops here with no loading state and no network check.
        if (!checkTelralorNameValidation(telralorName)) return
        if (NetworkUtils.isNetworkConnected(getApplication())) {
            showLoading.postValue(true)
            CoroutineScope(Dispatchers.IO).launch {
                val safeResponse = repository.suggestNewTelralor(telralorName)
                when (safeResponse) {
                    is ApiResult.ApiError -> showError.postValue(safeResponse.message)
                    is ApiResult.ApiResultSuccess -> {
                        onSuccess(safeResponse.code, safeResponse.data)
                    }
                }
                // Loading is cleared after both ApiError and success, once onSuccess has posted
                // its events.
                showLoading.postValue(false)
            }
        } else {
            showInternetError.postValue(true)
        }
    }

    fun manageConfirmButtonInPaymentError() {
        // The lateinit check stops an UninitializedPropertyAccessException when the button is
        // pressed before paymentUtil is set. The null check covers the case where no activation
        // reply has arrived.
        if (::paymentUtil.isInitialized && activationModel != null) {
            paymentUtil.manageActivation(activationModel!!)
        }
    }

    private fun getUserHasInfo(): Byte {
        return repository.getUserHasInfo()
    }
}
