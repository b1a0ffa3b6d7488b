/*
 * Tracks whether the device has a usable network by listening for connectivity-change broadcasts
 * and caching the result in a static flag that other code reads through a static getter. The flag
 * starts true, so callers see the network as valid until the first broadcast arrives.
 */
package com.taobao.slide.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.slide.util.SLog;

public class SlideReceiver extends BroadcastReceiver {
    private static transient /* synthetic */ IpChange $ipChange;
    private static final String TAG = "Receiver";
    private static boolean networkValid = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        IpChange ipChange = $ipChange;
        // When AndroidInstantRuntime.support accepts $ipChange for this key, the call is handed to
        // its dispatch and the local logic is skipped.
        if (AndroidInstantRuntime.support(ipChange, "2142240834")) {
            ipChange.ipc$dispatch("2142240834", new Object[]{this, context, intent});
        } else if (intent != null && "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            if (cm != null) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                // A missing active network counts as invalid, as does one reported unavailable.
                networkValid = networkInfo != null && networkInfo.isAvailable();
            } else {
                // Without a ConnectivityManager the state cannot be checked, so it is treated as
                // offline.
                networkValid = false;
            }
            SLog.d(TAG, "onReceive", "networkValid", Boolean.valueOf(networkValid));
        }
    }

    public static boolean isNetworkValid() {
        if (AndroidInstantRuntime.support($ipChange, "-1151053233")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1151053233", new Object[0])).booleanValue();
        }
        // Returns the value from the most recent matching broadcast, shared by all receiver
        // instances.
        return networkValid;
    }
}
