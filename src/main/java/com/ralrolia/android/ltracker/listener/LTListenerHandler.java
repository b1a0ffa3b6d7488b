/*
 * Holds one shared LTListenerHandler, created on the first get() through the DefaultHolder class,
 * whose post() hands each Runnable to a SubHandler obtained under the name "LTListenerHandler".
 */
package com.ralrolia.android.ltracker.listener;

import com.ralrolia.android.ltracker.thread.SubHandler;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LTListenerHandler {
    private static transient IpChange $ipChange;

    private static final class DefaultHolder {
        private static final LTListenerHandler instance = new LTListenerHandler();
        
        private DefaultHolder() {}
    }

    private SubHandler subHandler = SubHandler.get("LTListenerHandler");

    LTListenerHandler() {
    }

    public static LTListenerHandler get() {
        // Whenever AndroidInstantRuntime reports that $ipChange supports this id, ipc$dispatch
        // answers the call and the local body is skipped; every method here follows that guard.
        if (AndroidInstantRuntime.support($ipChange, "1830989972")) {
            return (LTListenerHandler) $ipChange.ipc$dispatch(
                    "1830989972", new Object[0]);
        }
        return DefaultHolder.instance;
    }

    public void post(Runnable runnable) {
        if (AndroidInstantRuntime.support($ipChange, "711726737")) {
            $ipChange.ipc$dispatch("711726737", new Object[]{this, runnable});
            return;
        }
        subHandler.post(runnable);
    }
}
