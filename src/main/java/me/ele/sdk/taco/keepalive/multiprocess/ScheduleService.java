/*
 * A JobScheduler job that starts TacoService each time it runs, unless the activity manager
 * already lists it as running. schedule replaces any pending job 1024 with one for this component,
 * persisted across reboots and with no network requirement. Above API 23 it is a single job due
 * after 30 seconds; otherwise it repeats. onStartJob returns false, so each run ends as soon as
 * the check and the start request return.
 */
package me.ele.sdk.taco.keepalive.multiprocess;

import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import java.util.List;

import me.ele.mt.taco.util.Logger;
import me.ele.sdk.taco.service.TacoService;

@RequiresApi(21)
public class ScheduleService extends JobService {
    private static final String TAG = "ScheduleService";

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger.info(TAG + "ScheduleService StartJob");
        if (!isTacoServiceRunning(this)) {
            Intent intent = new Intent(this, TacoService.class);
            startService(intent);
        }
        return false;
    }

    private static boolean isTacoServiceRunning(Context context) {
        String serviceName = TacoService.class.getName();
        return isServiceRunning(context, serviceName);
    }

    private static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager sm = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (sm == null) {
            // With no activity manager the service is treated as running, so no start is
            // attempted.
            return true;
        }

        if (TextUtils.isEmpty(serviceName)) {
            // An empty name is treated as not running; the activity manager check above runs
            // before this one.
            return false;
        }
        // On newer platforms this list holds only the caller's own services. Matching TacoService
        // by class name works on that list as well.
        List<ActivityManager.RunningServiceInfo> runningServices = sm.getRunningServices(Integer.MAX_VALUE);
        boolean isRunning = false;
        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
            if (serviceName.equals(runningServiceInfo.service.getClassName())) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule a job stopped early.
        return false;
    }

    @RequiresApi(21)
    public static void schedule(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }

        // Cancels only job id 1024 before scheduling.
        scheduler.cancel(1024);
        JobInfo.Builder builder = new JobInfo.Builder(1024, new ComponentName(context.getPackageName(), ScheduleService.class.getName()));
        // True from API 24. Equal minimum latency and override deadline make the job run once at
        // about 30 * 1000 ms, with linear backoff of 30 * 1000 ms on retry.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            builder.setMinimumLatency(30 * 1000);
            builder.setOverrideDeadline(30 * 1000);
            builder.setMinimumLatency(30 * 1000);
            builder.setBackoffCriteria(30 * 1000, JobInfo.BACKOFF_POLICY_LINEAR);
        } else {
            // API 21 to 23 get a periodic job with an interval of 2 * 1000 ms instead.
            builder.setPeriodic(2 * 1000);
        }

        builder.setPersisted(true);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
        // schedule returns a positive result on success, so zero or below is logged as a failure.
        if (scheduler.schedule(builder.build()) <= 0) {
            Logger.error(TAG + "schedule error\uff01");
        }
    }
}
