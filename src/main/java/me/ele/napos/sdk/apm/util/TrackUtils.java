/*
 * Sends custom tracking events under the fixed id 19997 through LTracker, first merging a cached
 * map of device fields into each event's params. getCommonParams fills that static map only while
 * it is empty and then returns the same instance, so all callers share it.
 */
package me.ele.napos.sdk.apm.util;

import android.os.Build;

import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class TrackUtils {

    private static transient /* synthetic */ IpChange $ipChange;
    private static HashMap<String, String> commonParams = new HashMap<>();

    public static void track19997Event(String event, Map<String, String> params) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-515814704")) {
            ipChange.ipc$dispatch("-515814704", new Object[]{event, params});
            return;
        }
        // A null params map is passed to the tracker unchanged; otherwise the common fields
        // overwrite same-named keys, so a caller's os entry becomes Android.
        if (params != null) {
            params.putAll(getCommonParams());
        }
        // An Exception from the tracker is printed here and not rethrown.
        try {
            LTracker.customAdvance("19997", event, event, "", "", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Map<String, String> getCommonParams() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1393133105")) {
            return (Map) ipChange.ipc$dispatch("-1393133105", new Object[0]);
        }
        if (commonParams.isEmpty()) {
            commonParams.put("os", "Android");
            commonParams.put("os_version", Build.VERSION.SDK_INT + "");
            commonParams.put("brand", Build.BRAND);
            commonParams.put("device_model", Build.MODEL);
        }
        return commonParams;
    }

}
