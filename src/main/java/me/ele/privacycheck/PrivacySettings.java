/*
 * Answers whether clipboard access or a given PrivacyEvent should be intercepted. Both checks
 * return false unless a dispatch supplies the answer, so by default nothing is intercepted.
 */
package me.ele.privacycheck;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class PrivacySettings {
    /**
     * When AndroidInstantRuntime.support accepts this for a method's key, ipc$dispatch produces
     * that method's result and the local body is skipped.
     */
    private transient static IpChange $ipChange;

    public boolean shouldInterceptClipboard() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2035005058")) {
            return ((Boolean) ipChange.ipc$dispatch("-2035005058", new Object[]{this})).booleanValue();
        }
        return false;
    }

    public boolean shouldInterceptEvent(PrivacyEvent event) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1907296912")) {
            return ((Boolean) ipChange.ipc$dispatch("-1907296912", new Object[]{this, event})).booleanValue();
        }
        return false;
    }
}
