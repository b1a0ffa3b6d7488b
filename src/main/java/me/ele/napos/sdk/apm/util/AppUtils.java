package me.ele.napos.sdk.apm.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class AppUtils {
    private static final String TAG = "AppUtils";

    /**
     * Looks this pid up in ActivityManager's running processes; falls back to
     * Application.getProcessName() (API 28+) and gives null when neither knows it.
     */
    public static String getMyProcessNameByAppProcessInfo(Context context) {
        if (context == null) {
            return null;
        }
        int pid = Process.myPid();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Throwable e) {
            MatrixLog.w(TAG, "running processes unavailable: " + e);
        }
        try {
            return Application.getProcessName();
        } catch (Throwable e) {
            MatrixLog.w(TAG, "process name unavailable: " + e);
            return null;
        }
    }
}
