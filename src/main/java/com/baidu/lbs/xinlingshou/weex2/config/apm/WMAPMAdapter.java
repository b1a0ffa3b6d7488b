/*
 * Weex APM adapter created by WMAPMGeneratorAdapter that defers to WeexAPMAdapter except in two
 * places: stage times are first moved into the uptime time base, and callback registration is not
 * passed on.
 */
package com.baidu.lbs.xinlingshou.weex2.config.apm;

import android.os.SystemClock;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex_ability.apm.WeexAPMAdapter;
import com.taobao.android.weex_framework.performance.IWeexApmCalculateListener;

public class WMAPMAdapter extends WeexAPMAdapter {
    private static transient IpChange $ipChange;
    private static final String logTag = "WMAPMAdapter";

    public WMAPMAdapter() {
    }

    @Override
    public void onEnd() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1116647487")) {
            change.ipc$dispatch("1116647487", new Object[]{this});
        } else {
            super.onEnd();
        }
    }

    @Override
    public void onStage(String stage, long time) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "353802942")) {
            change.ipc$dispatch("353802942", new Object[]{this, stage, time});
        } else {
            super.onStage(stage, clampStartTime(time));
        }
    }

    // converts a wall-clock timestamp into the uptime time base
    private static long clampStartTime(long time) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1345730527")) {
            return (Long) change.ipc$dispatch("-1345730527", new Object[]{time});
        } else {
            try {
                long uptime = SystemClock.uptimeMillis();
                // A time above current uptime is treated as wall-clock, and its age is subtracted
                // from uptime: uptime 50,000, now 2,000,000 and time 1,999,000 give 49,000. Times
                // at or below uptime pass unchanged.
                if (time > uptime) {
                    long now = System.currentTimeMillis();
                    time = uptime - (now - time);
                }
            } catch (Throwable e) {
            }

            return time;
        }
    }

    @Override
    public void registerApmCallback(int instanceId, View view, IWeexApmCalculateListener listener) {
        // Apart from the dispatch case this override has an empty body and does not call super, so
        // the listener is never registered here.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1753486484")) {
            change.ipc$dispatch("-1753486484", new Object[]{this, instanceId, view, listener});
        }
    }
}
