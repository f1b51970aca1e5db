/*
 * Holds app-wide objects built on first access from the application component, with the preference
 * and tafsir repositories as delegated lazy properties.
 */
package app.di4

import app.config2.AppConfigRepository
import app.di2.HiltBaseApplication
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragmentSupplier
import com.prilavel.setting.pref.AppPreferences
import tafsir.TafsirRepository

class ComponentProvider(val component: HiltBaseApplication) {

    val settingsPrefs: AppPreferences by lazy { AppPreferences(component) }

    val tafsirContent: TafsirRepository by lazy {
        TafsirRepository(
            component
        )
    }

    /**
     * A plain Lazy rather than a delegate: callers read .value, which runs the cast supplier once.
     */
    @Suppress("UNCHECKED_CAST")
    val tafsirState = lazy(DrawTafsirFragmentSupplier(1) as () -> AppConfigRepository)
}
