/*
 * Base for work whose run() produces a value of type T and whose finish(T) receives it. The
 * default finish does nothing beyond the $ipChange dispatch check.
 */
package me.ele.napos.utils.coroutine;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public abstract class CoroutineRunnable<T> {
    private static transient IpChange $ipChange;

    public CoroutineRunnable() {
    }

    public abstract T run();

    public void finish(T t) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1074212258")) {
            change.ipc$dispatch("-1074212258", new Object[]{this, t});
        }
    }
}
