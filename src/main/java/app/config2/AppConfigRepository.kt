/*
 * Stores each app language's reader choices as rows in a Room table, and reads or updates the row
 * for the language set in AppPreferences. On first use, the constructor opens the application
 * database and takes the defaults DAO from the content database. If the config table is empty, it
 * copies every defaults row into it. Many setters are aliases that end in setFontSize,
 * setFontColor or setFontId, which write the tafsir, translate and tartil columns.
 */
package app.config2

import androidx.room.Room
import app.config.db.AppConfigDao
import app.config.db.AppConfigDefaultsDao
import app.config3.AppConfigDefaultsEntity
import app.config3.AppConfigEntity
import app.model2.AppConfigModel
import app.config4.FontConfig
import com.prilavel.MyApplication
import com.prilavel.core.database.room.ApplicationDatabase
import com.prilavel.core.database.room.ContentDatabase
import com.prilavel.setting.pref.AppPreferences
import org.acra.ACRA

class AppConfigRepository {

    val appConfigDao: AppConfigDao
    val defaultsDao: AppConfigDefaultsDao
    val preferences: AppPreferences

    constructor() {
        val appContext = MyApplication.getAppContext()
        // Builds the shared application database on first use
        val database = synchronized(ApplicationDatabase.Companion) {
            // Returns the stored INSTANCE if one is set, otherwise builds and stores it.
            // allowMainThreadQueries matters because the seeding queries below run on whatever
            // thread first asks for the repository.
            ApplicationDatabase.INSTANCE ?: synchronized(ApplicationDatabase.Companion) {
                Room.databaseBuilder(
                    appContext.applicationContext,
                    ApplicationDatabase::class.java,
                    "application_database"
                ).allowMainThreadQueries().build().also { ApplicationDatabase.INSTANCE = it }
            }
        }
        appConfigDao = database.appConfigDao()
        defaultsDao = ContentDatabase.getDatabase(MyApplication.getAppContext()).appConfigDefaultsDao()
        preferences = AppPreferences.getInstance(MyApplication.getAppContext())

        try {
            // Seeding runs only when the table has zero rows. Three defaults rows become three
            // config rows with the same ids. A table holding any row is left as it is, even if
            // some languages have no row.
            if (appConfigDao.countConfigs() == 0) {
                val defaults = defaultsDao.getAllDefaults()
                val entities = defaults.map {
                    // The arguments are positional, so their order must follow AppConfigEntity's
                    // constructor; here languageNameFK comes seventh.
                    AppConfigEntity(
                        it.id,
                        it.currentTafsir,
                        it.currentTafsirAudio,
                        it.currentTranslate,
                        it.currentTartil,
                        it.currentTranslateAudio,
                        it.languageNameFK,
                        it.currentSubtitleTranslate,
                        it.showSubtitleTranslate
                    )
                }
                appConfigDao.insertConfigs(ArrayList(entities))
            }
        } catch (e: Exception) {
            // A failure in counting, reading or inserting is reported through ACRA and swallowed,
            // so construction still completes and the table may stay unseeded.
            ACRA.getErrorReporter().handleSilentException(e)
        }
    }

    companion object {
        /**
         * Volatile makes a value stored under the holder's lock visible to threads that read it
         * without the lock. The JvmName renames stop its Java accessors from clashing with the
         * static getInstance().
         */
        @Volatile
        @get:JvmName("getInstanceOrNull")
        @set:JvmName("setInstanceOrNull")
        var instance: AppConfigRepository? = null

        val holder = AppConfigHolder()

        /** The shared repository, built on first use (same as holder.instance). */
        @JvmStatic
        fun getInstance(): AppConfigRepository = holder.instance
    }

    class AppConfigHolder {
        val instance: AppConfigRepository
            /**
             * Renamed so this getter does not clash with getInstance() below. The value is read
             * once without the lock and again inside it, so concurrent first callers through this
             * holder build only one repository.
             */
            @JvmName("instanceValue")
            get() = AppConfigRepository.instance ?: synchronized(this) {
                AppConfigRepository.instance ?: AppConfigRepository().also { AppConfigRepository.instance = it }
            }

        fun getInstance(): AppConfigRepository = instance
    }

    /**
     * Reads appLanguage on every call, so a language change takes effect without rebuilding. The
     * subtitle flag becomes true only when the stored value equals 1.
     */
    fun getLanguageConfig(): AppConfigModel {
        val currentLanguage = preferences.appLanguage
        val entity = appConfigDao.getConfigByLanguage(currentLanguage)
        return AppConfigModel(
            entity.languageNameFK,
            entity.currentTafsir,
            entity.currentTafsirAudio,
            entity.currentTranslate,
            entity.currentTartil,
            entity.currentTranslateAudio,
            entity.currentSubtitleTranslate,
            entity.showSubtitleTranslate == 1
        )
    }

    /**
     * Comes from the content database, so none of the setters here change what this returns.
     */
    fun getDefaultConfig(): AppConfigDefaultsEntity {
        val currentLanguage = preferences.appLanguage
        return defaultsDao.getDefaultsByLanguage(currentLanguage)
    }

    /**
     * Writes into the tafsir column; setCurrentTafsir and saveSelectedTafsir both end here.
     */
    fun setFontSize(size: Int) {
        val currentLanguage = preferences.appLanguage
        appConfigDao.updateTafsir(size, currentLanguage)
    }

    /**
     * Writes into the translate column; setCurrentTarjome, setCurrentTranslate and
     * saveSelectedTranslate all end here.
     */
    fun setFontColor(color: Int) {
        val currentLanguage = preferences.appLanguage
        appConfigDao.updateTranslate(color, currentLanguage)
    }

    fun setFontId(font: Int) {
        val currentLanguage = preferences.appLanguage
        appConfigDao.updateTartil(font, currentLanguage)
    }

    /** The current language's settings, as a property (same as getLanguageConfig()). */
    val languageConfig: AppConfigModel
        @JvmName("languageConfigValue")
        get() = getLanguageConfig()

    /** Same as getLanguageConfig(). */
    fun getConfig(): AppConfigModel = getLanguageConfig()

    /** The current language's reciter (AppConfig.CurrentTartil). */
    fun setGharId(id: Int) = setFontId(id)

    /** The current language's spoken translation (AppConfig.CurrentTranslateAudio). */
    fun setTranslationId(id: Int) {
        appConfigDao.updateTranslateAudio(id, preferences.appLanguage)
    }

    /** Same as setCurrentTarjome (the translation chosen from a home shortcut). */
    fun saveSelectedTranslate(id: Int) = setCurrentTarjome(id)

    /** Same as setCurrentTafsir (the tafsir chosen from a home shortcut). */
    fun saveSelectedTafsir(id: Int) = setCurrentTafsir(id)

    /** The current language's translation (AppConfig.CurrentTranslate). */
    fun setCurrentTarjome(id: Int) = setFontColor(id)

    /**
     * Applies the current language's choices to the reader again (FontConfig: recitation,
     * translation, spoken translation), as at start-up in TaskHolder.
     */
    fun setLanguage() {
        // Makes one query, then copies three of the model's values into FontConfig. Later row
        // changes reach FontConfig only on another call.
        val config = getLanguageConfig()
        FontConfig.marginTop = config.currentTartil
        FontConfig.marginLeft = config.currentTarjome
        FontConfig.marginRight = config.currentTarjomeGooya
    }

    /** Same as setCurrentTarjome. */
    fun setCurrentTranslate(id: Int) = setCurrentTarjome(id)

    /** The current language's tafsir (AppConfig.CurrentTafsir). */
    fun setCurrentTafsir(id: Int) = setFontSize(id)

    fun setChecked(checked: Boolean) {
        val currentLanguage = preferences.appLanguage
        // Stores 1 or 0, the encoding that getLanguageConfig turns back into a boolean by
        // comparing with 1.
        appConfigDao.updateShowSubtitle(if (checked) 1 else 0, currentLanguage)
    }
}
