/*
 * Computes the connectivity state for the base receiver from the ConnectivityManager it stored.
 * Before Lollipop it checks the wifi and mobile NetworkInfo directly. From Lollipop on it walks
 * every network, notes wifi and connected mobile, and maps that pair to one of the four state
 * constants, with NO_WIFI_NO_MOBILE as the default.
 */
package com.valravel.ebai.baselib.netlistener;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Normal android用的接收器
 */
public class NormalNetChangeReceiver extends BaseNetChangeReceiver {

    private static transient /* synthetic */ IpChange $ipChange;

    @Override
    protected int netStateImp(Context context) {
        // Stays NO_WIFI_NO_MOBILE unless a branch below finds a network.
        int netFlag = NO_WIFI_NO_MOBILE; // 当前网络状态

        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1666735909")) {
            return (Integer) change.ipc$dispatch("-1666735909", new Object[]{this, context});
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            NetworkInfo mWifiInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mMobileInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // If either type's info is missing, the connected checks are skipped and the result
            // stays 0.
            if (mWifiInfo != null && mMobileInfo != null) {
                if (!mWifiInfo.isConnected() && mMobileInfo.isConnected()) {
                    netFlag = NO_WIFI_HAS_MOBILE;
                } else if (mWifiInfo.isConnected() && !mMobileInfo.isConnected()) {
                    netFlag = HAS_WIFI_NO_MOBILE;
                } else if (mWifiInfo.isConnected() && mMobileInfo.isConnected()) {
                    netFlag = HAS_WIFI_HAS_MOBILE;
                }
            }
        } else {
            // Wifi and connected mobile networks are noted separately and then mapped to one of the
            // four constants. Other network types, and mobile that is not connected, are ignored.
            boolean hasWifi = false;
            boolean hasMobile = false;
            Network[] allNetworks = connectManager.getAllNetworks();
            // A null or empty network list skips the loop and leaves the result at 0.
            if (allNetworks != null && allNetworks.length > 0) {
                for (Network network : allNetworks) {
                    NetworkInfo networkInfo = connectManager.getNetworkInfo(network);
                    if (networkInfo != null) {
                        int type = networkInfo.getType();
                        if (type == ConnectivityManager.TYPE_MOBILE) {
                            if (networkInfo.isConnected()) {
                                hasMobile = true;
                            }
                        } else if (type == ConnectivityManager.TYPE_WIFI) {
                            hasWifi = true;
                        }
                    }
                }
            }
            // Example: one wifi network plus one connected mobile network gives
            // HAS_WIFI_HAS_MOBILE (5), while a list holding only a disconnected mobile network
            // stays 0.
            if (hasWifi && hasMobile) {
                netFlag = HAS_WIFI_HAS_MOBILE;
            } else if (hasWifi) {
                netFlag = HAS_WIFI_NO_MOBILE;
            } else if (hasMobile) {
                netFlag = NO_WIFI_HAS_MOBILE;
            }
        }
        return netFlag;
    }
}
