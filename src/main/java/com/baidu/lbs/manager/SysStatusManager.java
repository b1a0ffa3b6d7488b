/*
 * Tracks two kinds of error in a lazily created singleton: timer-schedule errors and background
 * network errors, each counted by an on...Error call. canAlertDialog is true while either count is
 * above zero. checkClearError clears both counts once the day changes between two of its calls,
 * and the first call only records the time. The clear methods reset a count to zero no matter how
 * many errors were recorded.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SysStatusManager {

    private static SysStatusManager mInstance;
    /**
     * Time of the previous checkClearError call in milliseconds; 0 means it has not run yet.
     */
    private long mLastCheckTime;
    /**
     * Only compared with zero, so the exact count matters only through being nonzero.
     */
    private int mTimerScheduleErrorTimes;
    private int mBackgroundNetErrorTimes;
    public static ChangeQuickRedirect changeQuickRedirect;

    private SysStatusManager() {

    }

    public static SysStatusManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1385, new Class[0], SysStatusManager.class)) {
            return (SysStatusManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1385, new Class[0], SysStatusManager.class);
        }
        if (mInstance == null) {
            mInstance = new SysStatusManager();
        }
        return mInstance;
    }


    public boolean canAlertDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1386, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1386, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // True when either count is above zero, for example after one onBackgroundNetError with no
        // clear since.
        return isTimerScheduleError() || isBackgroundNetError();
    }

    public void checkClearError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1387, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1387, new Class[0], Void.TYPE);
            return;
        }
        long curTime = System.currentTimeMillis();
        // On the first call mLastCheckTime is 0, so nothing is cleared; on a later call the counts
        // are cleared only if Util.isSameDay reports a different day from the previous call.
        if (mLastCheckTime != 0 && !Util.isSameDay(curTime, mLastCheckTime)) {
            clearAllError();
        }
        // Updated on every call, so each check compares with the previous check, not with when an
        // error was recorded.
        mLastCheckTime = curTime;
    }

    public void clearAllError() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1388, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1388, new Class[0], Void.TYPE);
            return;
        }
        // Resets both counts, after which canAlertDialog returns false until a new error is
        // recorded.
        clearTimerScheduleError();
        clearBackgroundNetError();
    }


    public boolean isTimerScheduleError() {
        return mTimerScheduleErrorTimes > 0;
    }

    public boolean isBackgroundNetError() {
        return mBackgroundNetErrorTimes > 0;
    }


    public void clearTimerScheduleError() {
        mTimerScheduleErrorTimes = 0;
    }


    public void clearBackgroundNetError() {
        mBackgroundNetErrorTimes = 0;
    }



    /**
     * Each call adds one; there is no upper bound besides int range.
     */
    public void onTimerScheduleError() {
        mTimerScheduleErrorTimes++;
    }


    public void onBackgroundNetError() {
        mBackgroundNetErrorTimes++;
    }

}
