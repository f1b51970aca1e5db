/*
 * Calls the initial app config endpoint through ApiCaller and, on success, saves parts of the
 * config into AppPreferences and reconfigures Sentry. The whole model is saved as JSON, and the
 * poll interval and internet constraint flag go under their own keys. Sentry settings are applied
 * only when their version changes or their enabled flag disagrees with Sentry's current state. The
 * ApiResult is returned unchanged, whether success or error.
 */
package app.config.startup

import com.prilavel.home.data.model.InitialAppConfigModel
import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import app.network.ApiCaller
import app.network.ApiResult

class StoreConfigCoroutine(private val useCase: CallInitialAppConfigUseCase) {
    suspend operator fun invoke(): ApiResult<InitialAppConfigModel?> {
        val result = ApiCaller.callApi { useCase.repository.getInitialAppConfigModel() }
        if (result is ApiResult.Success) {
            val config = result.data
            val pref = useCase.preference
            // Gson writes a null config as the string "null", so a success with no data still
            // overwrites the stored config.
            pref.preferences.edit().putString(
                "initialAppConfig",
                pref.gson.toJson(config),
            ).apply()
            // A null config or a null pollInterval stores 360.
            val pollInterval = config?.pollInterval ?: 360
            androidx.work.impl.a_2.f(pref.preferences, "pollInterval", pollInterval)
            // When the internet flag is null, the previously stored value is left as it is.
            config?.workManagerConstraints?.internet?.let { workManagerInternetConstraintStatus ->
                android.support.v4.media.BooleanPreferenceAndText.putBoolean(
                    pref.preferences,
                    "key_work_manager_internet_constraint_status",
                    workManagerInternetConstraintStatus
                )
            }
            config?.sentry?.let { sentryConfig ->
                val savedVersion = pref.preferences.getInt("sentry_config_version", -1)
                val isVersionChanged = savedVersion != sentryConfig.version
                val shouldEnableSentry = sentryConfig.enabled && !Sentry.isEnabled()
                val isDisable = !sentryConfig.enabled && Sentry.isEnabled()
                // Sentry is applied again only on a new version, or when enabled disagrees with
                // Sentry.isEnabled().
                if (isVersionChanged || shouldEnableSentry || isDisable) {
                    val dsn = sentryConfig.dsn
                    // Enabled with a null or blank dsn takes the else branch and closes Sentry.
                    if (sentryConfig.enabled && dsn != null && !dsn.isBlank()) {
                        val logger = AndroidLogger()
                        SentryAndroid.init(useCase.context, logger) { options ->
                            options.dsn = dsn
                            options.sampleRate = sentryConfig.sampleRate
                            options.isSendDefaultPii = sentryConfig.sendDefaultPii
                            options.isEnableActivityLifecycleBreadcrumbs = sentryConfig.breadcrumbs
                            options.isEnableUserInteractionBreadcrumbs = sentryConfig.userInteraction
                        }
                    } else {
                        Sentry.close()
                    }
                    val version = sentryConfig.version
                    // Saved even when Sentry was closed, so a later disabled config with the same
                    // version does nothing once Sentry is off.
                    pref.preferences.edit().putInt("sentry_config_version", version).apply()
                }
            }
        }
        return result
    }
}
