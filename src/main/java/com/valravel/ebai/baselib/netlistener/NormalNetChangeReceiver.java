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
        int netFlag = NO_WIFI_NO_MOBILE; // 当前网络状态

        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1666735909")) {
            return (Integer) change.ipc$dispatch("-1666735909", new Object[]{this, context});
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            NetworkInfo mWifiInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mMobileInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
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
            // Each network adds to the flag: wifi adds 4, connected mobile adds 2, and mobile that
            // is not connected adds 1. For example, wifi alone gives 4 and connected mobile alone
            // gives 2. Other network types add nothing. Sums that match none of the four constants
            // are ignored by onReceive.
            Network[] allNetworks = connectManager.getAllNetworks();
            if (allNetworks != null && allNetworks.length > 0) {
                for (Network network : allNetworks) {
                    NetworkInfo networkInfo = connectManager.getNetworkInfo(network);
                    if (networkInfo != null) {
                        int type = networkInfo.getType();
                        if (type == ConnectivityManager.TYPE_MOBILE) {
                            if (networkInfo.isConnected()) {
                                netFlag += NO_WIFI_HAS_MOBILE;
                            } else {
                                netFlag++;
                            }
                        } else if (type == ConnectivityManager.TYPE_WIFI) {
                            netFlag += HAS_WIFI_NO_MOBILE;
                        }
                    }
                }
            }
        }
        return netFlag;
    }
}
