package io.sentry

import android.content.Context
import androidx.core.content.edit
import app.config2.LanguageRepository
import app.location.dao.LocationDao
import com.prilavel.core.database.room.ContentDatabase
import com.prilavel.setting.pref.AppPreferences

/**
 * The personal-info repository: the provinces and counties of the content
 * database, the current language, and the user's details kept in preferences ("userName",
 * "stateIndex", "cityIndex", "has_profile_info", "mobile").
 */
class PersonalInfoRepository(private val context: Context) {

    fun languageRepository(): LanguageRepository = LanguageRepository.holder.instance

    fun locationDao(): LocationDao = ContentDatabase.getDatabase(context).cityDao()

    fun preferences(): AppPreferences = AppPreferences.getInstance(context)

    fun getPhoneNumber(): String = preferences().mobile

    fun saveStateAndCity(cityIndex: Int, stateIndex: Int, userName: String) {
        preferences().preferences.edit {
            putInt("cityIndex", cityIndex)
            putInt("stateIndex", stateIndex)
            putString("userName", userName)
        }
    }

    fun setHasProfileInfo(hasProfileInfo: Boolean) {
        preferences().preferences.edit { putBoolean("has_profile_info", hasProfileInfo) }
    }
}
