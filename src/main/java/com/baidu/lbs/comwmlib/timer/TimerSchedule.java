package com.baidu.lbs.comwmlib.timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A repeating task that keeps running while the device sleeps: a main-thread timer ticks every
 * period, and an alarm broadcast under the given action ticks every alarm period to wake it. Ticks
 * that come sooner than the ignore interval after the last one are skipped.
 */
public class TimerSchedule {

    public interface TimerScheduleCallback {
        void doSchedule();
    }

    private final Context mContext;
    private final String mAction;
    private final TimerScheduleCallback mCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mPeriod;
    private long mIgnoreInterval;
    private long mLastTick;
    private boolean mRunning;
    private PendingIntent mAlarmIntent;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            tick();
            if (mRunning) {
                mHandler.postDelayed(this, mPeriod);
            }
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tick();
        }
    };

    public TimerSchedule(Context context, String action, TimerScheduleCallback callback) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mAction = action;
        mCallback = callback;
    }

    public synchronized void start(long delay, long period, long alarmPeriod, long ignoreInterval) {
        stop();
        mPeriod = Math.max(period, 1L);
        mIgnoreInterval = ignoreInterval;
        mLastTick = 0L;
        mRunning = true;
        mHandler.postDelayed(mTick, delay);
        mContext.registerReceiver(mReceiver, new IntentFilter(mAction));
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null && alarmPeriod > 0) {
            Intent intent = new Intent(mAction).setPackage(mContext.getPackageName());
            mAlarmIntent = PendingIntent.getBroadcast(mContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + delay + alarmPeriod, alarmPeriod, mAlarmIntent);
        }
    }

    public synchronized void stop() {
        if (!mRunning) {
            return;
        }
        mRunning = false;
        mHandler.removeCallbacks(mTick);
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException ignored) {
            // not registered
        }
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null && mAlarmIntent != null) {
            alarmManager.cancel(mAlarmIntent);
        }
        mAlarmIntent = null;
    }

    public boolean isRunning() {
        return mRunning;
    }

    final void tick() {
        long now = SystemClock.elapsedRealtime();
        if (!mRunning || (mLastTick != 0L && now - mLastTick < mIgnoreInterval)) {
            return;
        }
        mLastTick = now;
        if (mCallback != null) {
            mCallback.doSchedule();
        }
    }
}
