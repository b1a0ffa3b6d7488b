/*
 * Reports whether the device has a usable network connection and what kind it is. It uses the
 * capability API from Android 9 (P) and the older NetworkInfo API before that. isNetworkAvailable
 * stores the ConnectivityManager in a static field, and getNetworkType reads that field right
 * after calling it, so the type query depends on the availability check running first.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetWorkUtils {

    private static ConnectivityManager connectivityManager;

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // The manager is fetched again on every check, and getNetworkType reuses whatever the last
        // call stored.
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                // The network must be validated, so a connected link that the system has not
                // confirmed as reaching the internet counts as unavailable.
                return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            } else {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                return activeNetwork != null && activeNetwork.isConnected();
            }
        }
    }

    public static String getNetworkType(Context context) {
        String type = "No Network";
        if (isNetworkAvailable(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                // Transports are tested in the order Wi-Fi, cellular, Ethernet. An available
                // network with none of these transports stays "No Network".
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    type = "WiFi";
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    type = "Mobile Data";
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    type = "Ethernet";
                }
            } else {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Before P only Wi-Fi and mobile are named; Ethernet and other types also fall
                // back to "No Network".
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = "WiFi";
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    type = "Mobile Data";
                }
            }
        }
        return type;
    }
}
