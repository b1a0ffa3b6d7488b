/*
 * Static front that forwards records, custom metrics, counts and timings to an APFAnswers client
 * kept in a static field, which only the constructor fills. getInstance() creates one shared
 * instance on first use; until some instance exists, every call is dropped silently. Calls with an
 * empty name are ignored, and record and logCustom also ignore empty data.
 */
package me.ele.im.base.utils;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.APFAnswers;

public class ApfUtils {
    public final static String EIM_SDK_ID = "EIMPaaS";
    /**
     * Shared by all static methods and overwritten by each constructor call.
     */
    private static APFAnswers apfAnswers;
    private static ApfUtils apfUtils;

    public static ApfUtils getInstance() {
        if (apfUtils == null) {
            synchronized (ApfUtils.class) {
                if (apfUtils == null) {
                    apfUtils = new ApfUtils();
                }
            }
        }
        return apfUtils;
    }

    public ApfUtils() {
        apfAnswers = new APFAnswers();
    }

    public void setSdk(String sdk, String sdkVersion) {
        if (apfAnswers != null) apfAnswers.setSdk(sdk, sdkVersion);
    }

    public static void record(String name, HashMap<String, Object> details) {
        if (TextUtils.isEmpty(name) || isEmpty(details)) { // 过滤非法事件
            return;
        }
        if (apfAnswers != null) {
            apfAnswers.record(name, details);
        }
    }

    public static void logCustom(String name, Map<String, Number> values, Map<String, String> prop, Map<String, Object> attributes) {
        if (TextUtils.isEmpty(name) || isEmpty(values)) { // 过滤非法事件
            return;
        }
        if (apfAnswers != null) {
            // All three maps are copied before forwarding; unlike the Apf2Utils variant, no user
            // id is added and the caller's maps stay untouched.
            apfAnswers.logCustom(name, new HashMap(values), prop == null ? null : new HashMap(prop), attributes != null ? new HashMap(attributes) : null);
        }
    }

    public static void logCount(String name, HashMap<String, String> prop, HashMap<String, Object> values) {
        if (TextUtils.isEmpty(name)) return;
        // Null values become an empty map; exceptions thrown by the client are printed, not
        // rethrown.
        HashMap<String, Object> tmpDetails = values == null ? new HashMap<>() : values;
        try {
            if (apfAnswers != null) {
                apfAnswers.logCount(name, tmpDetails, prop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logCount(String name) {
        logCount(name, null, null);
    }


    public static void logTiming(String name, long optTime, HashMap<String, Object> appInfoDict) {
        if (TextUtils.isEmpty(name)) return;
        if (apfAnswers != null) {
            apfAnswers.logTiming(name, optTime, appInfoDict);
        }
    }

    public static void logTiming(String name, long optTime, HashMap<String, String> prop, HashMap<String, Object> appInfoDict) {
        if (TextUtils.isEmpty(name)) return;
        if (apfAnswers != null) {
            // Details are handed over before tags, opposite to the parameter order here.
            apfAnswers.logTiming(name, optTime, appInfoDict, prop);
        }
    }

    public static void logTiming(String name, long optTime) {
        logTiming(name, optTime, null);
    }


    private static boolean isEmpty(Collection collection) {
        // A null collection counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    private static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }
}
