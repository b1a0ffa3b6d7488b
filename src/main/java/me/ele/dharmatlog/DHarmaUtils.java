/*
 * Reads two facts about the running app for TLog setup: its version code as a decimal string and
 * the process name for a given pid. Each method goes to ipc$dispatch when AndroidInstantRuntime
 * supports its id. Otherwise it queries the system services and falls back to a default, "0" or
 * "", when its lookup fails.
 */
package me.ele.dharmatlog;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Iterator;
import java.util.List;

public class DHarmaUtils {
    private static transient IpChange $ipChange;

    public static String packageCode(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-823923964")) {
            return (String) change.ipc$dispatch("-823923964", new Object[]{context});
        } else {
            PackageManager manager = context.getPackageManager();
            // Stays 0 if the package lookup throws, so the result is then "0"; a versionCode of 42
            // gives "42".
            int code = 0;

            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                code = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return String.valueOf(code);
        }
    }


    public static String getAppNameByPID(Context context, int pid) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1713843260")) {
            return (String) change.ipc$dispatch("-1713843260", new Object[]{context, pid});
        } else {
            try {
                // Any exception while querying or walking the process list is swallowed and gives
                // "", as does a pid with no match; the first process with a matching pid wins.
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List processes = activityManager.getRunningAppProcesses();
                Iterator iterator = processes.iterator();

                while (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
                    if (processInfo.pid == pid) {
                        return processInfo.processName;
                    }
                }
            } catch (Exception e) {
            }
            return "";
        }
    }

}
