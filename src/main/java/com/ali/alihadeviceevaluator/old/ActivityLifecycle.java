/*
 * Probes GPU details from the first activities the app creates, then releases the GL resources
 * once probing is done. Creation callbacks ask the shared HardWareInfo to read GPU info from the
 * new activity while no GPU name is known, for at most two attempts, counted in gpuInitCount. Stop
 * callbacks call destroy only after exactly two attempts and only while an online GL surface view
 * still exists. Each callback first asks the runtime whether a replacement body is supported for
 * its id; if so, it forwards the call with its arguments.
 */
package com.ali.alihadeviceevaluator.old;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private transient static IpChange $ipChange;
    /**
     * Number of GPU probes made so far. It rises only in onActivityCreated and stops rising at 2.
     */
    private short gpuInitCount = 0;
    private HardWareInfo hardWareInfo = null;

    public ActivityLifecycle(HardWareInfo hwInfo) {
        hardWareInfo = hwInfo;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        if (AndroidInstantRuntime.support($ipChange, "2121920689")) {
            $ipChange.ipc$dispatch("2121920689", new Object[]{this, activity, bundle});
            return;
        }
        // If the first probe sets mGpuName, the count stays at 1, so the destroy branch in
        // onActivityStopped never runs.
        if (gpuInitCount < 2 && hardWareInfo != null) {
            if (hardWareInfo.mGpuName == null) {
                hardWareInfo.getGpuInfo(activity);
                gpuInitCount++;
            }

        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (AndroidInstantRuntime.support($ipChange, "1674656714")) {
            $ipChange.ipc$dispatch("1674656714", new Object[]{this, activity});
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (AndroidInstantRuntime.support($ipChange, "-1806054604")) {
            $ipChange.ipc$dispatch("-1806054604", new Object[]{this, activity});
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (AndroidInstantRuntime.support($ipChange, "508461813")) {
            $ipChange.ipc$dispatch("508461813", new Object[]{this, activity});
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {

        if (AndroidInstantRuntime.support($ipChange, "1465825278")) {
            $ipChange.ipc$dispatch("1465825278", new Object[]{this, activity});
            return;
        }
        if (gpuInitCount == 2 && hardWareInfo != null) {
            if (hardWareInfo.mOnlineGLSurfaceView != null) {

                hardWareInfo.destroy();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (AndroidInstantRuntime.support($ipChange, "796851912")) {
            $ipChange.ipc$dispatch("796851912", new Object[]{this, activity, bundle});
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (AndroidInstantRuntime.support($ipChange, "-1980405710")) {
            $ipChange.ipc$dispatch("-1980405710", new Object[]{this, activity});
        }

    }
}
