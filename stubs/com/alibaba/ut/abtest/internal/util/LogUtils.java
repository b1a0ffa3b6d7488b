// Stand-in for the A/B test kit (UT ABTest): its log, to the device log.
package com.alibaba.ut.abtest.internal.util;

import android.util.Log;

public class LogUtils {
    public static void logW(String tag, String msg, Throwable tr) {
        Log.w(tag, String.valueOf(msg), tr);
    }
}
