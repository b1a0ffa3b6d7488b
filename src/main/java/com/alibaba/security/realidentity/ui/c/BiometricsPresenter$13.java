/*
 * Runnable that calls release on the presenter it was built with, unless the $ipChange hook
 * handles run; the presenter is fixed at construction, so a later run targets that same instance.
 */
package com.alibaba.security.realidentity.ui.c;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 通知 presenter 释放资源
 *
 */
public final class BiometricsPresenter$13 implements Runnable {
    private static transient IpChange $ipChange;
    final BiometricsPresenter presenter;

    public BiometricsPresenter$13(BiometricsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "183068898")) {
            ipChange.ipc$dispatch("183068898", new Object[]{this});
            return;
        }
        presenter.release();
    }
}
