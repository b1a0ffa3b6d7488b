/*
 * Keeps one static map of common parameters that the log paths merge into their records, plus
 * small emptiness checks. setLogCommonParams seeds OS, SDK level, brand and model when the map is
 * empty, then adds the caller's entries. addLogCommonParams adds single pairs, and getCommonParams
 * returns the live map itself rather than a copy. logAddCommonParams tags a record as sherlock and
 * copies the map into it.
 */
package me.ele.alsc.log.utils;

import android.os.Build;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class AlscLogUtils {
    private static transient IpChange $ipChange;
    /**
     * Starts empty, so until setLogCommonParams or addLogCommonParams runs, merges add nothing
     * from it.
     */
    private static HashMap<String, String> commonParams = new HashMap<>();

    public static boolean isNotEmpty(Map map) {
        if (AndroidInstantRuntime.support($ipChange, "-1329863451")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1329863451", new Object[]{map})).booleanValue();
        }
        return map != null && map.size() > 0;
    }

    public static boolean isEmpty(HashMap<String, String> map) {
        if (AndroidInstantRuntime.support($ipChange, "213181144")) {
            return ((Boolean) $ipChange.ipc$dispatch("213181144", new Object[]{map})).booleanValue();
        }
        return map == null || map.size() == 0;
    }

    public static void setLogCommonParams(Map params) {
        if (AndroidInstantRuntime.support($ipChange, "635665552")) {
            $ipChange.ipc$dispatch("635665552", new Object[]{params});
            return;
        }
        // Device fields are added only while the map is empty, so if addLogCommonParams("city",
        // "x") ran first, os, os_version, brand and device_model are never added.
        if (commonParams.size() == 0) {
            commonParams.put("os", "Android");
            commonParams.put("os_version", "" + Build.VERSION.SDK_INT);
            commonParams.put("brand", Build.BRAND);
            commonParams.put("device_model", Build.MODEL);
        }
        // Caller entries go in after the defaults, so they can override os, os_version, brand or
        // device_model.
        if (isNotEmpty(params)) {
            commonParams.putAll(params);
        }
    }

    public static void addLogCommonParams(String key, String value) {
        if (AndroidInstantRuntime.support($ipChange, "-559222808")) {
            $ipChange.ipc$dispatch("-559222808", new Object[]{key, value});
        } else if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            commonParams.put(key, value);
        }
    }

    public static HashMap<String, String> getCommonParams() {
        if (AndroidInstantRuntime.support($ipChange, "293897758")) {
            return (HashMap) $ipChange.ipc$dispatch("293897758", new Object[0]);
        }
        // Returns the live map, so any caller that changes it changes the parameters for all later
        // logs.
        return commonParams;
    }

    public static void logAddCommonParams(HashMap<String, String> logParams) {
        if (AndroidInstantRuntime.support($ipChange, "-802483783")) {
            $ipChange.ipc$dispatch("-802483783", new Object[]{logParams});
            return;
        }
        // scene is set before the merge, so a common parameter named scene replaces "sherlock";
        // logParams must be non-null.
        logParams.put("scene", "sherlock");
        logParams.putAll(commonParams);
    }
}
