package com.alibaba.security.common.util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * In-process broadcasts of the verification screens, sent through LocalBroadcastManager.
 */
public final class LocalBroadcastUtils {
    private final LocalBroadcastManager manager;

    private LocalBroadcastUtils(Context context) {
        manager = LocalBroadcastManager.getInstance(context);
    }

    public static LocalBroadcastUtils getInstance(Context context) {
        return new LocalBroadcastUtils(context);
    }

    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }
}
