/*
 * Supplies the phone number shown on the active-device screen, read from AppPreferences on every
 * access.
 */
package com.prilavel.setting.ui.activeDeviceGuide

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.prilavel.setting.pref.AppPreferences

class ActiveDeviceGuideViewModel(application: Application) : AndroidViewModel(application) {
    private val preferences: AppPreferences = AppPreferences.getInstance(application)

    /**
     * For example, country code "20" and mobile "1001234567" give the mark followed by
     * "201001234567", with no separator.
     */
    val userPhoneNumber: String
        get() = buildString {
            // left-to-right mark
            append("\u200e")
            append(preferences.getCountryCode())
            append(preferences.getMobile())
        }
}
