/*
 * Background WorkManager job that refreshes news. It reports success only when the network is up
 * and refreshNewsIfDue returns true; every other outcome, including any exception, asks
 * WorkManager to retry.
 */
package com.prilavel.serviceAndWorker.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import news.sync.NewsFetcher
import app.config4.NetworkUtil

class GetNewsWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        try {
            val updater = NewsFetcher(context, false, null)

            // The && short-circuits, so no refresh is attempted while offline.
            return if (NetworkUtil.isNetworkAvailable(context) && updater.refreshNewsIfDue())
                Result.success()
            else Result.retry()
        } catch (e: Exception) {
            return Result.retry()
        }
    }
}
