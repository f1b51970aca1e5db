/*
 * Stores a logged-in user's id, token, phone number and country code in app preferences, then
 * flags the token as updated, running every write on the IO dispatcher.
 */
package com.prilavel.payment.login.useCases

import android.content.Context
import com.prilavel.setting.pref.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveUserLoginInfoUseCase(context: Context) {

    private val preferences = AppPreferences.getInstance(context)

    private fun saveUserId(userId: String): Boolean = preferences.setUserToken(userId)

    private fun saveUserToken(sessionId: String) = preferences.setToken(sessionId)

    private fun savePhoneNumber(phone: String) = preferences.setMobile(phone)

    /**
     * Writes straight to the underlying shared preferences under "countryCode"; commit blocks
     * until written and returns whether it succeeded.
     */
    private fun saveCountryCode(code: String): Boolean {
        val editor = preferences.preferences.edit()
        editor.putString("countryCode", code)
        return editor.commit()
    }

    private fun setUserTokenUpdated() {
        preferences.setTokenUpdated(true)
    }

    suspend operator fun invoke(
        parameters: UserLoginInfo,
    ) {

        // Setter results are ignored, so one failed write does not stop the later ones.
        withContext(Dispatchers.IO) {

            saveUserId(parameters.id)

            saveUserToken(parameters.token)

            savePhoneNumber(parameters.phoneNumber)

            saveCountryCode(parameters.countryCode)

            setUserTokenUpdated()
        }
    }
}
