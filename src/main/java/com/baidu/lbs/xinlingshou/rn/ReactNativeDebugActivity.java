/*
 * Debug-only React Native screen that always starts fresh and names its root component "DebugApp".
 */
package com.baidu.lbs.xinlingshou.rn;

import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 仅用于RN开发环境
 */
public class ReactNativeDebugActivity extends BaseReactNativeActivity {
    private transient static IpChange $ipChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1314521304")) {
            ipChange.ipc$dispatch("1314521304", new Object[]{this, savedInstanceState});
            return;
        }

        // Passes null instead of savedInstanceState, so any saved state is dropped and the base
        // class builds the screen as on a first launch.
        super.onCreate(null);
    }

    @Override
    public String getAppName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1879034623")) {
            return (String) ipChange.ipc$dispatch("1879034623", new Object[]{this});
        }

        return "DebugApp";
    }
}
