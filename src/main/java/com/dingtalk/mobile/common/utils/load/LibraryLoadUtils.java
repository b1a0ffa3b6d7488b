/*
 * Loads a native library by name and turns any load failure into a log entry, so the caller
 * carries on without the library.
 */
package com.dingtalk.mobile.common.utils.load;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.dingtalk.mobile.common.transport.utils.LogCatUtil;

public class LibraryLoadUtils {
    private static transient IpChange $ipChange;

    /**
     * 安全加载库
     */
    public static void loadLibrary(String libName, boolean isSo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1264688372")) {
            ipChange.ipc$dispatch("-1264688372", new Object[]{libName, Boolean.valueOf(isSo)});
            return;
        }
        try {
            System.loadLibrary(libName);
        } catch (Throwable e) {
            LogCatUtil.error("LibraryLoad", libName + " load exp ", e);
        }
    }
}
