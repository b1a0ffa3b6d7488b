/*
 * Loads the gaea and gaea_bridge native libraries when the class is first used. Initialize then
 * starts Bifrost, stores the context, registers Java system-info and network-monitor providers
 * with their native-backed shared managers, and starts the monitor. Failures are logged rather
 * than thrown, except as noted below.
 */
package com.dingtalk.gaea.android;

import android.content.Context;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.dingtalk.bifrost.Bifrost;
import com.dingtalk.gaea.android.bridge.NetworkInterfaceMonitorManager;
import com.dingtalk.gaea.android.bridge.SystemInfoManager;
import com.dingtalk.gaea.android.bridge.base.AndroidUtils;
import com.dingtalk.gaea.android.bridgeimpl.NetworkInterfaceMonitorImpl;
import com.dingtalk.gaea.android.bridgeimpl.SystemInfoImpl;

public class Gaea {
    // Hot-patch dispatcher; when it supports a method id, the call is redirected to it.
    private static transient IpChange $ipChange;
    private static final String TAG = "GaeaBridge";

    static {
        // Catching Throwable is what covers UnsatisfiedLinkError, which is an Error; each library
        // has its own try, so one failing to load does not stop the other, and the class still
        // loads.
        try {
            System.loadLibrary("gaea");
        } catch (Exception e1) {
            Log.e("gaea.bridge", "load gaea library failure .");
        } catch (Throwable e2) {
            Log.e("gaea.bridge", "load gaea library failure .");
        }

        try {
            System.loadLibrary("gaea_bridge");
        } catch (Exception e1) {
            Log.e("gaea.bridge", "load gaea bridge library failure .");
        } catch (Throwable e2) {
            Log.e("gaea.bridge", "load gaea bridge library failure .");
        }
    }

    /**
     * Bifrost setup has its own try block, so a failure there is logged and provider setup still
     * runs.
     */
    public static void Initialize(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "933961226")) {
            change.ipc$dispatch("933961226", new Object[]{context});
            return;
        }
        try {
            Bifrost.init(context);
        } catch (Throwable e) {
            Log.e(TAG, "Bifrost init failed", e);
        }
        try {
            AndroidUtils.setContext(context);
            SystemInfoImpl systemInfoProvider = new SystemInfoImpl();
            SystemInfoManager.sharedManager().setSystemInfoProvider(systemInfoProvider);

            NetworkInterfaceMonitorImpl networkInterfaceMonitorProvider = new NetworkInterfaceMonitorImpl();
            NetworkInterfaceMonitorManager.sharedManager().setNetworkInterfaceMonitorProvider(networkInterfaceMonitorProvider);
            // The monitor starts only after it is registered; if anything earlier in this block
            // throws, it is never started.
            networkInterfaceMonitorProvider.start();
        } catch (Exception e) {
            Log.e(TAG, "Initialize failed", e);
        }
    }

}
