/*
 * Keeps the reading settings in one SharedPreferences file per app language, named
 * content_settings_ plus the language code, and caches the last read values in currentSettings.
 * Saves go through Storage, which writes synchronously with commit() and then reloads, so
 * currentSettings follows each save. There is one instance per process, built lazily around the
 * application context.
 */
package app.config2

import android.content.Context
import android.content.SharedPreferences
import com.prilavel.MyApplication
import com.prilavel.setting.pref.AppPreferences

/**
 * The reading settings (mode and the chosen recitation, translation and tafsir) kept per app
 * language, so switching the language brings back that language's choices.
 */
class ContentManager private constructor(val context: Context) {

    /**
     * Fetched on every access instead of being stored, so each read goes through
     * AppPreferences.getInstance.
     */
    val preferences: AppPreferences
        get() = AppPreferences.getInstance(context)

    val storage = Storage()

    /** The settings last loaded for the current app language. */
    var currentSettings: ReadingSettings = loadSettings()
        private set

    /** Reads the current language's saved settings; the global values fill in what was never saved. */
    fun loadSettings(): ReadingSettings {
        val global = preferences.preferences
        // A key missing from the language file falls back to the same key in the global
        // preferences, then to the literal default. For example, a language with no saved
        // transCurr, and no global one either, yields 205.
        val store = storage.prefsFor(preferences.appLanguage)
        val settings = ReadingSettings(
            store.getInt("Mod", global.getInt("Mod", 1)),
            store.getInt("tartilCurr", global.getInt("tartilCurr", 1)),
            store.getInt("commentCurr", global.getInt("commentCurr", 608)),
            store.getInt("transCurr", global.getInt("transCurr", 205)),
            store.getInt("guyaCurr", global.getInt("guyaCurr", 205)),
            store.getBoolean("StatusShowTranslate", global.getBoolean("StatusShowTranslate", true))
        )
        currentSettings = settings
        return settings
    }

    data class ReadingSettings(
        val mode: Int,
        val tartil: Int,
        val comment: Int,
        val translation: Int,
        val guya: Int,
        val showTranslate: Boolean
    )

    inner class Storage {
        fun prefsFor(language: String?): SharedPreferences =
            context.getSharedPreferences("content_settings_" + (language ?: ""), Context.MODE_PRIVATE)

        fun saveSettings(
            language: String?,
            tartil: Int,
            comment: Int,
            translation: Int,
            guya: Int,
            readingMode: Int,
            showTranslate: Boolean
        ) {
            prefsFor(language).edit()
                .putInt("tartilCurr", tartil)
                .putInt("commentCurr", comment)
                .putInt("transCurr", translation)
                .putInt("guyaCurr", guya)
                .putInt("Mod", readingMode)
                .putBoolean("StatusShowTranslate", showTranslate)
                .commit()
            // Reloads for the current app language, not for the language argument. Saving another
            // language's settings therefore leaves currentSettings unchanged.
            loadSettings()
        }

        fun saveMode(mode: Int, language: String?) {
            prefsFor(language).edit().putInt("Mod", mode).commit()
            loadSettings()
        }
    }

    companion object {
        @Volatile
        private var instance: ContentManager? = null

        @JvmStatic
        fun getInstance(context: Context): ContentManager =
            instance ?: synchronized(this) {
                // The volatile field lets the unlocked first read see a finished instance, and the
                // second check inside the lock stops two threads from both building one. After the
                // first call, the context passed in is ignored.
                instance ?: ContentManager(context.applicationContext ?: context).also { instance = it }
            }

        @JvmStatic
        fun getInstance(): ContentManager = getInstance(MyApplication.getAppContext()!!)
    }
}
