package com.baidu.lbs.comwmlib.timer;

import android.content.Context;

/**
 * The app's one keep-alive timer, a TimerSchedule under its own broadcast action.
 */
public class TimerScheduleClient {

    private static final String ACTION = "com.baidu.lbs.comwmlib.timer.KEEP_ALIVE";
    private static TimerScheduleClient sInstance;

    private final TimerSchedule mSchedule;

    private TimerScheduleClient(Context context, final TimerScheduleClient$TimerScheduleCallback callback) {
        mSchedule = new TimerSchedule(context, ACTION, new TimerSchedule.TimerScheduleCallback() {
            @Override
            public void doSchedule() {
                callback.doSchedule();
            }
        });
    }

    public static synchronized TimerScheduleClient getInstance(Context context, TimerScheduleClient$TimerScheduleCallback callback) {
        if (sInstance == null) {
            sInstance = new TimerScheduleClient(context, callback);
        }
        return sInstance;
    }

    public void start(long delay, long period, long alarmPeriod, long ignoreInterval) {
        mSchedule.start(delay, period, alarmPeriod, ignoreInterval);
    }

    public void stop() {
        mSchedule.stop();
    }
}
