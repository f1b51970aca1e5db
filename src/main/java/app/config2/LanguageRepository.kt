/*
 * Looks up the row for the language set in AppPreferences in the content database's languages
 * table, and converts it with AppHelper.toPlaybackModel. One shared instance is built lazily
 * through LanguageHolder, using the same check-twice lock pattern as AppConfigRepository.
 */
package app.config2

import app.config.db.LanguagesDao
import app.language.LanguageModel
import helper.AppHelper
import com.prilavel.MyApplication
import com.prilavel.core.database.room.ContentDatabase
import com.prilavel.setting.pref.AppPreferences

class LanguageRepository {

    val languageDao: LanguagesDao
    val preferences: AppPreferences

    constructor() {
        languageDao = ContentDatabase.getDatabase(MyApplication.getAppContext()).languageDao()
        preferences = AppPreferences.getInstance(MyApplication.getAppContext())
    }

    companion object {
        @Volatile
        @get:JvmName("getInstanceOrNull")
        @set:JvmName("setInstanceOrNull")
        var instance: LanguageRepository? = null

        val holder = LanguageHolder()

        /** The shared repository, built on first use (same as holder.instance). */
        @JvmStatic
        fun getInstance(): LanguageRepository = holder.instance
    }

    class LanguageHolder {
        /**
         * Read without the lock, then checked again inside synchronized(this), so concurrent first
         * callers build one repository. The Volatile field makes the stored value visible to all
         * threads.
         */
        val instance: LanguageRepository
            get() = LanguageRepository.instance ?: synchronized(this) {
                LanguageRepository.instance ?: LanguageRepository().also { LanguageRepository.instance = it }
            }
    }

    fun getLanguage(): LanguageModel {
        val currentLanguage = preferences.appLanguage
        val entity = languageDao.getLanguageByName(currentLanguage)
        return AppHelper.toPlaybackModel(entity)
    }
}
