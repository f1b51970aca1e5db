package app.translation

import android.content.Context
import android.content.SharedPreferences
import app.config2.AppConfigRepository

class TranslationPrefs(val context: Context) {

    val lazyPrefs = lazy { context.createDefaultSharedPreference() }
    val lazyDefaults = lazy { AppConfigRepository.holder.getLanguageConfig() }
    val lazyEditor = lazy { prefs.edit() }

    val prefs: SharedPreferences
    get() = lazyPrefs.value

    fun setTartilCurrent(value: Int) {
        // commit() writes synchronously on the calling thread, unlike apply().
        prefs.edit().putInt("tartilCurr", value).commit()
    }

    fun setTransCurrent(value: Int) {
        prefs.edit().putInt("transCurr", value).commit()
    }

    /**
     * Falls back to the language config's default tarjome when this key has never been written.
     */
    fun getTarjomeCurrent(): Int =
        prefs.getInt(
            "TarjomeZirnevisCurrent",
            AppConfigRepository.holder.getLanguageConfig().getDefaultConfig().defaultTarjome
        )

    fun setTarjomeCurrent(value: Int) {
        prefs.edit().putInt("TarjomeZirnevisCurrent", value).commit()
    }

}
