/*
 * Runnable that, when run, passes its enclosing presenter to the static
 * BiometricsPresenter.finishDetect, unless the $ipChange hook claims run first, so it can be
 * posted to any handler or executor.
 */
package com.alibaba.security.realidentity.ui.c;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 通知 presenter 结束检测
 *
 */
public final class BiometricsPresenter$12 implements Runnable {
    private static transient IpChange $ipChange;
    final BiometricsPresenter presenter;

    public BiometricsPresenter$12(BiometricsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1990523361")) {
            ipChange.ipc$dispatch("1990523361", new Object[]{this});
            return;
        }
        BiometricsPresenter.finishDetect(presenter);
    }
}
