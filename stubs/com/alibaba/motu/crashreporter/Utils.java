// Stand-in for the crash reporter kit's helpers: the app's version name from the package manager.
package com.alibaba.motu.crashreporter;

import android.content.Context;

public class Utils {
    public static String getContextAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
