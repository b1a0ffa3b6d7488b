// Stand-in for the chat kit's Gaea NetworkInformationMonitor (the kit is not served): a network callback tied to one ConnectivityManager.
package com.dingtalk.gaea.android.bridge.base;

import android.net.ConnectivityManager;

public class NetworkInformationMonitor extends ConnectivityManager.NetworkCallback {
    protected final ConnectivityManager connectivityManager;

    public NetworkInformationMonitor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }
}
