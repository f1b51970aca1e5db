package session

import android.content.Context
import app.migration.UpdateUserTokenManager
import app.update3.UpdateDependencies
import com.prilavel.payment.login.useCases.LogoutProcess
import payment.PaymentWrapper
import payment.auth.PaymentAuthChecker

/**
 * The token step SessionMigrator runs at the end of the splash: fetches a replacement user token
 * through UpdateUserTokenManager, then calls back. activeDevices is the active-device holder the
 * graph hands in with it.
 */
class SettingsLoader(
    private val context: Context,
    val activeDevices: Any?,
    private val dependencies: UpdateDependencies,
    private val logoutProcess: LogoutProcess
) {
    fun update(callback: UpdateUserTokenManager.TokenUpdateCallback) {
        UpdateUserTokenManager(
            context,
            PaymentAuthChecker(PaymentWrapper(context)),
            dependencies,
            logoutProcess
        ).getNewUserToken(callback)
    }
}
