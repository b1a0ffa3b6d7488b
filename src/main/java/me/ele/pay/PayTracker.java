/*
 * Sends analytics events. trackEvent goes to Tracker under a fixed page class name. Clicks and
 * exposure tags go to the UT tracker looked up by a fixed app key, with the given spm value added
 * to the properties.
 */
package me.ele.pay;

import android.view.View;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTTracker;

import java.util.HashMap;
import java.util.Map;

import me.ele.tracker.Tracker;

public class PayTracker {
    private static final String appKey = "24895413";
    private static final String spmKey = "spm";

    public static void trackEvent(String eventId) {
        trackEvent(eventId, new HashMap());
    }

    public static void trackEvent(String eventId, Map map) {
        Tracker.trackEvent(eventId, "me.ele.pay.ui.PayFragment", map);
    }

    public static void trackUtClick(String pageName, String controlName, Map<String, String> keyValue, String spm) {
        UTTracker tracker = UTAnalytics.getInstance().getTrackerByAppkey(appKey);
        Map<String, String> targetKeyValue = new HashMap<>();
        targetKeyValue.put(spmKey, spm);
        // putAll runs after spm is put, so a "spm" entry in keyValue overrides the spm argument.
        targetKeyValue.putAll(keyValue);
        tracker.send(new UTHitBuilders.UTControlHitBuilder(pageName, controlName).setProperties(targetKeyValue).build());
    }

    public static void setExpoTag(View onExposureView, String pageName, Map<String, String> kv, String spm) {
        UTTracker tracker = UTAnalytics.getInstance().getTrackerByAppkey(appKey);
        Map<String, String> target;
        // The caller's map is copied rather than changed. Here spm is put after the copy, so the
        // argument wins over any "spm" entry in kv.
        if (kv == null || kv.isEmpty()) {
            target = new HashMap<>();
        } else {
            target = new HashMap<>(kv);
        }
        target.put("spm", spm);
        tracker.setExposureTag(onExposureView, pageName, spm, target);
    }
}
