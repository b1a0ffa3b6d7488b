/*
 * Writes Android log lines under one shared tag, prefixing each message with the caller's tag in
 * brackets. Info and error lines always print; debug lines print only while DEBUG is true.
 */
package me.ele.wp.watercube.httpdns.internal;

import android.util.Log;

public class DNSLog {

    public static boolean DEBUG = false;

    private static String LOG_TAG = "EleHTTPDNS";

    public static void logI(String tag, String msg) {
        Log.i(LOG_TAG, "[" + tag + "] " + msg);
    }

    public static void logE(String tag, String msg) {
        Log.e(LOG_TAG, "[" + tag + "] " + msg);
    }

    public static void logD(String tag, String msg) {
        if (DEBUG) {
            Log.d(LOG_TAG, "[" + tag + "] " + msg);
        }
    }
}
