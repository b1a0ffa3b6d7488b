// Stand-in for the performance monitor kit (APM): its clock.
package com.taobao.monitor.impl.util;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
