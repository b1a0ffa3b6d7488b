/*
 * Static unit conversions that turn nanoseconds, minutes or seconds into milliseconds as long
 * values.
 */
package me.ele.wp.watercube.httpdns.internal;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class TimeUtil {
    private static transient IpChange $ipChange;
    public static long nanosecondToMills(long nano) {
        if (AndroidInstantRuntime.support($ipChange, "-1750283612")) {
            return (long)$ipChange.ipc$dispatch("-1750283612", new Object[]{nano});
        }

        // Integer division truncates toward zero, e.g. 1,999,999 ns gives 1 ms.
        return nano / 1000000;
    }

    public static long minuteToMillis(int minutes) {
        if (AndroidInstantRuntime.support($ipChange, "1222837162")) {
            return (long)$ipChange.ipc$dispatch("1222837162", new Object[]{minutes});
        }

        // For example, 2 minutes gives 2 × 60 × 1000 = 120000 ms.
        return minutes * 60 * 1000;
    }

    public static long secondToMillis(int seconds) {
        if (AndroidInstantRuntime.support($ipChange, "-1685581302")) {
            return (long)$ipChange.ipc$dispatch("-1685581302", new Object[]{seconds});
        }

        // For example, 5 seconds gives 5000 ms.
        return seconds * 1000;
    }

}
