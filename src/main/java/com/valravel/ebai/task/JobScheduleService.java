/*
 * onStartJob runs TimerScheduleClient.doSchedule, when an inner instance exists. Returning false
 * marks the job done at once, and false from onStopJob asks for no retry.
 */
package com.valravel.ebai.task;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobScheduleService extends JobService {
    public JobScheduleService() {
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        TimerScheduleClient timerScheduleClient = TimerScheduleClient.getInstanceInner();
        if (timerScheduleClient != null) {
            timerScheduleClient.doSchedule();
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
