package app.config.startup

import android.content.Context
import com.prilavel.setting.pref.AppPreferences
import app.home.HomeRepository

/**
 * Holds the context and preferences that the config coroutines use.
 */
class CallInitialAppConfigUseCase(
    val context: Context,
    val repository: HomeRepository,
    val preference: AppPreferences,
) {
    /** Fetches api/app-config/initial and stores what it configures (StoreConfigCoroutine). */
    suspend operator fun invoke() = StoreConfigCoroutine(this)()
}
