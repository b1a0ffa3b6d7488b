/*
 * Forwards risk-tracking properties unchanged to
 * me.ele.gandalf.deadpool.DeadPoolTracker.sendRiskTracker, unless a replacement in $ipChange
 * accepted for this method's key takes the call instead.
 */
package me.ele.tracker;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

@Deprecated
public class DeadPoolTracker {
    private static transient IpChange $ipChange;

    public static void sendRiskTracker(Map<String, Object> properties) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44385252")) {
            ipChange.ipc$dispatch("44385252", new Object[]{properties});
        } else {
            me.ele.gandalf.deadpool.DeadPoolTracker.sendRiskTracker(properties);
        }
    }
}
