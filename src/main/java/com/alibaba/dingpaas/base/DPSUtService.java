/*
 * Defines how callers add, remove and clear listeners of one type, and provides CppProxy, which
 * forwards each call to a native object through a stored non-zero handle. Before running its body,
 * every proxy method checks the hot-patch hook and hands the whole call to it when the hook
 * supports that method. Destruction happens at most once, guarded by an atomic flag, either
 * explicitly or from finalize.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DPSUtService {

    public abstract boolean addListener(DPSUtListener listener);
    public abstract boolean removeListener(DPSUtListener listener);
    /**
     * Unlike add and remove, this reports no result.
     */
    public abstract void removeAllListeners();

    public static final class CppProxy extends DPSUtService
    {
        // Hot-patch hook, set at runtime by the patch framework
        private static transient IpChange $ipChange;
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * The constructor is private and rejects a zero handle, so every proxy holds a usable
         * reference for every forwarded call.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void djinniPrivateDestroy()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "893070966")) {
                change.ipc$dispatch("893070966", new Object[]{this});
                return;
            }
            // Only the call that flips the flag from false to true frees the native object, so
            // repeated or concurrent destroys, including the one in finalize, free it at most
            // once.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-780664459")) {
                change.ipc$dispatch("-780664459", new Object[]{this});
                return;
            }
            // Releases the native side for proxies that were never destroyed explicitly; if the
            // hook takes over this method, neither the destroy nor super.finalize runs here.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public boolean addListener(DPSUtListener listener)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-860867686")) {
                return (Boolean) change.ipc$dispatch("-860867686", new Object[]{this, listener});
            }
            // The boolean comes straight from the native call.
            return addListenerNative(this.nativeRef, listener);
        }
        private native boolean addListenerNative(long _nativeRef, DPSUtListener listener);

        @Override
        public boolean removeListener(DPSUtListener listener)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "200822657")) {
                return (Boolean) change.ipc$dispatch("200822657", new Object[]{this, listener});
            }
            return removeListenerNative(this.nativeRef, listener);
        }
        private native boolean removeListenerNative(long _nativeRef, DPSUtListener listener);

        @Override
        public void removeAllListeners()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-841000623")) {
                change.ipc$dispatch("-841000623", new Object[]{this});
                return;
            }
            // Clears every listener on the native side in a single call instead of removing them
            // one by one.
            removeAllListenersNative(this.nativeRef);
        }
        private native void removeAllListenersNative(long _nativeRef);
    }
}
