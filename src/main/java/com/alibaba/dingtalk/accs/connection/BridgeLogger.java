/*
 * Formats log messages and routes them by level, to a pluggable Logger when one is set and to
 * android.util.Log otherwise. Each method returns before formatting when the configured level is
 * above its own (debug 1 up to error 4), so with the default of 2 debug messages cost nothing.
 */
package com.alibaba.dingtalk.accs.connection;

import android.util.Log;

import com.alibaba.dingtalk.accs.Logger;

/**
 * 日志
 * 级别：1 debug，2 info，3 warn，4 error
 *
 */
public class BridgeLogger {
    /**
     * Lowest level that is emitted; a value of 5 or more silences all four methods, and 1 or less
     * lets every one through.
     */
    static private int level = 2;
    static private Logger logger;

    static public void d(String tag, String msg, Object... params) {

        if (level > 1) {
            return;
        }

        // Formatting runs only when arguments are given, so a message with no params is passed on
        // unchanged even if it contains % characters.
        if (params != null && params.length != 0) {
            msg = String.format(msg, params);
        }

        // Passing null to setLogger brings back the android.util.Log fallback.
        if (logger == null) {
            Log.d(tag, msg);
        } else {
            logger.d(tag, msg);
        }
    }

    static public void i(String tag, String msg, Object... params) {

        if (level > 2) {
            return;
        }

        if (params != null && params.length != 0) {
            msg = String.format(msg, params);
        }

        if (logger == null) {
            Log.i(tag, msg);
        } else {
            logger.i(tag, msg);
        }
    }

    static public void w(String tag, String msg, Object... params) {

        if (level > 3) {
            return;
        }

        if (params != null && params.length != 0) {
            msg = String.format(msg, params);
        }

        if (logger == null) {
            Log.w(tag, msg);
        } else {
            logger.w(tag, msg);
        }
    }


    static public void e(String tag, String msg, Object... params) {

        if (level > 4) {
            return;
        }

        if (params != null && params.length != 0) {
            msg = String.format(msg, params);
        }

        if (logger == null) {
            Log.e(tag, msg);
        } else {
            logger.e(tag, msg);
        }
    }

    public static void setLogger(Logger logger) {
        BridgeLogger.logger = logger;
    }

    public static void setLevel(int logLevel) {
        level = logLevel;
    }


}
