/*
 * Supplies default JS context event callbacks; each method first offers the call to the IpChange
 * dispatcher under a fixed key, otherwise returning false or doing nothing.
 */
package com.alibaba.jsi.standard;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class Events {
    private static transient IpChange $ipChange;

    public boolean onJSSupportException(JSContext callerContext, Throwable exception) {
        IpChange ipChange = Events.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-632527665")) {
            return ((Boolean) ipChange.ipc$dispatch("-632527665", new Object[]{this, callerContext, exception})).booleanValue();
        }
        // With no dispatcher support, the exception is reported as not handled.
        return false;
    }

    public void onReload(JSContext newContext) {
        IpChange ipChange = Events.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-395464998")) {
            // The dispatch result is discarded because this callback returns nothing.
            ipChange.ipc$dispatch("-395464998", new Object[]{this, newContext});
        }
    }
}
