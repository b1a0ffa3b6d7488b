package com.taobao.android.weex_framework.pool.thread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Base for work that can be cancelled through an attached CancelFlag. Several objects may share
 * one flag, so a single cancel reaches all of them.
 */
public class ICancellable {
    private static transient IpChange $ipChange;
    protected CancelFlag flag;

    /**
     * Package-private, so only code in this package can attach or replace the flag.
     */
    void setFlag(CancelFlag flag) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-85906972")) {
            change.ipc$dispatch("-85906972", new Object[]{this, flag});
            return;
        }
        this.flag = flag;
    }

    protected boolean isCancelled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1977877612")) {
            return (boolean) change.ipc$dispatch("-1977877612", new Object[]{this});
        }
        // With no flag attached, the work counts as not cancelled.
        return flag != null && flag.isCancelled();
    }
}
