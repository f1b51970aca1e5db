/*
 * Holds app-wide dependencies as lazy values built on first read and reused. Preferences come from
 * AppPreferences.getInstance; the other values come from provider objects and are cast to their
 * expected types, and the getters below read them.
 */
package app.di

import app.config2.AppConfigRepository
import app.di2.HiltBaseApplication
import app.storage.ContentStore
import app.font2.FontLoader
import com.prilavel.payment.login.useCases.DispatchingProvider
import com.prilavel.payment.pay.util.gift.DelegatingInvoker
import com.prilavel.payment.pay.util.gift.SwitchInvoker
import com.prilavel.setting.pref.AppPreferences

class DependencyHolder(@JvmField val dataSource: HiltBaseApplication) {
    private val settingsPrefValue = lazy { AppPreferences.getInstance(dataSource) }
    private val contentRepository = lazy(SwitchInvoker(this, 1))
    val giftHandler = lazy(DelegatingInvoker(this, 2))
    val loginUseCase = lazy(DispatchingProvider(this, 1))
    /**
     * ServiceProvider(0) supplies the language config repository, not an interpolator.
     */
    @Suppress("UNCHECKED_CAST")
    val interpolator = lazy(ServiceProvider(0)) as Lazy<AppConfigRepository>
    @Suppress("UNCHECKED_CAST")
    val contentStore = lazy(IndexedProvider(0)) as Lazy<ContentStore>

    fun getContentRepository(): FontLoader {
        // The cast is checked only here, so a provider returning something other than a FontLoader
        // fails on the first call with ClassCastException.
        return contentRepository.value as FontLoader
    }

    fun getSettingsPref(): AppPreferences {
        return settingsPrefValue.value as AppPreferences
    }

    /**
     * The same preferences as getSettingsPref(), for Kotlin callers reading a property.
     */
    val settingsPref: AppPreferences
        /**
         * The JVM name is changed because this getter would otherwise be named getSettingsPref and
         * clash with the function above.
         */
        @JvmName("settingsPrefProperty")
        get() = getSettingsPref()

    val preferredY: Int
        get() = getSettingsPref().showMode
    val preferredM: Int
        get() = getSettingsPref().fontSize
}
