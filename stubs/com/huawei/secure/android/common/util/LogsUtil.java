// Stand-in for Huawei's secure logging helper (part of a vendor kit, not served): writes to logcat.
package com.huawei.secure.android.common.util;

import android.util.Log;

public class LogsUtil {
    private LogsUtil() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
