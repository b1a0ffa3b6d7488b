/*
 * Loads the native "aim" library when the class is first initialized, and bindingAccs then calls
 * into nativeBindingAccs unless the hook takes the call.
 */
package com.alibaba.dingtalk.androidarkbridge;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ArkAccsBinding {
    private static transient IpChange $ipChange;
    static {
        // Only Exception subclasses are caught here, and they are discarded without logging.
        try {
            System.loadLibrary("aim");
        } catch (Exception e) {
        }
    }

    private static native void nativeBindingAccs();

    public static void bindingAccs() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"1283056509")) {
            ipChange.ipc$dispatch("1283056509", new Object[0]);
            return;
        }
        nativeBindingAccs();
    }
}
