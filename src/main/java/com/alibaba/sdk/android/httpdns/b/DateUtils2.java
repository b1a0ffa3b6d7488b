/*
 * Converts between epoch-second strings and "yyyy-MM-dd HH:mm:ss" text through one shared
 * formatter, falling back to the current time when formatting or parsing throws.
 */
package com.alibaba.sdk.android.httpdns.b;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time formatting and calculation utilities
 */
public class DateUtils2 {
    /**
     * One instance shared by both synchronized methods, since SimpleDateFormat keeps mutable
     * state; it uses the default time zone.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Returns 0 for null, empty, non-numeric or out-of-range text.
     */
    public static long toLong(String string) {
        if (TextUtils.isEmpty(string)) {
            return 0L;
        }
        try {
            return Long.valueOf(string);
        } catch (Exception ignored) {
        }
        return 0L;
    }

    static synchronized String formatTime(String valueString) {
        try {
            // Seconds become milliseconds, e.g. "60" gives 60000.
            return dateFormat.format(toLong(valueString) * 1000);
        } catch (Exception ignored) {
            return dateFormat.format(System.currentTimeMillis());
        }
    }

    static synchronized String parseToSeconds(String valueString) {
        try {
            Date date = dateFormat.parse(valueString);
            // Milliseconds divided by 1000, truncating.
            return String.valueOf(date.getTime() / 1000);
        } catch (Exception ignored) {
            return String.valueOf(System.currentTimeMillis() / 1000);
        }
    }
}
