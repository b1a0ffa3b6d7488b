/*
 * Fallback logger returned by EContainerXLayer.getLoggerAdapter when no logger adapter was
 * configured. Each level method passes its tag and message straight to the matching
 * android.util.Log call, so output goes to logcat under the caller's tag.
 */
package me.ele.econtainerx.layer.adapter;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class DefaultLoggerAdapter implements ILoggerAdapter {
    /**
     * When the hook supports a method's key, the call is dispatched to it and the Log call is
     * skipped.
     */
    private static transient IpChange $ipChange;

    @Override
    public void logV(String tag, String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-107548908")) {
            ipChange.ipc$dispatch("-107548908", new Object[]{this, tag, msg});
            return;
        }
        Log.v(tag, msg);
    }

    @Override
    public void logI(String tag, String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1928219711")) {
            ipChange.ipc$dispatch("-1928219711", new Object[]{this, tag, msg});
            return;
        }
        Log.i(tag, msg);
    }

    @Override
    public void logD(String tag, String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-646185114")) {
            ipChange.ipc$dispatch("-646185114", new Object[]{this, tag, msg});
            return;
        }
        Log.d(tag, msg);
    }

    @Override
    public void logW(String tag, String msg) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1354031091")) {
            ipChange.ipc$dispatch("1354031091", new Object[]{this, tag, msg});
            return;
        }
        Log.w(tag, msg);
    }

    @Override
    public void logE(String tag, String msg, Throwable e) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "243224784")) {
            ipChange.ipc$dispatch("243224784", new Object[]{this, tag, msg, e});
            return;
        }
        Log.e(tag, msg, e);
    }
}
