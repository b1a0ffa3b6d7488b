/*
 * Relays scan events to a single listener held in a static field. setScanEventListener replaces
 * any earlier listener, and passing null turns forwarding off. onMonitor calls the listener only
 * when one is set. Both methods return early when the IpChange dispatcher handles them.
 */
package com.valravel.ebai.scan.tracker;

import android.app.Activity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 扫码性能埋点实例（用于可以被替换）
 */

public class ScanTrackerInstance {

    private static transient IpChange $ipChange;
    private static ScanEventListener onScanEventListener;

    public static void onMonitor(ScanEvent scanEvent, Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1158671956")) {
            change.ipc$dispatch("1158671956", new Object[]{scanEvent, activity});
            return;
        }
        // Copying the field into a local means the null check and the call use the same listener,
        // even if it is swapped in between.
        ScanEventListener listener = onScanEventListener;
        if (listener != null) {
            listener.onScanEventCallBack(scanEvent, activity);
        }
    }

    /**
     * 设置监听
     */
    public static void setScanEventListener(ScanEventListener eventListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "316010222")) {
            change.ipc$dispatch("316010222", new Object[]{eventListener});
            return;
        }
        onScanEventListener = eventListener;
    }
}
