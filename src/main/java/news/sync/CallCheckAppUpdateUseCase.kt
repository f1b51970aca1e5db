package news.sync

import android.content.Context
import app.support.AppUtils
import com.prilavel.setting.pref.AppPreferences
import io.sentry.internal.debugmeta.AppUpdateRepository

/**
 * The background update check that runs with each news poll: the newest release the server
 * offers is kept as the pending update (AppPreferences.pendingUpdate), which the home screen and
 * the splash read; failures (offline) leave the stored one as it is.
 */
class CallCheckAppUpdateUseCase(
    private val repository: AppUpdateRepository,
    private val appUtils: AppUtils
) {
    suspend operator fun invoke(context: Context) {
        try {
            val response = repository.fetchUpcomingRelease()
            val release = response.body()
            if (response.isSuccessful && release != null) {
                AppPreferences.getInstance(context).setPendingUpdate(release)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
