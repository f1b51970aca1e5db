/*
 * Logs the user out by asking the server to remove the current device, then clearing local login
 * data. logoutUser builds the request with an RxJava chain on the IO scheduler, observed on the
 * main thread. It subscribes an ApiCallback tagged REMOVE_DEVICE, which is given the storage of
 * this class's lazy StorageHolder. Results come back through onSuccess and onError, which report
 * to the one optional listener. setListeners must run before the reply arrives, or the outcome is
 * dropped.
 */
package com.prilavel.payment.login.useCases

import android.content.Context
import helper.AppHelper
import callback.ApiCallback
import callback.WebServiceCallback
import com.prilavel.core.network.APIError
import com.prilavel.core.network.retrofit.APIInterface
import com.prilavel.setting.model.RemoveDeviceResponse
import java.net.HttpURLConnection
import app.storage.ContentStore
import app.storage3.StorageHolder
import com.prilavel.hablolmatin.R
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class LogoutProcess(private val context: Context) : WebServiceCallback {


    fun logoutUser() {
        // Sends the remove-device request; the result comes back to this class as the callback
        AppHelper.retrofitClientFor("old_retrofit_client").create(
            APIInterface::class.java)
            .callRemoveCurrentDevice()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiCallback(webService.storage, REMOVE_DEVICE))}

    /**
     * Created lazily on the first logoutUser call; it wraps this object, and its storage is handed
     * to each ApiCallback.
     */
    private val webService by lazy { StorageHolder(this) }

    /**
     * Reached only after a "done" reply: it empties the token and mobile, drops subscription info,
     * zeros the profile update time and resets registration.
     */
    private fun removeUserAuthFromLocalDevice() {
        val contentStore = ContentStore.getInstance(context)
        val preferences = contentStore.preferences
        preferences.setToken("")
        preferences.setMobile("")
        preferences.subscriptionInfo = null
        preferences.setLastProfileUpdateTime(0)
        preferences.setTokenUpdated(true)
        contentStore.resetRegistration()
    }

    override fun onError(e: APIError?, endpoint: String?, statusCode: Int, requestName: String?) {
        // On 401 the server's own error text is forwarded, or nothing is reported when e is null;
        // any other status gets a fixed string.
        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            e?.let { listeners?.onLogoutFailed(it.message) }
        } else {
            listeners?.onLogoutFailed(context.getString(R.string.logout_process_on_logout_failed))
        }
    }

    override fun onSuccess(result: Any?, endpoint: String?, statusCode: Int, requestName: String?) {
        if (requestName == REMOVE_DEVICE) {
            val removeDeviceResponse = result as RemoveDeviceResponse
            // A null or empty message with a status other than done ends handling here, with neither listener call made.
            val status = removeDeviceResponse.status
            // The match is case-sensitive, so "Done" takes the failure branch.
            if (status == "done") {
                removeUserAuthFromLocalDevice()
                listeners?.onLogoutSuccess(removeDeviceResponse.message ?: "")
            } else if (removeDeviceResponse.message != null
                && !removeDeviceResponse.message.equals("", ignoreCase = false)
            ) {
                listeners?.onLogoutFailed(removeDeviceResponse.message)
            }
        }
    }

    /**
     * Holds one listener; each setListeners call replaces it.
     */
    private var listeners: LogoutProcessListeners? = null

    interface LogoutProcessListeners {
        fun onLogoutSuccess(message: String)
        fun onLogoutFailed(message: String)
    }

    companion object {
        private const val REMOVE_DEVICE = "removeDevice"
    }

    fun setListeners(listener: LogoutProcessListeners) {
        listeners = listener
    }
}
