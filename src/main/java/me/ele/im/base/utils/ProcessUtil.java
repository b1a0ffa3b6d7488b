/*
 * Finds the name of the process the code runs in by matching Process.myPid() against the running
 * app process list, falling back to the package name.
 */
package me.ele.im.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.Iterator;

import p.r.o.x.y.PrivacyApi;

public class ProcessUtil {
    public static String getCurrentProcessName(Context context) {
        // A null context yields an empty string, which callers can tell apart from the
        // package-name fallback.
        if (context == null) {
            return "";
        } else {
            int myPid = Process.myPid();
            ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
            if (activityManager != null) {
                Iterator iterator = PrivacyApi.getRunningAppProcesses(activityManager).iterator();

                while(iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)iterator.next();
                    if (info.pid == myPid) {
                        return info.processName;
                    }
                }
            }

            // Reached when no ActivityManager is returned or no listed process has this pid.
            return context.getPackageName();
        }
    }
}
