/*
 * Queries the Android connectivity and telephony services through the application context from
 * AppUtils to report whether and how the device is connected, and maps network exceptions to
 * user-facing Chinese messages. Each method first consults the shared static $ipChange hook and,
 * when the runtime supports that method's key, returns the hook's result instead of running its
 * own body. Apart from that hook the class holds no state.
 */
package com.valravel.ebai.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.telephony.TelephonyManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;
import java.net.ConnectException;

import org.apache.http.conn.ConnectTimeoutException;

public class NetworkUtils {
    /**
     * Hook consulted at the start of each method; when AndroidInstantRuntime.support accepts it
     * for a method's key, ipc$dispatch runs in place of the body with the same arguments.
     */
    private static transient IpChange $ipChange;

    /**
     * Status codes; checkNetStatus itself only produces 0, 1 and 2.
     */
    public static final int DISCONNECTED_NETWORK = 0;

    public static final int MOBILE_CONNECTED = 1;

    public static final int WIFI_CONNECTED = 2;

    public static final int MOBILE_CONNECTED_UNDER_3G = 3;//移动网络3G以下

    /**
     * 检查网络的可用性
     */
    public static boolean isNetworkAvailable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1665260032")) {
            return (Boolean) ipChange.ipc$dispatch("-1665260032", new Object[0]);
        }
        ConnectivityManager connMgr = (ConnectivityManager) AppUtils.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo[] netInfos = connMgr.getAllNetworkInfo();
            if (netInfos != null) {
                // The first entry in CONNECTED state gives true; CONNECTING entries do not count,
                // and a null manager or array yields false.
                for (int i = 0; i < netInfos.length; i++) {
                    if (netInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 当前活动网络已连接，或移动网络类型为 UMTS 时返回 true
     */
    public static boolean isWifiEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1067071403")) {
            return (Boolean) ipChange.ipc$dispatch("1067071403", new Object[0]);
        }
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = (TelephonyManager) AppUtils.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // True if the active network of any type is connected, so a connected mobile link also
        // counts, or if the telephony type is UMTS even with no active connection.
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().getState() == State.CONNECTED) || tm.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS;
    }

    public static boolean isWifi() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "686004198")) {
            return (Boolean) ipChange.ipc$dispatch("686004198", new Object[0]);
        }
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives false; only the type of the active network is checked, not
        // whether it is connected.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean is3G() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1168801593")) {
            return (Boolean) ipChange.ipc$dispatch("-1168801593", new Object[0]);
        }
        ConnectivityManager cm = (ConnectivityManager) AppUtils.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 检查网络状态
     */
    public static int checkNetStatus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-214393235")) {
            return (Integer) ipChange.ipc$dispatch("-214393235", new Object[0]);
        }

        // Without an application context the method reports a mobile connection rather than a
        // disconnected one.
        if (AppUtils.getApplicationContext() == null) {
            return MOBILE_CONNECTED;
        }

        ConnectivityManager conManager = (ConnectivityManager) AppUtils.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is checked before Wi-Fi, so when both are up, or mobile is only CONNECTING, the
        // result is MOBILE_CONNECTED (1), not WIFI_CONNECTED.
        NetworkInfo wifiNetInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (null != wifiNetInfo) {
            State state = wifiNetInfo.getState();
            if (state == State.CONNECTED || state == State.CONNECTING) {
                return MOBILE_CONNECTED;
            }
        }
        wifiNetInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (null != wifiNetInfo) {
            State state = wifiNetInfo.getState();
            if (state == State.CONNECTED || state == State.CONNECTING) {
                return WIFI_CONNECTED;
            }
        }
        return DISCONNECTED_NETWORK;
    }

    /**
     * 通过异常获取友好的网络错误信息
     *
     * @param th 异常
     * @return 友好的信息
     */
    public static String netExceptionReason(Throwable th) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1451593002")) {
            return (String) ipChange.ipc$dispatch("-1451593002", new Object[]{th});
        }
        // Null gives an empty string rather than a message.
        if (th == null) {
            return "";
        }
        String reason = "";
        // ConnectTimeoutException is an IOException subclass, so it must be tested first or it
        // would get the connection-failure text; any other throwable gets the unknown-error text.
        if (th instanceof ConnectTimeoutException) {
            reason = "网络连接超时，请稍后再试";
        } else if (th instanceof ConnectException || th instanceof IOException) {
            reason = "网络连接失败，请稍后再试";
        } else {
            reason = "未知错误，请刷新重试";
        }
        return reason;
    }
}
