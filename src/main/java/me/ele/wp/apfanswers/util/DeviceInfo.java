package me.ele.wp.apfanswers.util;

import me.ele.wp.apfanswers.monitor.Network;

/**
 * Device facts added to the logs.
 */
public class DeviceInfo {
    /** The network the device is on, as Network follows it. */
    public static String getNetworkState() {
        return Network.getState();
    }
}
