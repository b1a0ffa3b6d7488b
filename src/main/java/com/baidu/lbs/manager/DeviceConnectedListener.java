package com.baidu.lbs.manager;

/**
 * Told by BlueToothManager how a printer connection went: the state message, and the device's
 * name and address.
 */
public interface DeviceConnectedListener {
    void onConnectedCallback(int msg, String name, String address);
}
