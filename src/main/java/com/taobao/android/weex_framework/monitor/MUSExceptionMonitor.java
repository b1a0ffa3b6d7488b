/*
 * Provides one shared MUSExceptionMonitor, created on the first getInstance call, through which
 * callers report a message together with a throwable. Each method first checks the static IpChange
 * dispatcher and, when it supports the method's id, passes the call to it.
 */
package com.taobao.android.weex_framework.monitor;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class MUSExceptionMonitor {
    private static transient IpChange $ipChange;

    private static volatile MUSExceptionMonitor sInstance;

    public void record(String msg, Throwable throwable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1086998626")) {
            change.ipc$dispatch("-1086998626", new Object[]{this, msg, throwable});
        }
    }

    private MUSExceptionMonitor() {

    }

    public static MUSExceptionMonitor getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1415872851")) {
            return (MUSExceptionMonitor) change.ipc$dispatch("-1415872851", new Object[0]);
        }
        // Double-checked locking: the unlocked read skips the lock once the instance exists, the
        // second check stops two racing threads from both constructing, and volatile makes the
        // published reference point to a fully built object.
        if (sInstance == null) {
            synchronized (MUSExceptionMonitor.class) {
                if (sInstance == null) {
                    sInstance = new MUSExceptionMonitor();
                }
            }
        }
        return sInstance;
    }

}
