/*
 * Loads the keeplive-lib native library and exposes its two keep-alive entry points.
 */
package com.valravel.ebai.keeplive;

public class Watcher {


    static {
        System.loadLibrary("keeplive-lib");
    }

    public native void createKeepLiveServerSocket(String uid);

    public native void connectToService();
}
