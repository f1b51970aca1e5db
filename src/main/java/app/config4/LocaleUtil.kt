package app.config4

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.prilavel.setting.pref.AppPreferences
import java.util.Locale

/**
 * The app language (preference app_language, "fa" by default) applied to contexts and resources.
 */
object LocaleUtil {

    /** A context whose resources use [language]; also sets the default locale. */
    @JvmStatic
    fun applyLocale(context: Context, language: String?): Context {
        val locale = Locale(if (language.isNullOrEmpty()) "fa" else language)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        config.setLayoutDirection(locale)
        return context.createConfigurationContext(config)
    }

    /** Stores [language] as the app language and applies it. */
    @JvmStatic
    fun setAppLocale(context: Context?, language: String) {
        if (context == null) return
        AppPreferences.getInstance(context).preferences.edit().putString("app_language", language).apply()
        applyLocale(context, language)
    }

    @JvmStatic
    fun getLocalizedContext(context: Context): Context =
        applyLocale(context, AppPreferences.getInstance(context).appLanguage)

    @JvmStatic
    fun getLocalizedResources(context: Context): Resources = getLocalizedContext(context).resources

    /** Same as applyLocale. */
    @JvmStatic
    fun wrapContext(context: Context, language: String?): Context = applyLocale(context, language)
}
