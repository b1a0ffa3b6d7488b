/*
 * Holds the callback for a request behind the AbortableFuture interface. setCallback stores it,
 * and getCallback returns it, first creating one that ignores both success and failure when none
 * is set, so callers can always invoke the result. Both accessors are synchronized on the
 * instance, and abort performs no work and reports false unless the $ipChange hook takes the call.
 */
package me.ele.im.base;

public class EIMFutureTask<T> implements AbortableFuture<T> {
    private transient static com.android.alibaba.ip.runtime.IpChange $ipChange;
    private volatile EIMRequestCallback<T> callback;


    @Override
    public boolean abort() {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-1123467662")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1123467662", new Object[]{this})).booleanValue();
        }
        return false;
    }

    @Override
    public synchronized void setCallback(EIMRequestCallback<T> callback) {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "202206116")) {
            $ipChange.ipc$dispatch("202206116", new Object[]{this, callback});
            return;
        }
        this.callback = callback;
    }

    public synchronized EIMRequestCallback<T> getCallback() {
        if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-766521362")) {
            return (EIMRequestCallback) $ipChange.ipc$dispatch("-766521362", new Object[]{this});
        }
        // Lazy default: once created it stays until setCallback replaces it, and setCallback(null)
        // makes the next call create a fresh one.
        if (callback == null) {
            callback = new EIMRequestCallback<T>() {
                private transient static com.android.alibaba.ip.runtime.IpChange $ipChange;

                @Override
                public void onFailed(String code, String msg) {
                    if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "-629709737")) {
                        $ipChange.ipc$dispatch("-629709737", new Object[]{this, code, msg});
                    }
                }

                @Override
                public void onSuccess(T result) {
                    if (com.android.alibaba.ip.runtime.AndroidInstantRuntime.support($ipChange, "134252387")) {
                        $ipChange.ipc$dispatch("134252387", new Object[]{this, result});
                    }
                }
            };
        }
        return callback;
    }
}
