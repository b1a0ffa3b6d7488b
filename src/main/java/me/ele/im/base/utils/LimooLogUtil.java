/*
 * Thin wrappers that send error and info messages to the Android log under one shared tag.
 */
package me.ele.im.base.utils;

import android.util.Log;

public class LimooLogUtil {

    private static String TAG = "[limoo-sdk]";

    public static void LogE(String message) {
        Log.e(TAG, message);
    }

    public static void LogI(String message) {
        Log.i(TAG,message );
    }
}
