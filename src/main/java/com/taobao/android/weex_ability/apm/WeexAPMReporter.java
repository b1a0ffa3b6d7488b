/*
 * Holds one instance's buffered APM data: the cached first-screen map, plus stage times, string
 * properties and biz JSON objects in concurrent maps. WeexAPMAdapter fills the three maps through
 * the getters and pushes them into the page during back-calculation.
 */
package com.taobao.android.weex_ability.apm;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class WeexAPMReporter {

    /**
     * Starts null; WeexAPMAdapter treats null as not yet fetched and asks the listener again.
     */
    private HashMap<String, String> firstScreenInfo;

    /**
     * Concurrent maps reject null keys and values, so putting null throws NullPointerException.
     */
    private ConcurrentHashMap<String, Long> performanceInfo = new ConcurrentHashMap<>();

    private ConcurrentHashMap<String, String> propertyInfo = new ConcurrentHashMap<>();

    private ConcurrentHashMap<String, JSONObject> bizInfo = new ConcurrentHashMap<>();

    /**
     * Returns the live map, so a caller's puts change this reporter directly.
     */
    public ConcurrentHashMap<String, JSONObject> getBizInfo() {
        return bizInfo;
    }

    public void setBizInfo(ConcurrentHashMap<String, JSONObject> bizInfo) {
        this.bizInfo = bizInfo;
    }

    public ConcurrentHashMap<String, Long> getPerformanceInfo() {
        return performanceInfo;
    }

    public void setPerformanceInfo(ConcurrentHashMap<String, Long> performanceInfo) {
        this.performanceInfo = performanceInfo;
    }

    public ConcurrentHashMap<String, String> getPropertyInfo() {
        return propertyInfo;
    }

    public void setPropertyInfo(ConcurrentHashMap<String, String> propertyInfo) {
        this.propertyInfo = propertyInfo;
    }

    public HashMap<String, String> getFirstScreenInfo() {
        return firstScreenInfo;
    }

    public void setFirstScreenInfo(HashMap<String, String> firstScreenInfo) {
        this.firstScreenInfo = firstScreenInfo;
    }
}
