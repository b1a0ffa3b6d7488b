// Stand-in for the transport kit's LogCatUtil (the kit is not served): writes to android.util.Log.
package com.dingtalk.mobile.common.transport.utils;

import android.util.Log;

public class LogCatUtil {
    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
