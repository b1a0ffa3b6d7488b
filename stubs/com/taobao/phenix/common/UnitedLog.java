// Stand-in for the image loading kit (phenix): its log; messages are format strings with their arguments.
package com.taobao.phenix.common;

import android.util.Log;

public class UnitedLog {
    private static String text(String format, Object... args) {
        try {
            return args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
        } catch (RuntimeException e) {
            return String.valueOf(format);
        }
    }

    public static void d(String tag, String format, Object... args) {
        Log.d(tag, text(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        Log.i(tag, text(format, args));
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, text(format, args));
    }
}
