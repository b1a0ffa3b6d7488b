/*
 * Computes the connectivity state for the base receiver and returns as soon as that state is
 * known. Before Lollipop it compares the wifi and mobile NetworkInfo. From Lollipop on it adds a
 * weight for each network and converts only the wifi-plus-connected-mobile sum to
 * HAS_WIFI_HAS_MOBILE. Sums that match no state constant are returned unchanged, and the base
 * receiver keeps its previous state for them.
 */
package com.valravel.ebai.baselib.netlistener;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class VivoNetChangeReceiver extends BaseNetChangeReceiver {

    private static transient /* synthetic */ IpChange $ipChange;

    @Override
    protected int netStateImp(Context context) {
        int netFlag = NO_WIFI_NO_MOBILE; // 当前网络状态
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1714047712")) {
            return (Integer) change.ipc$dispatch("-1714047712", new Object[]{this, context});
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            NetworkInfo mWifiInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mMobileInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Both infos must exist; otherwise control falls out of this branch to the final
            // return of 0.
            if (!(mWifiInfo == null || mMobileInfo == null)) {
                if (mWifiInfo.isConnected() && mMobileInfo.isConnected()) {
                    return HAS_WIFI_HAS_MOBILE;
                }
                if (mWifiInfo.isConnected() && !mMobileInfo.isConnected()) {
                    return HAS_WIFI_NO_MOBILE;
                }
                // Wifi cannot be connected here, since both wifi cases returned above, so this
                // returns 0 exactly when mobile is also down.
                if (mWifiInfo.isConnected() || !mMobileInfo.isConnected()) {
                    return NO_WIFI_NO_MOBILE;
                }
                return NO_WIFI_HAS_MOBILE;
            }
        } else {
            Network[] allNetworks = connectManager.getAllNetworks();
            // A null or empty network list means no network.
            if (allNetworks == null) {
                return NO_WIFI_NO_MOBILE;
            }
            if (allNetworks.length <= 0) {
                return NO_WIFI_NO_MOBILE;
            }
            int length = allNetworks.length;
            // Each network adds to the flag: wifi adds 4, connected mobile adds 2, other mobile
            // adds 1. Wifi with connected mobile, 6, is reported as HAS_WIFI_HAS_MOBILE.
            for (int index = NO_WIFI_NO_MOBILE; index < length; index++) {
                Network network = allNetworks[index];
                NetworkInfo networkInfo = connectManager.getNetworkInfo(network);
                // networks marked "ims" are skipped
                if (!(networkInfo == null || TextUtils.equals(networkInfo.getExtraInfo(), "ims"))) {
                    int type = networkInfo.getType();
                    if (type != ConnectivityManager.TYPE_MOBILE) {
                        if (type != ConnectivityManager.TYPE_WIFI) {
                            continue;
                        } else {
                            netFlag += HAS_WIFI_NO_MOBILE;
                        }
                    } else if (networkInfo.isConnected()) {
                        netFlag += NO_WIFI_HAS_MOBILE;
                    } else {
                        netFlag++;
                    }
                }
            }
            // Example: wifi plus a disconnected mobile gives 4+1=5, the same as
            // HAS_WIFI_HAS_MOBILE; two wifi networks give 8 and a lone disconnected mobile gives
            // 1, and neither is a known state.
            return netFlag == HAS_WIFI_NO_MOBILE + NO_WIFI_HAS_MOBILE ? HAS_WIFI_HAS_MOBILE : netFlag;
        }
        return NO_WIFI_NO_MOBILE;
    }
}
