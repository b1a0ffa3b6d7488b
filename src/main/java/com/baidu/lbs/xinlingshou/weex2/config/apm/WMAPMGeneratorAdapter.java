/*
 * Factory for the Weex performance layer that returns a new WMAPMAdapter on each call; the monitor
 * name is not used to choose or configure it.
 */
package com.baidu.lbs.xinlingshou.weex2.config.apm;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.weex_framework.performance.IApmGenerator;
import com.taobao.android.weex_framework.performance.IWMApmMonitorAdapter;

public class WMAPMGeneratorAdapter implements IApmGenerator {
    private static transient IpChange $ipChange;

    public WMAPMGeneratorAdapter() {
    }

    @Override
    public IWMApmMonitorAdapter generateApmInstance(String name) {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "-990357138") ? (IWMApmMonitorAdapter) change.ipc$dispatch("-990357138", new Object[]{this, name}) : new WMAPMAdapter();
    }
}
