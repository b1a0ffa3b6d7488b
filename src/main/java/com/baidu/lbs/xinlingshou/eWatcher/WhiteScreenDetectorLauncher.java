/*
 * Connects the EWatcher launcher to this app: getEWatcherProvider builds a new
 * EWatcherProviderImpl on each call, unless the $ipChange hook supplies the provider instead.
 */
package com.baidu.lbs.xinlingshou.eWatcher;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.ewatcher.EWatcherLauncher;
import me.ele.ewatcher.provider.EWatcherProvider;

public class WhiteScreenDetectorLauncher extends EWatcherLauncher {
    private static transient IpChange $ipChange;

    public WhiteScreenDetectorLauncher() {
    }

    @Override // me.ele.ewatcher.EWatcherLauncher
    protected EWatcherProvider getEWatcherProvider() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1168066792")) {
            return (EWatcherProvider) ipChange.ipc$dispatch("-1168066792", new Object[]{this});
        }
        return new EWatcherProviderImpl();
    }
}
