// Stand-in for the request pre-scheduling kit (an engine, not rebuilt): the kit's start-up values; the app sets none, so there is no context, user agent or debug mode
package com.taobao.android.tschedule;

import android.content.Context;

public class TScheduleInitialize {
    private static volatile Context context;
    private static volatile String ua;
    private static volatile boolean debug;
    public static Context getContext() {
        return context;
    }
    public static String getUA() {
        return ua;
    }
    public static boolean isDebug() {
        return debug;
    }
}
