/*
 * Formats a millisecond duration as mm:ss or h:mm:ss text, using one static Formatter that writes
 * into a shared StringBuilder.
 */
package com.altezo.sdk.video.utils;

import java.util.Formatter;
import java.util.Locale;

/**
 * 时间格式化工具类
 */
public class MediaTimeUtils {

    private static final StringBuilder formatBuilder = new StringBuilder();
    private static final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    public static String msStringForTime(int totalms) {
        if (totalms <= 0) {
            return "00:00";
        }

        // For 3725000 ms this gives 3725 s, which is 1 hour, 2 minutes and 5 seconds, printed as
        // "1:02:05"; leftover milliseconds are dropped.
        int totalSeconds = totalms / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        // Without clearing, the formatter would append to the previous call's text.
        formatBuilder.setLength(0);
        String timeString;
        if (hours > 0) {
            timeString = formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            timeString = formatter.format("%02d:%02d", minutes, seconds).toString();

        }
        return timeString;
    }

    public static String msStringForTime(long totalms) {
        return msStringForTime((int) totalms);
    }
}
