// Stand-in for the analytics kit's map helper.
package com.alibaba.analytics.utils;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {
    /** Each value as its string; null values are left out. */
    public static Map<String, String> convertObjectMapToStringMap(Map<String, ?> map) {
        Map<String, String> out = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, ?> e : map.entrySet()) {
                if (e.getValue() != null) {
                    out.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return out;
    }
}
