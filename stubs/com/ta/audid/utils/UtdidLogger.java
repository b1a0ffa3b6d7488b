// Stand-in for the device-id kit's log: writes to Android's log.
package com.ta.audid.utils;

import android.util.Log;

public class UtdidLogger {

    public static void d(String msg, Throwable e) {
        Log.d("UTDID", msg, e);
    }
}
