package me.ele.quicksparrow;

import android.util.Log;

/**
 * The kit's log, under its tag.
 */
public class Logger {

    public static void info(String msg) {
        Log.i(SPConfig.TAG, msg);
    }

    public static void error(String msg) {
        Log.e(SPConfig.TAG, msg);
    }
}
