// Stand-in for the analytics kit's log adapter: sends the kit's own log lines to logcat.
package com.ut.mini.internal;

import android.util.Log;

import com.alibaba.analytics.utils.Logger;

public class LogAdapter implements Logger.ILogger {
    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? "UTAnalytics" : tag, message == null ? "" : message);
    }
}
