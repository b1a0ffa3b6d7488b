package me.ele.trojan.log;

import android.util.Log;

/**
 * Trojan's own debug log.
 */
public class TrojanLogger {
    private static final String TAG = "Trojan";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
