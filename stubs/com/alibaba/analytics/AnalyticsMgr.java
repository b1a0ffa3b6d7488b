// Stand-in for the analytics kit's manager: debug switch and the session values it keeps.
package com.alibaba.analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsMgr {
    public static boolean isDebug = false;
    private static final Map<String, String> values = new ConcurrentHashMap<>();

    static {
        values.put("session_timestamp", String.valueOf(System.currentTimeMillis()));
    }

    public static String getValue(String key) {
        return key == null ? null : values.get(key);
    }

    public static void setValue(String key, String value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }
}
