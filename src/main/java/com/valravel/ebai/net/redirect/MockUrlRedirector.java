/*
 * Plugs the mock settings into the UrlRedirector interface, so every URL handed to redirect goes
 * through the shared MockSettingManager's checkUrl.
 */
package com.valravel.ebai.net.redirect;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.net.redirect.UrlRedirector;

public class MockUrlRedirector implements UrlRedirector {
    private static transient /* synthetic */ IpChange $ipChange;

    @Override // com.valravel.ebai.net.redirect.UrlRedirector
    public StringBuilder redirect(StringBuilder builder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-940149139")) {
            return (StringBuilder) ipChange.ipc$dispatch("-940149139", new Object[]{this, builder});
        }
        // Returns the same builder object, rewritten only when an active mock path occurs in it.
        return MockSettingManager.getInstance().checkUrl(builder);
    }
}
