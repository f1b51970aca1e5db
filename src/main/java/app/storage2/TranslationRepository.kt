package app.storage2

import android.content.Context
import app.config2.AppConfigRepository
import app.di2.HiltBaseApplication
import app.font2.FontLoader
import app.storage.ContentStore
import com.prilavel.setting.pref.AppPreferences

/**
 * Sources of the translation screen (app/di2 createQuranRepository): the settings, the language
 * config, the downloaded-content check and the text data (FontLoader: layoutSegments are the
 * verse ranges, glyphData the translation character codes of the sura or page laid out).
 */
class TranslationRepository(private val application: HiltBaseApplication) {

    private val preferences: AppPreferences by lazy { AppPreferences(application) }

    val appConfigRepository: AppConfigRepository
        get() = AppConfigRepository.getInstance()

    /** Whether a translation's files (data1.dat plus info) are on the device: hasDataFiles(id, 2). */
    val contentFileGate: ContentStore
        get() = ContentStore.getInstance(application)

    fun getTextData(): FontLoader = FontLoader.getInstance(application)

    fun getSettings(): AppPreferences = preferences

    fun getSettingPreferences(): AppPreferences = preferences

    fun getContext(): Context = application

    fun getApplication(): HiltBaseApplication = application
}
