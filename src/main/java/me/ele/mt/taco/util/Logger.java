package me.ele.mt.taco.util;

import android.util.Log;

/**
 * The push SDK's log, written to logcat under the "Taco" tag.
 */
public class Logger {
    private static final String TAG = "Taco";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
