/*
 * Holds the state behind the language bottom sheet. It reads the stored app language and lists the
 * languages from LanguageRepository. Applying a choice stores it, sets the locale, empties two
 * ticket lists, clears three singleton instances and then starts TaskHolder, in that order.
 */
package com.prilavel.setting.ui.bottomsheet.setLanguagesBottomSheet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.gson.Gson
import com.prilavel.MyApplication
import com.prilavel.setting.pref.AppPreferences
import app.config4.LocaleUtil
import app.config2.AppConfigRepository
import app.config2.LanguageRepository
import app.language.LanguageModel
import helper.AppHelper
import app.storage.ContentStore
import app.util.TaskHolder

class SetLanguageBottomSheetViewModel(application: Application) :
    AndroidViewModel(application) {

    fun getSelectedLanguage(): String {
        return AppPreferences
            .getInstance(MyApplication.getAppContext())
            .getAppLanguage()
    }

    fun getLanguages(): List<LanguageModel> {
        // Each language DAO row is converted through AppHelper.toPlaybackModel, giving one model
        // per row and an empty list when there are no rows.
        return LanguageRepository.getInstance().languageDao.getAllLanguages().map {
            AppHelper.toPlaybackModel(it)
        }
    }

    fun changeLanguage(languageValue: String) {
        val appPreferences = AppPreferences.getInstance(MyApplication.getAppContext())
        val languageEditor = appPreferences.preferences.edit()
        languageEditor.putString("app_language", languageValue)
        languageEditor.apply()
        LocaleUtil.setAppLocale(MyApplication.getAppContext(), languageValue)

        // Gson writes an empty list as the JSON text [], so ticket_subject and ticket_type are
        // overwritten with empty arrays rather than removed.
        val ticketSubjects = ArrayList<String>()
        val subjectEditor = appPreferences.preferences.edit()
        subjectEditor.putString("ticket_subject", Gson().toJson(ticketSubjects))
        subjectEditor.apply()

        val ticketTypes = ArrayList<String>()
        val typeEditor = appPreferences.preferences.edit()
        typeEditor.putString("ticket_type", Gson().toJson(ticketTypes))
        typeEditor.apply()

        // These instances are cleared only after the new language and locale are in place, and
        // TaskHolder is started after that.
        AppConfigRepository.instance = null
        LanguageRepository.instance = null
        ContentStore.instance = null

        TaskHolder(MyApplication.getAppContext(), 3).initialize()
    }
}
