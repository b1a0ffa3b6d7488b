package com.valravel.ebai.task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The keep-alive timer: ticks every period while the process runs, and is woken through
 * AlarmScheduleService and JobScheduleService when the system has stopped its handler. Ticks that
 * come less than ignoreInterval after the last one are dropped.
 */
public class TimerScheduleClient {
    private static final int JOB_ID = 0x5EB1;
    /** The shortest period the system accepts for a repeating job. */
    private static final long MIN_JOB_PERIOD = 15 * 60 * 1000L;

    public interface TimerScheduleCallback {
        void doSchedule();
    }

    private static TimerScheduleClient sInstance;

    private final Context mContext;
    private final TimerScheduleCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mPeriod;
    private long mIgnoreInterval;
    private long mLastTick;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            doSchedule();
            if (mRunning) {
                mHandler.postDelayed(this, mPeriod);
            }
        }
    };

    private TimerScheduleClient(Context context, TimerScheduleCallback callback) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mCallback = callback;
    }

    public static synchronized TimerScheduleClient getInstance(Context context, TimerScheduleCallback callback) {
        if (sInstance == null) {
            sInstance = new TimerScheduleClient(context, callback);
        }
        return sInstance;
    }

    /** The timer if one was made, for the services that the system wakes. */
    public static synchronized TimerScheduleClient getInstanceInner() {
        return sInstance;
    }

    public synchronized void start(long delay, long period, long alarmPeriod, long ignoreInterval) {
        stop();
        mPeriod = Math.max(period, 1L);
        mIgnoreInterval = ignoreInterval;
        mLastTick = 0L;
        mRunning = true;
        mHandler.postDelayed(mTick, delay);
        if (alarmPeriod > 0) {
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + delay + alarmPeriod, alarmPeriod, alarmIntent());
            }
            JobScheduler jobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                jobScheduler.schedule(new JobInfo.Builder(JOB_ID, new ComponentName(mContext, JobScheduleService.class))
                        .setPeriodic(Math.max(alarmPeriod, MIN_JOB_PERIOD))
                        .build());
            }
        }
    }

    public synchronized void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        mHandler.removeCallbacks(mTick);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(alarmIntent());
        }
        JobScheduler jobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.cancel(JOB_ID);
        }
    }

    /** One tick: runs the callback unless the timer is stopped or the last tick was too recent. */
    public synchronized void doSchedule() {
        long now = SystemClock.elapsedRealtime();
        if (!mRunning || (mLastTick != 0L && now - mLastTick < mIgnoreInterval)) {
            return;
        }
        mLastTick = now;
        if (mCallback != null) {
            mCallback.doSchedule();
        }
    }

    private PendingIntent alarmIntent() {
        Intent intent = new Intent(mContext, AlarmScheduleService.class);
        return PendingIntent.getService(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
