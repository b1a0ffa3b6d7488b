/*
 * Formats messages with String.format and sends them to TLog or Logcat, catching formatting
 * errors.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.util.Log;

import com.taobao.tlog.adapter.AdapterForTLog;

public class LogUtil {

    public static void tlogd(String tag, String format, Object... args) {
        try {
            // A pattern that does not match args throws, and that exception is caught and printed,
            // so a bad format never reaches the caller.
            AdapterForTLog.logd(tag, String.format(format, args));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void e(String tag, String format, Object... args) {
        try {
            Log.e(tag, String.format(format, args));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Debug output is disabled; this method intentionally does nothing.
    public static void d(String tag, String format, Object... args) {
    }
}
