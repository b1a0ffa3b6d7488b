/*
 * Counts two kinds of failure, timer scheduling and background network, in one process-wide
 * instance that is created on first use. Callers report each failure with onTimerScheduleError or
 * onBackgroundNetError, and canAlertDialog answers true while either count is above zero.
 * checkClearError resets both counts when it runs on a different day from its previous call, as
 * judged by TimeUtils.isSameDay, so counts last until the day changes and a check is made. Each
 * public method first asks AndroidInstantRuntime whether $ipChange takes the call, and if so
 * returns that result without running its own body.
 */
package com.baidu.lbs.xinlingshou.manager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.util.TimeUtils;

/**
 * Features: 系统状态记录管理者
 */
public class SysStatusManager {
    private static transient  IpChange $ipChange;
    /**
     * volatile, so a thread that reads the instance outside the lock in getInstance sees it fully
     * built.
     */
    private static volatile SysStatusManager instance;

    private int timerScheduleErrorCount;
    private int backgroundNetErrorCount;
    private long lastCheckTime;

    private SysStatusManager() {}

    public static SysStatusManager getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "2038125957")) {
            return (SysStatusManager)$ipChange.ipc$dispatch("2038125957", new Object[0]);
        }

        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two racing threads from each building one.
        if (instance == null) {
            synchronized (SysStatusManager.class) {
                if (instance == null) {
                    instance = new SysStatusManager();
                }
            }
        }
        return instance;
    }

    public boolean canAlertDialog() {
        if (AndroidInstantRuntime.support($ipChange, "-232028076")) {
            return ((Boolean)$ipChange.ipc$dispatch("-232028076", new Object[] { this }));
        }

        // For example, one timer error and zero network errors gives true; only clearing both
        // counts makes this false.
        return isTimerScheduleError() || isBackgroundNetError();
    }

    public void checkClearError() {
        if (AndroidInstantRuntime.support($ipChange, "-616040861")) {
            $ipChange.ipc$dispatch("-616040861", new Object[] { this });
            return;
        }

        final long curTime = System.currentTimeMillis();
        // lastCheckTime is 0 before the first call, so that call only records the time. A call at
        // 23:50 followed by one at 00:10 the next day clears both counts, while two calls on the
        // same day clear nothing.
        if (lastCheckTime != 0 && !TimeUtils.isSameDay(curTime, lastCheckTime)) {
            clearAllError();
        }

        // Stored after the comparison, so each call is compared with the call before it and not
        // with the first call ever made.
        lastCheckTime = curTime;
    }

    public void clearAllError() {
        if (AndroidInstantRuntime.support($ipChange, "1643369874")) {
            $ipChange.ipc$dispatch("1643369874", new Object[] { this });
            return;
        }

        clearTimerScheduleError();
        clearBackgroundNetError();
    }

    /** 是否出现过定时调度相关的问题 */
    public boolean isTimerScheduleError() {
        if (AndroidInstantRuntime.support($ipChange, "360411250")) {
            return ((Boolean)$ipChange.ipc$dispatch("360411250", new Object[] { this }));
        }

        return timerScheduleErrorCount > 0;
    }

    /** 是否出现过后台网络相关的问题 */
    public boolean isBackgroundNetError() {
        if (AndroidInstantRuntime.support($ipChange, "-971183611")) {
            return ((Boolean)$ipChange.ipc$dispatch("-971183611", new Object[] { this }));
        }

        return backgroundNetErrorCount > 0;
    }

    public void clearTimerScheduleError() {
        if (AndroidInstantRuntime.support($ipChange, "-939422483")) {
            $ipChange.ipc$dispatch("-939422483", new Object[] { this });
            return;
        }

        timerScheduleErrorCount = 0;
    }

    public void clearBackgroundNetError() {
        if (AndroidInstantRuntime.support($ipChange, "2023949952")) {
            $ipChange.ipc$dispatch("2023949952", new Object[] { this });
            return;
        }

        backgroundNetErrorCount = 0;
    }

    public void onTimerScheduleError() {
        if (AndroidInstantRuntime.support($ipChange, "839410393")) {
            $ipChange.ipc$dispatch("839410393", new Object[] { this });
            return;
        }

        // No upper bound; callers only test whether the count is above zero.
        timerScheduleErrorCount++;
    }

    public void onBackgroundNetError() {
        if (AndroidInstantRuntime.support($ipChange, "-492184468")) {
            $ipChange.ipc$dispatch("-492184468", new Object[] { this });
            return;
        }

        backgroundNetErrorCount++;
    }
}
