package com.alibaba.security.common.util;

import android.content.Context;

/**
 * Reads whether the app runs in a Huawei magic window (two panes of one app on a wide screen); the
 * system names the mode in the configuration.
 */
public final class MagicWindowUtils {
    private MagicWindowUtils() {
    }

    public static boolean isInMagicWindow(Context context) {
        return context != null && context.getResources().getConfiguration().toString().contains("hw-magic-windows");
    }

    public static boolean isMagicWindowOff(Context context) {
        return !isInMagicWindow(context);
    }
}
