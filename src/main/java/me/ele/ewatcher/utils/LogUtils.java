/*
 * Forwards log lines to the logger held by EWatcherContext and drops them silently when that
 * logger is null. The two-argument methods go through log, which picks logI, logW or logE by
 * priority. Every tag is prefixed with "ewatcher" without a separator, so tag "Net" becomes
 * "ewatcherNet".
 */
package me.ele.ewatcher.utils;

import android.text.TextUtils;
import android.util.Log;

import me.ele.ewatcher.common.EWatcherContext;

public class LogUtils {
    private final static String logTag = "ewatcher";

    private static void log(int priority, String tag, String msg, Throwable t, String extra) {
        // VERBOSE, DEBUG and any unknown priority all end up as info. The throwable is passed on
        // only for ERROR, and extra only for WARN.
        switch (priority) {
            case Log.VERBOSE:
            case Log.INFO:
            case Log.DEBUG:
            default:
                logI(tag, msg, null);
                break;

            case Log.WARN:
                logW(tag, msg, extra);
                break;

            case Log.ERROR:
                logE(tag, msg, t);
                break;
        }
    }

    public static void logI(String tag, String info) {
        log(Log.INFO, tag, info, null, null);
    }

    public static void logI(String tag, String info, Throwable t) {
        if (EWatcherContext.logger() != null) {
            EWatcherContext.logger().logI(logTag + tag, info, t);
        }
    }

    public static void logW(String tag, String info) {
        log(Log.WARN, tag, info, null, null);
    }

    public static void logW(String tag, String info, String extra) {
        if (EWatcherContext.logger() != null) {
            // A non-empty extra is appended to the message: info "timeout" with extra "3s" is
            // logged as "timeout, extra = 3s".
            if (!TextUtils.isEmpty(extra)) {
                EWatcherContext.logger().logW(logTag + tag, info + ", extra = " + extra, null);
            } else {
                EWatcherContext.logger().logW(logTag + tag, info, null);
            }
        }
    }

    public static void logE(String tag, String info) {
        log(Log.ERROR, tag, info, null, null);
    }

    public static void logE(String tag, String info, Throwable t) {
        if (EWatcherContext.logger() != null) {
            EWatcherContext.logger().logE(logTag + tag, info, t);
        }
    }

}
