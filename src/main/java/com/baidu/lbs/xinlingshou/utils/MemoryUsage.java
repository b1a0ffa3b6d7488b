/*
 * Reports this process's memory use as a tracker count event, tagged with the page that triggered
 * it. uploadMemoryUsage reads PSS and private pages for its own pid and adds the memory classes
 * from ActivityManager; on Android M and later it also adds the per-category stats. It serializes
 * these with the shared Gson and adds the chain of pages still alive in DuApp.list. getPageName
 * labels both the triggering activity and each page in that chain. Any exception during collection
 * or logging is printed and dropped.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.os.Debug;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.baidu.lbs.xinlingshou.rn.BaseReactNativeActivity;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MemoryUsage {
    private static transient /* synthetic */ IpChange $ipChange;
    /*低内存告警时*/
    public static final String LOW_MEMORY = "low_memory";
    public static final String SAVE_INSTANCE_STATE = "save_instance_state";
    public static final String TRIM_MEMORY = "trim_memory";
    private static final Gson gson = new GsonBuilder().create();

    public static void uploadMemoryUsage(Activity activity, String action) {
        IpChange change = $ipChange;
        // When the runtime reports a replacement for this method id, the call is handed to it with
        // the same arguments and the body below is skipped.
        if (AndroidInstantRuntime.support(change, "-954596107")) {
            change.ipc$dispatch("-954596107", new Object[]{activity, action});
            return;
        }
        try {
            ActivityManager activityManager = (ActivityManager) activity.getApplicationContext()
                    .getSystemService("activity");
            if (activityManager != null) {
                // Only this process's pid is requested, so the returned array has one entry and
                // index 0 belongs to this process.
                Debug.MemoryInfo memoryInfo = activityManager.getProcessMemoryInfo(new int[]{android.os.Process.myPid()})[0];
                int totalPss = memoryInfo.getTotalPss();
                // unique set size: private dirty + private clean pages, in KB
                int totalUss = memoryInfo.getTotalPrivateDirty() + memoryInfo.getTotalPrivateClean();
                Map<String, Object> memStats = new HashMap<>();
                // Values arrive in KB; dividing by 1024 and formatting in US locale gives MB with
                // two decimals, so 153600 KB becomes "150.00M" whatever the device locale.
                memStats.put("totalPss", String.format(Locale.US, "%.2fM", Float.valueOf(totalPss / 1024.0F)));
                memStats.put("totalUss", String.format(Locale.US, "%.2fM", Float.valueOf(totalUss / 1024.0F)));
                // getMemoryClass is sent as heapgrowthlimit and getLargeMemoryClass as heapSize,
                // both as whole MB.
                memStats.put("heapgrowthlimit", activityManager.getMemoryClass() + "M");
                memStats.put("heapSize", activityManager.getLargeMemoryClass() + "M");
                // getMemoryStats exists only from API 23, so older devices send memStats without a
                // stats key.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Map<String, String> detailStats = memoryInfo.getMemoryStats();
                    // The USS figure goes into the detail map as raw KB, unlike the MB strings
                    // above.
                    detailStats.put("summary.total-uss", String.valueOf(totalUss));
                    memStats.put("stats", detailStats);
                }
                // chain of currently alive activities, joined with "->"
                StringBuilder trace = new StringBuilder();
                if (DuApp.list != null) {
                    for (WeakReference<Activity> reference : DuApp.list) {
                        Activity tracedActivity = reference.get();
                        // Cleared references are skipped, so pages that have already been
                        // collected do not appear in the chain.
                        if (tracedActivity != null) {
                            trace.append(getPageName(tracedActivity));
                            trace.append("->");
                        }
                    }
                    // Drops the trailing "->": pages A and B leave "A->B->", which becomes "A->B";
                    // with no live page the builder stays empty and the check skips the delete.
                    if (trace.length() >= 2) {
                        trace.delete(trace.length() - 2, trace.length());
                    }
                }
                // heapSize is sent twice, as a tag and inside memStats; memStats travels as one
                // JSON string.
                Trackers.countBuilder(action).module("MemoryUsage").tag("pageName", getPageName(activity))
                        .tag("brand", Build.BRAND).tag("androidVersion", Build.VERSION.RELEASE)
                        .tag("foreground", String.valueOf(DuApp.isForeGround))
                        .tag("heapSize", activityManager.getLargeMemoryClass() + "M").extra("memStats", gson.toJson(memStats))
                        .extra("trace", trace.toString()).extra("fingerprint", String.valueOf(Build.FINGERPRINT))
                        .log();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * React Native activities get "_" plus their getAppName() appended to the simple class name;
     * other activities get the simple class name alone.
     */
    public static String getPageName(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-83240090")) {
            return (String) change.ipc$dispatch("-83240090", new Object[]{activity});
        }
        if (activity instanceof BaseReactNativeActivity) {
            return activity.getClass().getSimpleName() + "_" + ((BaseReactNativeActivity) activity).getAppName();
        }
        // A null activity fails the instanceof check above and ends here as "UNKNOWN".
        return activity != null ? activity.getClass().getSimpleName() : "UNKNOWN";
    }
}
