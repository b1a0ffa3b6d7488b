/*
 * Formats a timestamp as "yyyy-MM-dd HH:mm:ss" in the default locale and time zone. It also
 * renders a duration in milliseconds as "ms" below one second and as fractional seconds from one
 * second up.
 */
package com.valravel.ebai.netdiagnose.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    public static String getFormatTime(long timestamp) {
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(date);
    }

    public static String getDiagnoseCost(long cost) {
        // For example, 999 gives "999ms", 1000 gives "1.0s" and 1500 gives "1.5s".
        if (cost < 1000) {
            return cost + "ms";
        }
        return (cost / 1000.0) + "s";
    }
}
