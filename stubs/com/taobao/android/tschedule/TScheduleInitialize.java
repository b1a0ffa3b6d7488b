// Stand-in for the request pre-scheduling kit (an engine, not rebuilt): the kit's start-up values; the app sets none, so there is no context, user agent, ttid, device id, extra header or debug mode
package com.taobao.android.tschedule;

import android.content.Context;

import java.util.Map;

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
    public static String getTtid() {
        return null;
    }
    public static String getUtdid() {
        return null;
    }
    public static Map<String, Object> getHttpHeaders() {
        return null;
    }
    public static boolean isDebug() {
        return debug;
    }
}
