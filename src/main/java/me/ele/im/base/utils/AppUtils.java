package me.ele.im.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The host app's package name and version, as the chat SDK reports them to its servers.
 */
public class AppUtils {
    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
