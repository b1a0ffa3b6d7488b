/*
 * Reports the device's Android SDK level, read directly from the platform build version.
 */
package com.dingtalk.gaea.android.bridgeimpl;

import android.os.Build;

import com.dingtalk.gaea.android.bridge.SystemInfo;

public class SystemInfoImpl implements SystemInfo {

    @Override
    public int getAndroidSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
