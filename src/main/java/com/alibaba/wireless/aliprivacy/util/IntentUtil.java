package com.alibaba.wireless.aliprivacy.util;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.alibaba.wireless.aliprivacy.router.common.Environment;

/**
 * Whether an intent can be opened on this device.
 */
public final class IntentUtil {
    private IntentUtil() {
    }

    public static boolean hasIntent(Intent intent) {
        if (intent == null || Environment.sAppContext == null) {
            return false;
        }
        return !Environment.sAppContext.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
