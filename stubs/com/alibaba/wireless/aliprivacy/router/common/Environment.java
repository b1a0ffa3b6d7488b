// Stand-in for a piece of the privacy kit (not served).
package com.alibaba.wireless.aliprivacy.router.common;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app the router runs in: its context, set when the router is set up, and its package details.
 */
public final class Environment {
    public static Context sAppContext;

    private Environment() {
    }

    public static String getPkgName() {
        return sAppContext == null ? "" : sAppContext.getPackageName();
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo() {
        if (sAppContext == null) {
            return null;
        }
        try {
            return sAppContext.getPackageManager().getPackageInfo(sAppContext.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
