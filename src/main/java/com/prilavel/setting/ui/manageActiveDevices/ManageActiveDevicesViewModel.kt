/*
 * Backs a screen that lists the account's active devices and lets the user remove one, retry a
 * failed request or log out. Requests go out through Retrofit with RxJava, tagged with a request
 * code ("getDevice" or "removeDevice") and handed an ApiCallback built on
 * deviceWebService.storage. The WebServiceCallback methods onSuccess and onError branch on that
 * code to handlers that rewrite _uiState. webServiceRequestType and selectedDevice remember the
 * last request so retry can repeat it. The device limit comes from stored subscription info and is
 * fetched in the background when it is missing.
 */
package com.prilavel.setting.ui.manageActiveDevices

import activedevices.state.ActiveDevicesDialogType
import activedevices.state.ActiveDevicesDialogType.ERROR_TYPE
import activedevices.state.ActiveDevicesDialogType.REMOVE_DEVICE_TYPE
import activedevices.state.ActiveDevicesDialogType.RETRY_TYPE
import activedevices.state.ActiveDevicesDialogType.SUCCESS_TYPE
import activedevices.state.ManageActiveDevicesScreenUiState
import activedevices.state.MessageModel
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.event.bus.EventBus
import com.google.gson.JsonObject
import io.reactivex.rxjava3.schedulers.Schedulers
import app.scheduler.AndroidSchedulers
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.core.ConsumableValue
import com.prilavel.core.network.APIError
import com.prilavel.core.network.retrofit.APIInterface
import com.prilavel.payment.consumeproduct.data.model.SubscriptionInfo
import com.prilavel.payment.consumeproduct.data.repositories.SubscriptionInfoRepositoryImpl
import com.prilavel.payment.login.useCases.LogoutProcess
import com.prilavel.setting.model.DeviceModelResponse
import com.prilavel.setting.model.RemoveDeviceResponse
import com.prilavel.setting.pref.AppPreferences
import app.config4.FontConfig
import app.model3.StringPair
import io.sentry.config.ScreenHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.network.ApiResult
import app.storage3.StorageHolder
import helper.AppHelper
import callback.ApiCallback
import callback.WebServiceCallback

class ManageActiveDevicesViewModel(application: Application, val logoutProcess: LogoutProcess) :
    AndroidViewModel(application), WebServiceCallback {

    /**
     * Read lazily; only its subscriptionInfo is used, as the source of the device limit.
     */
    private val preferences by lazy { AppPreferences.getInstance(application) }
    /**
     * Set at the start of getAllActiveDevice and removeDevice, and again by the error handlers
     * from the request code; retry reads it, so calling retry before any of these throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var webServiceRequestType: String
    private val deviceWebService = StorageHolder(this)
    /**
     * Assigned only in removeDevice; handleRemoveDevice and retry read it, so they rely on
     * removeDevice having run first.
     */
    private lateinit var selectedDevice: DeviceModelResponse
    /**
     * Single source of screen state, exposed read-only through getUiState; every change goes
     * through update with a copy or a fresh state.
     */
    private val _uiState =
        MutableStateFlow(
            ManageActiveDevicesScreenUiState()
        )

    /**
     * remove extra word (##) and return DEVICE MODEL
     */
    private fun getDeviceModel(deviceModelResponse: DeviceModelResponse): String {
        // Splits on "##" and drops trailing empty pieces, so the value must leave at least two
        // pieces; e.g. "acme##X1" gives ["acme", "X1"].
        val array =
            deviceModelResponse.deviceModel.split("##".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
        // Joins the first two pieces and capitalises only the first character: "acme" + "X1"
        // becomes "AcmeX1".
        return (array[0] + array[1]).replaceFirstChar { it.titlecase() }
    }

    /**
     * Returns the stored limit, or 0 when none is stored; outside debug mode a non-positive limit
     * also starts an asynchronous refetch, and the result reaches _uiState later rather than being
     * returned.
     */
    private fun getMaximumDevices(): Int {
        val maximumDevice = preferences.subscriptionInfo?.active?.maxDevice ?: 0
        if (FontConfig.isDebugMode.not() && maximumDevice <= 0) {
            viewModelScope.launch {
                val response = SubscriptionInfoRepositoryImpl().fetchSubscriptionsInfo()
                if (response is ApiResult.Success) {
                    val subscriptionInfo = response.data as SubscriptionInfo?
                    val fetchedMaximumDevice = subscriptionInfo?.active?.maxDevice ?: 0
                    _uiState.update {
                        // Only the limit and the values derived from it change; the list, loading
                        // flag and dialog are kept. The flag stays unknown until the list is in.
                        val deviceCount = it.listOfActiveDevices.orEmpty().size
                        // Example: a fetched limit of 3 with 2 listed devices gives 1 remaining
                        // and, if the flag was already set, false; with 3 devices it gives 0
                        // remaining and true.
                        it.copy(
                            maximumReachableDevice = fetchedMaximumDevice,
                            isUserReachedToTheMaximumDevice = it.isUserReachedToTheMaximumDevice?.let { fetchedMaximumDevice > 0 && deviceCount >= fetchedMaximumDevice },
                            numberOfAccountThatCanActiveOnOtherDevices = if (deviceCount < fetchedMaximumDevice) fetchedMaximumDevice - deviceCount else 0
                        )
                    }
                }
            }
            return 0
        }
        return maximumDevice
    }

    /**
     * Opens a retry dialog with an empty message and keeps the failed request code so retry
     * repeats that call.
     */
    private fun handleGeneralError(requestType: String?) {
        _uiState.update {
            it.copy(
                dialogMessage = ConsumableValue(MessageModel("", RETRY_TYPE)),
                isUserUnauthorized = false
            )
        }
        requestType?.let { webServiceRequestType = it }
    }

    fun handleGetDevice(response: Any?) {
        try {
            // A response that is not a list leaves the state unchanged.
            val listOfDevice = response as? MutableList<DeviceModelResponse> ?: return
            _uiState.update {
                // A non-positive result from getMaximumDevices falls back to the limit already
                // held in state. Example: limit 5 with 5 devices gives reached = true and 0
                // remaining; with 2 devices, false and 3.
                val maximumDevice = getMaximumDevices().takeIf { max -> max > 0 } ?: it.maximumReachableDevice
                it.copy(
                    isLoading = false,
                    listOfActiveDevices = listOfDevice,
                    isUserReachedToTheMaximumDevice = maximumDevice > 0 && listOfDevice.size >= maximumDevice,
                    numberOfAccountThatCanActiveOnOtherDevices = if (listOfDevice.size < maximumDevice) maximumDevice - listOfDevice.size else 0
                )
            }
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
    }

    /**
     * A null or empty message only reloads the list. With a message, status "done" shows a success
     * dialog and any other status shows an error dialog.
     */
    fun handleRemoveDevice(response: Any?) {
        val removeDeviceResponse =
            response as? RemoveDeviceResponse ?: return

        val messageModelString = removeDeviceResponse.message
        val messageModelToShow = if (messageModelString.isNullOrEmpty()) null else messageModelString

        if (messageModelToShow != null) {
            if (removeDeviceResponse.status == STATUS_DONE) {
                updateDialogMessage(message = messageModelToShow, dialogType = SUCCESS_TYPE)

                // When the removed device is this one (me), the list is not reloaded.
                if (!selectedDevice.me)
                    getAllActiveDevice()
            } else {
                updateDialogMessage(message = messageModelToShow, dialogType = ERROR_TYPE)
            }
        } else {
            getAllActiveDevice()
        }
    }

    /**
     * Same as handleGeneralError, but the retry dialog shows the server's message, or an empty
     * string when it is null.
     */
    private fun handleServerError(requestCode: String?, serverMessage: String?) {
        _uiState.update {
            it.copy(
                dialogMessage = ConsumableValue(MessageModel(message = serverMessage ?: "", RETRY_TYPE)),
                isUserUnauthorized = false
            )
        }
        requestCode?.let { webServiceRequestType = it }
    }

    /**
     * Only sets the flag; the loading flag was already cleared by onError, and the dialog is left
     * as it was.
     */
    private fun handleUnauthorizedUser() {
        _uiState.update { it.copy(isUserUnauthorized = true) }
    }

    /**
     * Also ends loading, since it is used for results that finish a request.
     */
    private fun updateDialogMessage(message: String, dialogType: ActiveDevicesDialogType) {
        _uiState.update {
            it.copy(
                isLoading = false,
                dialogMessage = ConsumableValue(
                    MessageModel(
                        message = message,
                        type = dialogType
                    )
                )
            )
        }
    }

    private fun updateUiForError() {
        _uiState.update { it.copy(isLoading = false) }
    }

    /**
     * Clears the dialog so nothing stays pending for the screen.
     */
    fun cancelDialog() {
        _uiState.update { it.copy(dialogMessage = null) }
    }

    /**
     * Only builds the confirmation text, with wording chosen by whether the device is this one;
     * removal itself happens in removeDevice.
     */
    fun checkSelectedDeviceToRemove(selectedDevice: DeviceModelResponse) {
        val messageResource =
            if (selectedDevice.me) R.string.dialog_text_remove_my_device else R.string.dialog_text_remove_other_device
        _uiState.update {
            it.copy(
                dialogMessage = ConsumableValue(
                    MessageModel(
                        message = MyApplication.getAppContext()
                            .getString(messageResource, getDeviceModel(selectedDevice)),
                        type = REMOVE_DEVICE_TYPE
                    )
                )
            )
        }
    }

    fun closeWebView() {
        // Posts a StringPair with "finisWebView" in both fields on the shared EventBus; nothing
        // else changes here.
        EventBus.getInstance().post(StringPair("finisWebView", "finisWebView"))
    }

    /**
     * Records the request type before checking the network, so retry repeats this call even when
     * the device is offline.
     */
    fun getAllActiveDevice() = viewModelScope.launch {
        webServiceRequestType = "getDevice"
        if (ScreenHelper.isNetworkAvailable(this@ManageActiveDevicesViewModel)) {
            AppHelper.retrofitClientFor("old_retrofit_client")
                .create(APIInterface::class.java).callGetDevices(JsonObject())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiCallback(deviceWebService.storage, "getDevice"))
            // Replaces the whole state rather than copying it, so the old list, the dialog and the
            // unauthorized flag are cleared while loading. The network is checked again for the
            // flag.
            _uiState.update {
                val hasInternet = ScreenHelper.isNetworkAvailable(this@ManageActiveDevicesViewModel)
                ManageActiveDevicesScreenUiState(
                    maximumReachableDevice = getMaximumDevices(),
                    isLoading = true,
                    hasInternetConnection = hasInternet
                )
            }
        } else {
            // Offline, the state is reset with no list and hasInternetConnection = false.
            _uiState.update {
                ManageActiveDevicesScreenUiState(
                    isLoading = false,
                    hasInternetConnection = false
                )
            }
        }
    }

    fun getUiState(): StateFlow<ManageActiveDevicesScreenUiState> = _uiState

    fun logout() {
        // A new listener is registered on every call, before logoutUser starts. On success,
        // updateDialogMessage also ends loading; on failure, only the dialog is set.
        logoutProcess.setListeners(object : LogoutProcess.LogoutProcessListeners {
            override fun onLogoutSuccess(message: String) {
                updateDialogMessage(message = message, dialogType = SUCCESS_TYPE)
            }

            override fun onLogoutFailed(message: String) {
                _uiState.update {
                    it.copy(
                        dialogMessage = ConsumableValue(MessageModel(message, ERROR_TYPE))
                    )
                }
            }

        })
        logoutProcess.logoutUser()
    }

    /**
     * Loading is always cleared first. A non-empty error message wins over the status code, so a
     * 401 that comes with a message shows the retry dialog instead of marking the user
     * unauthorized.
     */
    override fun onError(error: APIError?, rawResponse: String?, errorCode: Int, requestCode: String?) {
        // handle error general or server in this part of code
        updateUiForError()
        if (!error?.message.isNullOrEmpty())
            handleServerError(requestCode = requestCode, serverMessage = error?.message)
        else if (errorCode == 401)
            handleUnauthorizedUser()
        else
            handleGeneralError(requestType = requestCode)
    }

    override fun onSuccess(response: Any?, rawResponse: String?, responseCode: Int, requestCode: String?) {
        // Dispatches on the request code inside viewModelScope; any unknown code only ends
        // loading.
        viewModelScope.launch {
            when (requestCode) {
                "getDevice" -> {
                    handleGetDevice(response)
                }

                "removeDevice" -> {
                    handleRemoveDevice(response)
                }

                else -> {
                    _uiState.update {
                        it.copy(isLoading = false)
                    }
                }
            }
        }
    }

    /**
     * Stores the device before the network check, so retry and handleRemoveDevice see it even when
     * the device is offline.
     */
    fun removeDevice(selectedDevice: DeviceModelResponse) = viewModelScope.launch {
        this@ManageActiveDevicesViewModel.selectedDevice = selectedDevice
        webServiceRequestType = "removeDevice"
        if (ScreenHelper.isNetworkAvailable(this@ManageActiveDevicesViewModel)) {
            AppHelper.retrofitClientFor("old_retrofit_client")
                .create(APIInterface::class.java).callRemoveDevice(selectedDevice.deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiCallback(deviceWebService.storage, "removeDevice"))
            _uiState.update {
                val hasNetworkPermission = ScreenHelper.isNetworkAvailable(this@ManageActiveDevicesViewModel)
                // Copies the state, so the list stays visible, and clears the dialog so the
                // confirmation closes while the removal runs.
                it.copy(isLoading = true, hasInternetConnection = hasNetworkPermission, dialogMessage = null)
            }
        } else {
            _uiState.update { it.copy(isLoading = false, hasInternetConnection = false) }
        }
    }

    fun retry() {
        // Repeats the last recorded request; any other value does nothing.
        when (webServiceRequestType) {
            "getDevice" -> getAllActiveDevice()
            "removeDevice" -> {
                removeDevice(selectedDevice)
            }
        }
    }

    companion object {
        /**
         * Compared with RemoveDeviceResponse.status to tell a successful removal from a failed
         * one.
         */
        private const val STATUS_DONE = "done"
    }
}
