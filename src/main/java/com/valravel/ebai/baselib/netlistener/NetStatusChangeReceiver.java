/*
 * Turns system connectivity broadcasts into an in-app local broadcast that carries a single
 * connected flag. onReceive caches ConnectivityManager on first use and stores the active
 * network's state in isNetConnected. notifyNetHadChange then reads that field, so it must run
 * after the field is set.
 */
package com.valravel.ebai.baselib.netlistener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valravel.ebai.util.AppUtils;

public class NetStatusChangeReceiver extends BroadcastReceiver {
    private final String TAG = NetStatusChangeReceiver.class.getSimpleName();
    protected ConnectivityManager connectManager;
    private boolean isNetConnected;

    @Override
    public void onReceive(Context mContext, Intent intent) {
        Log.v("NetStatusChange", "NetStatusChangeReceiver - 收到系统网络变化监听");
        if (connectManager == null) {
            connectManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo mNetworkInfo = connectManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, which is reported as disconnected.
        if (mNetworkInfo != null) {
            isNetConnected = mNetworkInfo.isConnected();
        } else {
            isNetConnected = false;
        }
        notifyNetHadChange();
    }

    protected void notifyNetHadChange() {
        Log.v("NetStatusChange", "NetStatusChangeReceiver - 发送本地广播com.ele.ebai.netChangeReceiver,当前的网络连接状态为：" + isNetConnected);
        // The same string is used as both the action and the extra key, so listeners for this
        // action read a boolean extra under that name.
        Intent netChangeIntent = new Intent("com.valravel.ebai.netChangeReceiver");
        netChangeIntent.putExtra("com.valravel.ebai.netChangeReceiver", isNetConnected);
        netChangeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // LocalBroadcastManager delivers only to receivers registered with it inside this app
        // process.
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).sendBroadcast(netChangeIntent);
    }

}
