// Stand-in for the request pre-scheduling kit: helpers of its tasks.
package com.taobao.android.tschedule.utils;

import com.taobao.android.tschedule.TScheduleInitialize;

public class TScheduleUtils {
    /** The user agent the page's web view will send: the one the kit was given, else the system's. */
    public static String speculateUA() {
        String ua = TScheduleInitialize.getUA();
        return ua != null ? ua : System.getProperty("http.agent");
    }
}
