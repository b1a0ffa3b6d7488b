package com.baidu.lbs.comwmlib.timer;

/**
 * What the keep-alive timer runs on each tick.
 */
public interface TimerScheduleClient$TimerScheduleCallback {
    void doSchedule();
}
