/*
 * Detects the device's active connection and caches a numeric type code, a network name and a
 * Wi-Fi BSSID in one shared instance. Callers run updateNetworkInfo to refresh the cache.
 * getNetworkName, isWifi, getNetworkType and getBssid then return what the last refresh stored, or
 * the initial 0 and "UNKNOWN" values before any refresh. detectNetworkType picks the code, and
 * refreshNetworkInfo uses it to choose between reading the SSID and BSSID from Wi-Fi and reading
 * the SIM operator from telephony.
 */
package com.alibaba.sdk.android.httpdns.c;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import p.r.o.x.y.PrivacyLocation;

/**
 * 网络状态检测
 */
public class NetworkStatus {

    /**
     * Type code from the last refresh: 1 for Wi-Fi, 2 to 4 for groups of mobile subtypes, 0 or 255
     * otherwise.
     */
    private int networkType = 0;

    /**
     * Holds the Wi-Fi SSID or the SIM operator, and refreshNetworkInfo replaces a null or empty
     * value with "UNKNOWN".
     */
    private String networkName = "UNKNOWN";

    /**
     * Written only by a Wi-Fi refresh, where it can become null; mobile and undetected refreshes
     * keep the previous value.
     */
    private String bssid = "UNKNOWN";

    private NetworkStatus() {
    }

    /**
     * Returns 0 when there is no ConnectivityManager, the type is neither Wi-Fi nor mobile, or the
     * mobile subtype is unlisted. Returns 255 when there is no active network, it is not both
     * available and connected, or an exception is thrown. Example: a connected mobile network with
     * subtype HSPA (10) returns 3.
     */
    private int detectNetworkType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return 0;
            }
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return 255;
            }
            if (activeNetInfo.isAvailable() && activeNetInfo.isConnected()) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return 1;
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Groups mobile subtypes into codes 2, 3 and 4, and LTE is the only subtype
                    // that gives 4.
                    switch (activeNetInfo.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS /*1*/:
                        case TelephonyManager.NETWORK_TYPE_EDGE /*2*/:
                        case TelephonyManager.NETWORK_TYPE_CDMA /*4*/:
                        case TelephonyManager.NETWORK_TYPE_1xRTT /*7*/:
                        case TelephonyManager.NETWORK_TYPE_IDEN /*11*/:
                            return 2;
                        case TelephonyManager.NETWORK_TYPE_UMTS /*3*/:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0 /*5*/:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A /*6*/:
                        case TelephonyManager.NETWORK_TYPE_HSDPA /*8*/:
                        case TelephonyManager.NETWORK_TYPE_HSUPA /*9*/:
                        case TelephonyManager.NETWORK_TYPE_HSPA /*10*/:
                        case TelephonyManager.NETWORK_TYPE_HSPAP /*15*/:
                            return 3;
                        case TelephonyManager.NETWORK_TYPE_LTE /*13*/:
                            return 4;
                        default:
                            return 0;
                    }
                } else {
                    return 0;
                }
            }
        } catch (Exception e) {
            return 255;
        }
        return 255;
    }

    /**
     * The holder class loads on the first call here, so the instance is created lazily without
     * explicit locking.
     */
    public static NetworkStatus getInstance() {
        return SingletonHolder.instance;
    }

    private static final class SingletonHolder {
      private static final NetworkStatus instance = new NetworkStatus();
    }

    /**
     * Returns the operator string from TelephonyManager, or "0" when it is empty or the lookup
     * throws, for example on a null TelephonyManager.
     */
    private String getSimOperator(Context context) {
        String simOperator = "0";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getSimOperator();
            if (!TextUtils.isEmpty(operator))
                return operator;
        } catch (Throwable t) {

        }
        return String.valueOf(simOperator);
    }

    /**
     * Reads the SSID of the current Wi-Fi connection through the application context. It returns
     * null when no WifiInfo comes back or a call throws.
     */
    @SuppressLint({"MissingPermission"})
    private String getWifiSsid(Context context) {
        String wifiSsid = null;

        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            WifiInfo wifiInfo = PrivacyLocation.getConnectionInfo(wifiManager);
            if (wifiInfo != null) {
                wifiSsid = wifiInfo.getSSID();
            }
        } catch (Throwable e) {

        }

        return wifiSsid;
    }

    /**
     * 获取mac地址
     *
     * @param context 上下文
     * @return mac地址
     */
    @SuppressLint({"MissingPermission"})
    private String getWifiBssid(Context context) {
        // Stays null if no WifiInfo is returned or a call throws, and refreshNetworkInfo then
        // stores that null as bssid.
        String wifiBssid = null;

        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            WifiInfo wifiInfo = PrivacyLocation.getConnectionInfo(wifiManager);
            if (wifiInfo != null) {
                wifiBssid = wifiInfo.getBSSID();
            }
        } catch (Throwable e) {

        }

        return wifiBssid;
    }

    /**
     * Codes 0 and 255 skip both lookups, so networkName and bssid keep the values from the
     * previous refresh.
     */
    private void refreshNetworkInfo(Context context) {
        networkType = detectNetworkType(context);
        switch (networkType) {
            case 0:
            case 255:
                break;
            case 1:
                networkName = getWifiSsid(context);
                bssid = getWifiBssid(context);
                break;
            case 2:
            case 3:
            case 4:
                networkName = getSimOperator(context);
                break;
        }
        // Covers a null SSID or an empty name, so getNetworkName returns "UNKNOWN" instead of null
        // or empty.
        if (TextUtils.isEmpty(networkName)) {
            networkName = "UNKNOWN";
        }
    }


    /**
     * 更新网络信息
     *
     * @param context 上下文对象
     */
    public void updateNetworkInfo(Context context) {
        refreshNetworkInfo(context);
    }

    public String getNetworkName() {
        return networkName;
    }

    public boolean isWifi() {
        return networkType == 1;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String getBssid() {
        return bssid;
    }
}
