// Stand-in for the performance monitor kit (APM): the page name of an activity.
package com.taobao.monitor.impl.util;

import android.app.Activity;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The activity's class name; "" for none. */
    public static String getPageName(Activity activity) {
        return activity == null ? "" : activity.getClass().getName();
    }
}
