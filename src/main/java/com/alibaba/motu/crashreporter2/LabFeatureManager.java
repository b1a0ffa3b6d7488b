/*
 * Applies optional crash-reporter tweaks chosen by Configuration flags. The constructor registers
 * a FakeFinallzeExceptionIgnore with the CatcherManager as soon as the object is built. enable()
 * and disable() form a pair: enable() switches JIT compilation off and disable() switches it back
 * on, both only when Configuration.disableJitCompilation is true and the device runs below
 * Lollipop.
 */
package com.alibaba.motu.crashreporter2;

import android.content.Context;
import android.os.Build;

import com.alibaba.motu.crashreporter.Configuration;
import com.alibaba.motu.crashreporter.ignores.FakeFinallzeExceptionIgnore;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 实验性Feature管理
 */
public class LabFeatureManager {

    /**
     * When this static hook is set and supports a method's key, that method hands its arguments to
     * ipc$dispatch and skips its own body.
     */
    private static transient IpChange $ipChange;

    Context       mContext;
    Configuration mConfiguration;
    CatcherManager mCatcherManager;

    LabFeatureManager(Context context, Configuration configuration,CatcherManager catcherManager) {

        mContext = context;
        mConfiguration = configuration;
        mCatcherManager = catcherManager;

        // The flag defaults to true, so the ignore is registered unless the configuration sets it
        // to false; disable() never removes it.
        if (mConfiguration.getBoolean("Configuration.enableFinalizeFake", true)) {
            mCatcherManager.addUncaughtExceptionIgnore(new FakeFinallzeExceptionIgnore());
        }
    }

    void enable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1081701749")) {
            ipChange.ipc$dispatch("1081701749", new Object[]{this});
            return;
        }

        // This flag and SDK check match the ones in disable(), so the JIT is only restarted where
        // it was stopped.
        if (mConfiguration.getBoolean("Configuration.disableJitCompilation",true)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Utils.VMRuntimeUtils.disableJitCompilation();
            }
        }
    }

    void disable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-42833526")) {
            ipChange.ipc$dispatch("-42833526", new Object[]{this});
            return;
        }

        if (mConfiguration.getBoolean("Configuration.disableJitCompilation",true)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                Utils.VMRuntimeUtils.startJitCompilation();
            }
        }
    }
}
