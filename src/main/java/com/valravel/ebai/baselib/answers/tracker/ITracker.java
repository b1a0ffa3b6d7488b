/*
 * Declares the four kinds of tracking record that Trackers builders send through and AnswerTracker
 * implements: count, timing, trace with numeric fields, and business with type, id, action, state
 * and error details.
 */
package com.valravel.ebai.baselib.answers.tracker;

import java.util.HashMap;

public interface ITracker {

    /**
     * count 埋点打点
     */
    void logCount(String id, HashMap<String, Object> extras, HashMap<String, String> tags, String module, int level);

    /**
     * timing 埋点打点
     */
    void logTiming(String id, long value, HashMap<String, Object> extras, HashMap<String, String> tags, String module, int level);

    /**
     * trace 埋点打点
     */
    void logTrace(String metricName, HashMap<String, Number> fields, HashMap<String, String> tags,
                  HashMap<String, Object> extras, String module, int level);

    /**
     * business 埋点打点
     */
    void logBusiness(String bType, String bId, String desc, String action, String state,
                     String errorCode, String errorMsg, HashMap<String, Object> extras, int level);
}
