/*
 * Forwards exposure debug, warning and error logs to the analytics Logger only while the
 * package-level enableLog flag is true; each method checks the flag, then passes its arguments
 * through unchanged.
 */
package com.ut.mini.exposure;

import com.alibaba.analytics.utils.Logger;

/**
 * 曝光日志
 */
public class ExpLogger {
    /**
     * Starts as false, so nothing is logged until code in this package sets it.
     */
    static boolean enableLog;

    ExpLogger() {

    }

    public static void d() {
        if (enableLog) {
            Logger.d();
        }
    }

    public static void d(String msg, Object... args) {
        if (enableLog) {
            Logger.d(msg, args);
        }
    }

    public static void w(String msg, Object... args) {
        if (enableLog) {
            Logger.w(msg, args);
        }
    }

    public static void e(String msg, Object... args) {
        if (enableLog) {
            Logger.e(msg, args);
        }
    }

    public static void e(String msg, Throwable tr, Object... args) {
        if (enableLog) {
            Logger.e(msg, tr, args);
        }
    }

}
