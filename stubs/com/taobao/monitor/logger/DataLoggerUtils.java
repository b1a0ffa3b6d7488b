// Stand-in for the performance monitor kit (APM): its data log, written to android.util.Log.
package com.taobao.monitor.logger;

import android.util.Log;

public final class DataLoggerUtils {
    private DataLoggerUtils() {
    }

    /** The values joined by spaces under the tag. */
    public static void log(String tag, Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object value : values) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(value);
        }
        Log.d(tag, sb.toString());
    }
}
