package com.valravel.ebai.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Holds the application context, stored by BaseApplication when its base context attaches, and
 * answers questions about the app and its processes from it.
 */
public class AppUtils {
    private static Context sApplicationContext;
    private static String sCurProcessName;

    public static void setApplicationContext(Context context) {
        sApplicationContext = context == null ? null : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static String getPackageName() {
        return sApplicationContext.getPackageName();
    }

    private static PackageInfo getPackageInfo() {
        try {
            return sApplicationContext.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The version name from the package, or "" when the package can't be read. */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The version code from the package, or 0 when the package can't be read. */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** The label the launcher shows for the app. */
    public static String getAppName() {
        ApplicationInfo info = sApplicationContext.getApplicationInfo();
        CharSequence label = sApplicationContext.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /** The name of the process with this pid, or null when the system doesn't list it. */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /** The name of the process this code runs in. */
    public static String getProcessName(Context context) {
        String name = getProcessName(context, Process.myPid());
        return name != null ? name : readProcessName();
    }

    /** The name of the current process, read once and kept. */
    public static String getCurProcessName() {
        if (sCurProcessName == null) {
            sCurProcessName = getProcessName(sApplicationContext);
        }
        return sCurProcessName;
    }

    /** True when the process with this pid is the app's main process, named as the package. */
    public static boolean isMainProcess(Context context, int pid) {
        String name = getProcessName(context, pid);
        if (name == null && pid == Process.myPid()) {
            name = readProcessName();
        }
        return context.getPackageName().equals(name);
    }

    /** True when the app's process is the one the user sees now. */
    public static boolean isForeground() {
        ActivityManager am = (ActivityManager) sApplicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(sApplicationContext.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    private static String readProcessName() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/cmdline")))) {
            String line = reader.readLine();
            return line == null ? null : line.trim().replace("\u0000", "");
        } catch (Exception e) {
            return null;
        }
    }
}
