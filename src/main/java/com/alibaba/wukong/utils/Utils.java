package com.alibaba.wukong.utils;

/**
 * Small value helpers.
 */
public final class Utils {
    private Utils() {
    }

    /** The long held by value, or 0 for null. */
    public static long longValue(Long value) {
        return value == null ? 0L : value;
    }
}
