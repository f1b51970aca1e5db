package di

import com.prilavel.MyApplication
import com.prilavel.setting.pref.AppPreferences

/**
 * Provider of the app's settings store for lazy holders (sorting.LazyPair): every index gives
 * the AppPreferences of the application context.
 */
class ServiceFactory(private val index: Int) : Function0<Any> {
    override fun invoke(): Any = AppPreferences.getInstance(MyApplication.getAppContext())
}
