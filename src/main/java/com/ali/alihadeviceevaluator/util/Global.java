/*
 * Holds process-wide shared state: the application, a handler, a tag string and an hour conversion
 * helper.
 */
package com.ali.alihadeviceevaluator.util;

import android.app.Application;
import android.os.Handler;

public class Global {

    /**
     * context
     */
    public static Application context;
    /**
     * tag
     */
    public static final String TAG = "DeviceEvaluator";

    public static Handler handler;

    /**
     * Multiplies by 3,600,000, so 2 hours gives 7,200,000 ms.
     */
    public static long hour2Ms(long hour) {
        return hour * 60 * 60 * 1000;
    }
}
