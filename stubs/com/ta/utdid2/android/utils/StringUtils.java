// Stand-in for the device-id kit's string helpers.
package com.ta.utdid2.android.utils;

import java.util.Map;
import java.util.TreeMap;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** A copy ordered by key; null for an empty or null map. */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        return new TreeMap<>(map);
    }
}
