/*
 * Values are meaningful only as differences, since nanoTime has an arbitrary origin. The
 * conversion truncates, e.g. 1,999,999 ns gives 1 ms.
 */
package me.ele.pay.util;

import java.util.concurrent.TimeUnit;

public class TimeUtil {

    // System.nanoTime() converted to milliseconds
    public static long systemUpTimeInMillis() {
        return TimeUnit.MILLISECONDS.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
    }

}
