/*
 * Static front for sending records, custom metrics, counts, timings and error counts to an
 * APFAnswers client. The client is held in a static field that every Apf2Utils object shares. Only
 * the constructor fills that field, so until getInstance() or new Apf2Utils() runs, each static
 * logging call drops its event silently and isInit() reports false. Every entry point first
 * discards calls with an empty name, and some also discard calls with empty data, before
 * forwarding.
 */
package me.ele.im.base.utils;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class Apf2Utils {
    public final static String LIM_SDK_ID = "Limoo";
    /**
     * Replaced by every constructor call, so a second new Apf2Utils() swaps the client used by all
     * static methods.
     */
    private static APFAnswers apfAnswers;
    private static Apf2Utils apfUtils;

    /**
     * Double-checked lazy creation: only the first call constructs an instance, and later calls
     * return that same object.
     */
    public static Apf2Utils getInstance() {
        if (apfUtils == null) {
            synchronized (Apf2Utils.class) {
                if (apfUtils == null) {
                    apfUtils = new Apf2Utils();
                }
            }
        }
        return apfUtils;
    }

    public Apf2Utils() {
        apfAnswers = new APFAnswers();
    }

    public void setSdk(String sdk, String sdkVersion) {
        if (apfAnswers != null) apfAnswers.setSdk(sdk, sdkVersion);
    }

    public static boolean isInit() {
        return apfAnswers != null;
    }

    /**
     * Drops events whose name is empty or whose details map is null or empty; the same details map
     * object is handed to the client.
     */
    public static void record(String name, HashMap<String, Object> details) {
        if (TextUtils.isEmpty(name) || isEmpty(details)) { // 过滤非法事件
            return;
        }
        if (apfAnswers != null) {
            apfAnswers.record(name, details);
        }
    }

    public static void logCustom(String name, Map<String, Number> values, Map<String, Object> attributes) {
        if (TextUtils.isEmpty(name) || isEmpty(values)) { // 过滤非法事件
            return;
        }
        // Writes the current user id into the caller's own attributes map before the copy below,
        // so the caller sees the added entry; with null attributes no id is sent.
        if (attributes != null) attributes.put("dduid", BizUtils.getImPaaSUserId());
        if (apfAnswers != null) {
            // Values and attributes are copied into fresh HashMaps; this variant passes no tag
            // map.
            apfAnswers.logCustom(name, new HashMap(values), null, attributes == null ? null : new HashMap(attributes));
        }
    }

    public static void logCustomAddTags(String name, Map<String, Number> values, HashMap<String, String> prop, Map<String, Object> attributes) {
        if (TextUtils.isEmpty(name) || isEmpty(values)) { // 过滤非法事件
            return;
        }
        if (attributes != null) attributes.put("dduid", BizUtils.getImPaaSUserId());
        if (apfAnswers != null) {
            apfAnswers.logCustom(name, new HashMap(values), prop, attributes == null ? null : new HashMap(attributes));
        }
    }

    public static void logCount(String name, HashMap<String, String> prop, HashMap<String, Object> values) {
        if (TextUtils.isEmpty(name)) return;
        // A null values map becomes an empty one so the client always receives a map; any
        // exception from the client is printed and swallowed.
        HashMap<String, Object> tmpDetails = values == null ? new HashMap<>() : values;
        try {
            if (apfAnswers != null) {
                apfAnswers.logCount(name, tmpDetails, prop);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logCommonError(String tag, String errmsg) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tag", tag);
        map.put("msg", errmsg);
        // Both strings may be null; they travel as the details of an error-level count named
        // DTCommonError.
        logCountError("DTCommonError", null, map);
    }

    public static void logCountError(String name, HashMap<String, String> prop, HashMap<String, Object> values) {
        if (TextUtils.isEmpty(name)) return;
        HashMap<String, Object> tmpDetails = (values == null) ? new HashMap<>() : values;
        try {
            if (apfAnswers != null) {
                // Unlike logCount, this reports under the LIM_SDK_ID sdk with version string 2.0
                // at Error level.
                apfAnswers.logCount(LIM_SDK_ID, "2.0", name, tmpDetails, prop, LIM_SDK_ID, APFAnswersLogLevel.Error);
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
            // The client takes the details map before the tag map, the reverse of this method's
            // parameter order.
            apfAnswers.logTiming(name, optTime, appInfoDict, prop);
        }
    }

    public static void logTiming(String name, long optTime) {
        logTiming(name, optTime, null);
    }


    private static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    private static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }
}
