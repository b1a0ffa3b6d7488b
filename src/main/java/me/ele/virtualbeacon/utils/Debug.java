/*
 * Reports whether the running app was built debuggable by testing the debuggable flag in the
 * application context's info.
 */
package me.ele.virtualbeacon.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import me.ele.foundation.Application;

public class Debug {

    public static String scmProjectTag = "20221015-aone2-join-new";

    public static boolean isDebug() {
        Context context = Application.getApplicationContext();
        // With no context or no application info it answers false rather than failing.
        if (context == null) {
            return false;
        } else if (context.getApplicationInfo() == null) {
            return false;
        } else {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }
}
