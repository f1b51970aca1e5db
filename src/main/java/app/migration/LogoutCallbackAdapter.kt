/*
 * Maps both logout outcomes, success and failure, to the same onFinished call on the wrapped token
 * update callback, and ignores the message.
 */
package app.migration

import com.prilavel.payment.login.useCases.LogoutProcess

class LogoutCallbackAdapter(private val callback: UpdateUserTokenManager.TokenUpdateCallback) :
    LogoutProcess.LogoutProcessListeners {
    override fun onLogoutFailed(message: String) {
        callback.onFinished()
    }

    override fun onLogoutSuccess(message: String) {
        callback.onFinished()
    }
}
