/*
 * Exposes one lazily created instance that holds the Handler taken from
 * Global.instance().handler(), so adapter code posts work on the same Handler as Global. The
 * nested Holder class is only initialized when instance() first reads it, and class initialization
 * builds the instance once without explicit locking.
 */
package com.taobao.monitor.adapter.common;

import android.os.Handler;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.monitor.impl.common.Global;

public class AdapterGlobal {
    private static transient IpChange $ipChange;

    public static AdapterGlobal instance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-864928555")) {
            return (AdapterGlobal) change.ipc$dispatch("-864928555", new Object[0]);
        }
        return Holder.INSTANCE;
    }

    private final Handler handler;

    private AdapterGlobal() {
        handler = Global.instance().handler();
    }

    public Handler handler() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1421023179")) {
            return (Handler) change.ipc$dispatch("-1421023179", new Object[]{this});
        }
        return handler;
    }

    private static class Holder {
        final static AdapterGlobal INSTANCE = new AdapterGlobal();
    }

}
