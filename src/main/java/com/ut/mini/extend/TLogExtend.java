/*
 * Installs a LogAdapter as the analytics Logger's logger when UTExtendSwitch.bTlogExtend is set;
 * otherwise leaves the logger unchanged.
 */
package com.ut.mini.extend;

import com.alibaba.analytics.utils.Logger;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.ut.mini.internal.LogAdapter;

public class TLogExtend {
    private static transient /* synthetic */ IpChange $ipChange;

    public static void registerTLog() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "990931816")) {
            if (UTExtendSwitch.bTlogExtend) {
                Logger.setLogger(new LogAdapter());
            }
        } else {
            // The dispatcher takes the call in place of the local switch check.
            ipChange.ipc$dispatch("990931816",new Object[0]);
        }
    }
}
