package com.dingtalk.gaea.android.bridge;

/**
 * Watches the device's network interfaces for the native bridge, between start and stop.
 */
public interface NetworkInterfaceMonitor {
    void start();

    void stop();
}
