/*
 * Tracks device connectivity in one static state shared by every receiver instance and subclass,
 * and rebroadcasts it inside the app. On each broadcast, onReceive stores a ConnectivityManager in
 * connectManager and asks the subclass's netStateImp for a state. If that state is one of the four
 * constants it goes into currentNetState, and a local broadcast then reports whether any network
 * is up. Other code reads the last state through isNetConnected and getNetState without needing a
 * receiver instance.
 */
package com.valravel.ebai.baselib.netlistener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.util.AppUtils;

/**
 * 抽象父类
 */
public abstract class BaseNetChangeReceiver extends BroadcastReceiver {

    private static transient /* synthetic */ IpChange $ipChange;
    private final String TAG = "BaseNetChangeReceiver";
    /**
     * State codes are 0, 2, 4 and 5; isNetConnected counts any value above zero as connected.
     */
    protected static final int NO_WIFI_NO_MOBILE = 0;
    protected static final int NO_WIFI_HAS_MOBILE = 2;
    protected static final int HAS_WIFI_NO_MOBILE = 4;
    protected static final int HAS_WIFI_HAS_MOBILE = 5;
    /**
     * Static, so the last state seen by any receiver is shared; it starts at 0, meaning no
     * network, until the first broadcast arrives.
     */
    protected static int currentNetState = 0;

    protected ConnectivityManager connectManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1648383579")) {
            change.ipc$dispatch("1648383579", new Object[]{this, context, intent});
            return;
        }
        // This has to be set before netStateImp runs, because the subclasses read connectManager
        // rather than fetching their own; without the service the method returns with no state
        // change and no broadcast.
        connectManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectManager == null) {
            return;
        }
        // only the known states are taken over; any other value keeps the previous state
        int netState = netStateImp(context);
        if (netState == NO_WIFI_NO_MOBILE) {
            currentNetState = NO_WIFI_NO_MOBILE;
        } else if (netState == NO_WIFI_HAS_MOBILE) {
            currentNetState = NO_WIFI_HAS_MOBILE;
        } else if (netState == HAS_WIFI_NO_MOBILE) {
            currentNetState = HAS_WIFI_NO_MOBILE;
        } else if (netState == HAS_WIFI_HAS_MOBILE) {
            currentNetState = HAS_WIFI_HAS_MOBILE;
        }
        // Runs after every broadcast, even when the state is unchanged or the subclass returned an
        // unknown value.
        notifyNetHadChange();
    }

    protected abstract int netStateImp(Context context);

    protected void notifyNetHadChange() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "260113877")) {
            change.ipc$dispatch("260113877", new Object[]{this});
            return;
        }
        Intent intent = new Intent("com.valravel.ebai.netChangeReceiver");
        // The extra uses the same key as the action and holds the connected flag derived from the
        // currentNetState just stored.
        intent.putExtra("com.valravel.ebai.netChangeReceiver", isNetConnected());
        intent.setFlags(536870912);
        // LocalBroadcastManager keeps the intent inside this process, so only receivers registered
        // with it for this action get it.
        LocalBroadcastManager.getInstance(AppUtils.getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * 检查网络是否可用
     */
    public static boolean isNetConnected() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-450537046")) {
            return (Boolean) change.ipc$dispatch("-450537046", new Object[0]);
        }
        // Any of the three connected states (2, 4 or 5) gives true; 0 gives false.
        if (currentNetState > NO_WIFI_NO_MOBILE) {
            return true;
        }
        return false;
    }

    public static int getNetState() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2105222135")) {
            return (Integer) change.ipc$dispatch("2105222135", new Object[0]);
        }
        return currentNetState;
    }
}
