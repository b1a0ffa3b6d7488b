/*
 * Forwards each crash callback to a wrapped listener and returns that listener's map, or null when
 * none was given. A static dispatch hook, when present and supporting this method, handles the
 * call instead.
 */
package com.ut.mini.crashhandler;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import com.alibaba.motu.crashreporter.IUTCrashCaughtListener;

import java.util.Map;

public class UTCrashHandlerWapper implements com.alibaba.motu.crashreporter.IUTCrashCaughtListener {

    private static transient IpChange $ipChange;
    /**
     * Set once in the constructor and may be null.
     */
    private IUTCrashCaughtListener crashCaughtListener;

    public UTCrashHandlerWapper(IUTCrashCaughtListener crashCaughtListener){
        this.crashCaughtListener = crashCaughtListener;
    }

    @Override
    public Map<String, Object> onCrashCaught(Thread thread, Throwable ex) {
        IpChange change = $ipChange;
        // If the hook supports this method key, its dispatch result is returned and the wrapped
        // listener is not called.
        if (AndroidInstantRuntime.support(change, "-486816376")) {
            return (Map) change.ipc$dispatch("-486816376", new Object[]{this, thread, ex});
        }
        // Read into a local so the null check and the call use the same reference.
        IUTCrashCaughtListener crashCaughtListener = this.crashCaughtListener;
        if(crashCaughtListener!=null){
            return crashCaughtListener.onCrashCaught(thread, ex);
        } else {
            return null;
        }
    }
}
