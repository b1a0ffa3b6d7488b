// Stand-in for the Baidu location kit's callback (com.baidu.location, a device service).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    /** Tells whether the device's connection is a mobile hot spot. */
    void onConnectHotSpotMessage(String message, int code);
}
