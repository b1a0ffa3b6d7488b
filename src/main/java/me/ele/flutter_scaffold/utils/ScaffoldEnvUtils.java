package me.ele.flutter_scaffold.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import me.ele.foundation.Application;

/**
 * What the scaffold needs to know of the app it runs in.
 */
public class ScaffoldEnvUtils {

    /** True when the app is a debuggable build. */
    public static boolean isAppDebug() {
        Context context = Application.getApplicationContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
