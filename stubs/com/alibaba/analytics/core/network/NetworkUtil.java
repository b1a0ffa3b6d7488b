// Stand-in for the analytics kit's network helper: the kind of connection the device is on now.
package com.alibaba.analytics.core.network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /** "Wi-Fi", "Mobile", or "Unknown" when there is no connection or it can't be read. */
    public static String getNetworkType() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) return "Unknown";
            if (info.getType() == ConnectivityManager.TYPE_WIFI) return "Wi-Fi";
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) return "Mobile";
        } catch (Exception ignored) {
        }
        return "Unknown";
    }
}
