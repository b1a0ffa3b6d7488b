// Stand-in for the ability kit (Megability): its log helper, writing to the Android log
package com.alibaba.ability.utils;

import android.util.Log;

public class LoggingUtils {
    public static void logI(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
