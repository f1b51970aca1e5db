package app.config.startup

import com.prilavel.home.data.model.InitialAppConfigModel
import app.home.InitialAppConfigContinuation
import io.sentry.android.core.h_2
import io.sentry.android.core.p0_2
import io.sentry.x3_2
import app.network.ApiCaller
import app.network.ApiResult

class StoreConfigCoroutine(private val useCase: CallInitialAppConfigUseCase) {
    suspend operator fun invoke(): ApiResult<InitialAppConfigModel> {
        // Settings are stored only on Success, and the result is returned unchanged either way.
        val result = ApiCaller.callApi(InitialAppConfigContinuation())
        if (result is ApiResult.Success) {
            val config = result.data
            val pref = useCase.preference
            pref.preferences.edit().putString(
                "initialAppConfig",
                pref.gson.toJson(config),
            ).apply()
            // A null config stores the default interval of 360.
            val pollInterval = config?.pollInterval ?: 360
            androidx.work.impl.a_2.f(pref.preferences, "pollInterval", pollInterval)
            // When the internet constraint is absent, the value saved before is kept.
            config?.workManagerConstraints?.internet?.let { workManagerInternetConstraintStatus ->
                android.support.v4.media.d_2.h(
                    pref.preferences,
                    "key_work_manager_internet_constraint_status",
                    workManagerInternetConstraintStatus
                )
            }
            config?.sentry?.let { sentryConfig ->
                val savedVersion = pref.preferences.getInt("sentry_config_version", -1)
                val isVersionChanged = savedVersion != sentryConfig.version
                val shouldEnableSentry = sentryConfig.enabled && !x3_2.f()
                val isDisable = !sentryConfig.enabled && x3_2.f()
                // Sentry is applied again only on a new version, or when enabled disagrees with
                // x3_2.f().
                if (isVersionChanged || shouldEnableSentry || isDisable) {
                    val dsn = sentryConfig.dsn
                    // Enabled with a null or blank dsn takes the same branch as disabled.
                    if (sentryConfig.enabled && dsn != null && !dsn.isBlank()) {
                        val configureSentry = androidx.constraintlayout.core.state.a_2(sentryConfig, 29)
                        val options = h_2()
                        p0_2.b(useCase.context, options, configureSentry)
                    } else {
                        x3_2.a()
                    }
                    val version = sentryConfig.version
                    // The version is saved after either branch.
                    pref.preferences.edit().putInt("sentry_config_version", version).apply()
                }
            }
        }
        return result
    }
}
