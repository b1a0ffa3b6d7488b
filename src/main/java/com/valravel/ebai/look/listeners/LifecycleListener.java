/*
 * Records page timings and memory readings for every activity of an application by hooking its
 * lifecycle callbacks, then sends each reading to the EBLookSt page log. Creation stamps a start
 * time, resume turns it into a create-to-resume duration and samples device memory, and pause
 * reports how long the page was shown. The timing and memory fields are shared by all activities,
 * so each reading relates to the most recent event of any page.
 */
package com.valravel.ebai.look.listeners;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.valravel.ebai.look.EBLookSt;
import com.valravel.ebai.look.enums.LogLevel;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class LifecycleListener {

    private int appCount = 0;

    /**
     * Zero means no creation is waiting to be measured; a second creation before a resume
     * overwrites the first stamp.
     */
    private long createdTime = 0;
    private long browseTime = 0;
    private long lastActivityResumedMem = 0;//上次页面生命周期Resumed时，app所处内存

    public void registerForegroundChanged(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                createdTime = System.currentTimeMillis();
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Long createUseTime = null;
                long now = System.currentTimeMillis();
                if (createdTime != 0) {
                    createUseTime = now - createdTime;
                    // Clearing it means a resume without a fresh creation, such as returning to an
                    // existing page, reports no creation time.
                    createdTime = 0;
                }
                browseTime = now;
                Map<String, Object> map = computeLifeCycle(activity);
                logLifeCycle(activity, "onResumed", createUseTime, null, map);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Measured from the most recent resume of any activity.
                Long browseUseTime = System.currentTimeMillis() - browseTime;
                logLifeCycle(activity, "onPaused", null, browseUseTime, null);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private Map<String, Object> computeLifeCycle(Activity activity) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        Map<String, Object> map = new HashMap<>();
        // For example, 1.5 GB free of 6 GB gives "25.00%".
        String percent = new DecimalFormat(".00").format(((float) info.availMem / info.totalMem) * 100) + "%";
        map.put("memPercent", percent);
        map.put("lowMem", info.lowMemory);
        // The first resume only stores a baseline, so no increment is sent.
        if (lastActivityResumedMem != 0) {
            // Positive means more memory is free than at the last resume; for example, 3,145,728
            // bytes shifted by 20 gives 3.
            map.put("memIncrement", (info.availMem - lastActivityResumedMem) >> 20);//只发送MB级别的差  20(1024*1024)
        }
        lastActivityResumedMem = info.availMem;
        return map;
    }

    private void logLifeCycle(Activity activity, String pageCycle, Long createUseTime, Long browseUseTime, Map<String, Object> lifeCycleInfo) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("pageName", activity.getClass().getSimpleName());
            map.put("pageCycle", pageCycle);
            if (createUseTime != null) {
                map.put("createUseTime", createUseTime);
            }
            if (browseUseTime != null) {
                map.put("browseUseTime", browseUseTime);
            }
            if (lifeCycleInfo != null) {
                map.putAll(lifeCycleInfo);
            }
            // Exceptions are caught, so a logging failure never propagates out of the lifecycle
            // callback.
            EBLookSt.logPage(pageCycle, map, LogLevel.Warn, "pageLifeCycle", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
