/*
 * Fetches a new user token from the server for a payment-authenticated user, stores it, and calls
 * the callback when the work ends. getNewUserToken returns early in three cases: the user is not
 * authenticated, the token was already updated, or the device is offline. Otherwise it calls the
 * API on the IO dispatcher. On success it saves the token, registers any pass and equation values,
 * and posts a subscription update. A server error 500 is retried while retryCount lasts, and after
 * that the user is logged out through LogoutCallbackAdapter.
 */
package app.migration

import android.content.Context
import app.config4.DeviceIdProvider
import app.config4.NetworkUtil
import app.event.bus.EventBus
import app.model3.StringPair
import app.network.ApiCaller
import app.network.ApiResult
import app.registration.RegistrationLoader
import com.prilavel.update.data.remote.AuthenticationApi
import helper.AppHelper
import app.update3.UpdateDependencies
import com.prilavel.payment.login.useCases.LogoutProcess
import com.prilavel.update.data.models.NewUserTokenResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payment.auth.PaymentAuthChecker

class UpdateUserTokenManager(
    private val context: Context,
    private val session: PaymentAuthChecker,
    private val dataSource: UpdateDependencies,
    private val logoutProcess: LogoutProcess
) {
    /**
     * Shared by every call on this instance and never reset. Starting at 3, three consecutive 500
     * responses are retried, and the fourth triggers logout.
     */
    private var retryCount: Int = 3

    fun getNewUserToken(callback: TokenUpdateCallback) {
        // An is_userToken_update flag set to true means the update already happened, so the
        // callback finishes at once.
        if (!session.isPaymentAuthenticated() || dataSource.otpLazy.value.preferences.getBoolean(
                "is_userToken_update",
                false
            )
        ) {
            callback.onFinished()
            return
        }

        if (!NetworkUtil.isOnline(context)) {
            callback.onFinished()
            return
        }

        // A new scope is created for each call, so the callback runs on an IO thread rather than
        // the caller's thread.
        val coroutineScope = CoroutineScope(Dispatchers.IO)

        coroutineScope.launch {
            when (val result = ApiCaller.callApi<NewUserTokenResponse?> {
                AppHelper.retrofitClientFor("general_retrofit_client")
                    .create(AuthenticationApi::class.java)
                    .getNewUserToken()
            }) {
                is ApiResult.Success<NewUserTokenResponse?> -> {
                    val response = result.data
                    // With a null body or a missing token the callback is called in the else branch.
                    if (response != null && response.newRToken != null) {
                        // The token is present here, as checked above.
                        val newToken = response.newRToken!!
                        dataSource.otpLazy.value.token = newToken
                        dataSource.otpLazy.value.setUserTokenUpdated(true)

                        // Registration runs only when both equation and pass are present.
                        // isRegistered decides whether to update the existing record or create a
                        // new one.
                        if (response.equation != null && response.pass != null) {
                            val equation = response.equation!!
                            val pass = response.pass!!
                            // The non-null assertion throws if no device id is available.
                            val currentDeviceId = DeviceIdProvider()
                                .getDeviceId(context)!!

                            val registerDatabase =
                                dataSource.loginLazy.value

                            if (registerDatabase.isRegistered(pass, equation)) {
                                registerDatabase.updateRegistration(
                                    currentDeviceId,
                                    pass,
                                    equation
                                )
                            } else {
                                registerDatabase.register(
                                    currentDeviceId,
                                    pass,
                                    equation
                                )
                            }

                            RegistrationLoader(context).loadRegistration()
                        }

                        callback.onFinished()
                    } else {
                        callback.onFinished()
                    }
                    // Runs after the callback in both branches, including a null body or a missing
                    // token. It resets the last profile update time to 0 and posts a subscription
                    // update event.
                    dataSource.otpLazy.value.setLastProfileUpdateTime(0)
                    EventBus.getInstance().register(StringPair("subscription", "update"))
                }

                is ApiResult.Error -> {
                    // Only status 500 is retried. Any other error code finishes the callback
                    // immediately.
                    if (result.code == 500) {
                        if (retryCount-- > 0) {
                            // The retry repeats the authentication and network checks and launches
                            // another coroutine.
                            getNewUserToken(callback)
                        } else {
                            val adapter = LogoutCallbackAdapter(callback)
                            logoutProcess.setListeners(adapter)
                            logoutProcess.logoutUser()
                        }
                    } else {
                        callback.onFinished()
                    }
                }

            }
        }
    }

    interface TokenUpdateCallback {
        fun onFinished()
    }
}
