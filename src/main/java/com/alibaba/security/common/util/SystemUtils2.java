package com.alibaba.security.common.util;

import android.app.ActivityManager;
import android.os.Build;

/**
 * System checks before liveness detection.
 */
public final class SystemUtils2 {
    private SystemUtils2() {
    }

    /** Detection needs the front camera API of Android 4.1 or later. */
    public static boolean isSystemSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /** A device driven by a test monkey may not run a verification. */
    public static boolean isDeviceRestricted() {
        return ActivityManager.isUserAMonkey();
    }

    public static boolean isRestricted() {
        return isDeviceRestricted();
    }
}
