/*
 * Schedules a single GetNewsWorker run through WorkManager after a delay, in minutes, that is kept
 * in AppPreferences. Callers set context, and optionally nextSyncTime, before calling
 * scheduleSync. A nextSyncTime other than -1 is saved first and then read back as the delay.
 */
package app.sync

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.prilavel.serviceAndWorker.worker.GetNewsWorker
import com.prilavel.setting.pref.AppPreferences
import java.util.concurrent.TimeUnit

class NewsSyncScheduler {

    var context: Context? = null
    /**
     * -1 means no new delay, so the saved value is used, or 10 minutes if none was ever saved.
     */
    var nextSyncTime: Int = -1

    fun scheduleSync() {

        if (nextSyncTime != -1) {
            AppPreferences.getInstance(context).apply {
                saveInt("next_time_for_sync", nextSyncTime)
            }
        }

        // On retry, the wait grows linearly from a 60-minute base.
        val updateWork = OneTimeWorkRequest.Builder(GetNewsWorker::class.java)
            .setInitialDelay(
                AppPreferences.getInstance(context).getInt(
                    "next_time_for_sync",
                    10
                ).toLong(),
                TimeUnit.MINUTES
            )
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                60,
                TimeUnit.MINUTES
            )


        val pref = AppPreferences.getInstance(context)
        updateWork.apply {
            val constraints = Constraints.Builder()
            // Requires a connected network unless this preference is false. It defaults to true.
            if (pref.preferences.getBoolean("key_work_manager_internet_constraint_status", true))
                constraints.setRequiredNetworkType(NetworkType.CONNECTED)
            setConstraints(constraints.build())

        }

        val syncWork = updateWork.build()


        // REPLACE cancels any pending SYNC_DATA_WORK, so repeated calls leave only the latest
        // request queued.
        WorkManager.getInstance(context!!)
            .beginUniqueWork("SYNC_DATA_WORK", ExistingWorkPolicy.REPLACE, syncWork)
            .enqueue()

    }
}
