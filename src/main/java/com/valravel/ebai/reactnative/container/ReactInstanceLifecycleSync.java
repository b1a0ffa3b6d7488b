/*
 * Pauses a ReactInstanceManager only when the Activity it holds is the same Activity the caller is
 * leaving. Any reflection error is printed and swallowed, and the manager is then left unpaused.
 */
package com.valravel.ebai.reactnative.container;

import android.app.Activity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.facebook.react.ReactInstanceManager;

import java.lang.reflect.Field;

public class ReactInstanceLifecycleSync {

    private static transient /* synthetic */ IpChange $ipChange;

    public static void pauseHost(ReactInstanceManager instanceManager, Activity lastHost) {
        IpChange ipChange = $ipChange;
        if (ipChange != null && AndroidInstantRuntime.support(ipChange, "438598053")) {
            ipChange.ipc$dispatch("438598053", new Object[]{instanceManager, lastHost});
            return;
        }
        if (instanceManager != null) {
            try {
                // Reads ReactInstanceManager's private field t by reflection and casts it to
                // Activity. A missing field or a value of another type falls into the catch below,
                // and nothing is paused.
                Field mHostActivity = ReactInstanceManager.class.getDeclaredField("t");
                mHostActivity.setAccessible(true);
                Activity curHost = (Activity) mHostActivity.get(instanceManager);
                if (curHost == lastHost) {
                    instanceManager.onHostPause(curHost);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
