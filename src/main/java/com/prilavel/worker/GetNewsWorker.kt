/*
 * Background WorkManager job that fetches news once per run. The run succeeds only when a network
 * is available and fetchNews returns true. Otherwise, or on any exception, it asks WorkManager to
 * retry later.
 */
package com.prilavel.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import network.NetworkChecker
import news.NewsFetcher

@HiltWorker
class GetNewsWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted workerParams: WorkerParameters,
) : Worker(context, workerParams) {
    override fun doWork(): Result {

        return try {

            val newsFetcher = NewsFetcher(
                context,
                false,
                null
            )
            // The && short-circuits, so without a network no fetch is attempted.
            if (NetworkChecker.isNetworkAvailable(context) && newsFetcher.fetchNews())
                Result.success()
            else
                Result.retry()
        } catch (ex: Exception) {
            Result.retry()
        }
    }
}
