package com.dingtalk.gaea.android.bridge;

/**
 * Facts about the device that the native bridge asks the Java side for.
 */
public interface SystemInfo {
    int getAndroidSdkInt();
}
