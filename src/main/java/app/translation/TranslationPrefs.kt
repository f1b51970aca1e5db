/*
 * Reads and writes translation and recitation selections in the app's default SharedPreferences
 * file, which is opened lazily on first use.
 */
package app.translation

import android.content.Context
import android.content.SharedPreferences
import app.config2.AppConfigRepository

class TranslationPrefs(val context: Context) {

    /**
     * packageName plus "_preferences" is the file name PreferenceManager uses for default
     * preferences, so these values are shared with it.
     */
    val lazyPrefs = lazy { context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE) }
    val lazyDefaults = lazy { AppConfigRepository.getInstance().getLanguageConfig() }
    val lazyEditor = lazy { prefs.edit() }

    val prefs: SharedPreferences
    get() = lazyPrefs.value

    /**
     * commit writes synchronously on the calling thread, and its success result is ignored.
     */
    fun setTartilCurrent(value: Int) {
        prefs.edit().putInt("tartilCurr", value).commit()
    }

    fun setTransCurrent(value: Int) {
        prefs.edit().putInt("transCurr", value).commit()
    }

    fun getTarjomeCurrent(): Int =
        prefs.getInt(
            "TarjomeZirnevisCurrent",
            AppConfigRepository.getInstance().getDefaultConfig().currentTranslate
        )

    fun setTarjomeCurrent(value: Int) {
        prefs.edit().putInt("TarjomeZirnevisCurrent", value).commit()
    }

}
