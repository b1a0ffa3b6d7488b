package com.baidu.lbs.comwmlib;

import android.util.Log;

/**
 * The shared layer's log: debug and error lines under a tag, through the platform log, while
 * mIsConsoleEnabled is on.
 */
public class SdLog {
    public static boolean mIsConsoleEnabled = true;

    public static void d(String tag, String msg) {
        if (mIsConsoleEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (mIsConsoleEnabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
