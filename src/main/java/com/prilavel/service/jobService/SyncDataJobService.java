/*
 * Job entry point that, on start, stores the result of e8.a_2.a().c(...) in disposable. When both
 * g3.a_2.a(this) and the b_2 check return true, it reports the job as still running. Otherwise it
 * disposes that result, runs a c_2 set up with this service and 60, and reports the job as
 * finished.
 */
package com.prilavel.service.jobService;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import mc.a_2;

import s7.b_2;

import v7.c_2;

import xf.e_2;

@RequiresApi(api = Build.VERSION_CODES.N)
public class SyncDataJobService extends JobService {

    public static final int SYNC_ID = 0;
    public e_2 disposable;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        b_2 networkUtils = new b_2(this, false, null);
        disposable = e8.a_2.a().c(new a_2(this, jobParameters));
        if (g3.a_2.a(this) && networkUtils.a()) {
            // Returning true tells the system the job keeps working after this method returns.
            return true;
        } else {
            if (disposable != null) uf.b_2.dispose(disposable);
            c_2 retryJob = new c_2();
            retryJob.b = this;
            retryJob.a = 60;
            retryJob.a();
        }
        // Returning false tells the system the job is already complete.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {

        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        // Returning false asks the system not to reschedule the stopped job; returning true asks
        // it to.
        if (jobScheduler != null && androidx.appcompat.app.e_2.c(jobScheduler) != null)
            return false;
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // If its process is killed after being started as a plain service, the system does not
        // restart it.
        return START_NOT_STICKY;
    }
}
