/*
 * Static, non-instantiable entry point that passes a test key to SDKFactory.a, or forwards it to
 * ipc$dispatch when AndroidInstantRuntime supports the registered IpChange for this method's id.
 */
package com.uc.webview.export.utility;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.uc.webview.export.internal.SDKFactory;

public class TestHelper {
    private static transient IpChange $ipChange;

    private TestHelper() {
    }

    /**
     * 性能测试点处理
     *
     * @param key 测试点代号
     */
    public static void handlePerformanceTests(String key) throws Exception {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1728635713")) {
            change.ipc$dispatch("1728635713", new Object[]{key});
        } else {
            SDKFactory.a(key);
        }
    }
}
