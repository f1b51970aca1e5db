package app.di

import app.di2.HiltBaseApplication
import app.font2.FontLoader
import app.lazy.LazyFactory
import com.prilavel.info.InfoLazySupplier
import com.prilavel.payment.login.useCases.DispatchingProvider
import com.prilavel.payment.pay.util.gift.DelegatingInvoker
import com.prilavel.payment.pay.util.gift.SwitchInvoker
import com.prilavel.setting.pref.AppPreferences

class DependencyHolder(private val dataSource: HiltBaseApplication) {
    private val settingsPref = LazyFactory.create(InfoLazySupplier(this, 1))
    private val contentRepository = LazyFactory.create(SwitchInvoker(this, 1))
    val giftHandler = LazyFactory.create(DelegatingInvoker(this, 2))
    val loginUseCase = LazyFactory.create(DispatchingProvider(this, 1))
    /**
     * ServiceProvider(0) supplies the language config, not an interpolator.
     */
    private val interpolator = LazyFactory.create(ServiceProvider(0))
    private val contentDao = LazyFactory.create(IndexedProvider(0))

    fun getContentRepository(): FontLoader {
        // The value is cast, so a supplier returning another type throws ClassCastException here.
        return contentRepository.getValue() as FontLoader
    }

    fun getSettingsPref(): AppPreferences {
        return settingsPref.getValue() as AppPreferences
    }

    /**
     * Each read goes through getSettingsPref(), so it reflects the current preference values.
     */
    val preferredY: Int
        get() = getSettingsPref().showMode
    val preferredM: Int
        get() = getSettingsPref().fontSize
}
