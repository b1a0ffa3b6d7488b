/*
 * Reports a safe-mode outcome to AppMonitor as a failed alarm under module "SafeMode" and point
 * "result".
 */
package me.ele.safemode;

import com.alibaba.mtl.appmonitor.AppMonitor;

public class SafeModeMonitor {
    private static final String MODULE_NAME = "SafeMode";

    private static final String MONITOR_POINT = "result";

    SafeModeMonitor() {
    }

    public static void alarmCommit(String arg) {
        AppMonitor.Alarm.commitFail(MODULE_NAME, MONITOR_POINT, arg, "");
    }
}
