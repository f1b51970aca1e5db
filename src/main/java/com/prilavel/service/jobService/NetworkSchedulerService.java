/*
 * Each job the system starts runs NewsFetcher's refreshNewsIfDue, then reports the job finished.
 */
package com.prilavel.service.jobService;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import news.sync.NewsFetcher;

public class NetworkSchedulerService extends JobService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public boolean onStartJob(JobParameters params) {
        new NewsFetcher(this, false, null).refreshNewsIfDue();
        // Returning false tells JobScheduler the job is complete as soon as refreshNewsIfDue
        // returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
