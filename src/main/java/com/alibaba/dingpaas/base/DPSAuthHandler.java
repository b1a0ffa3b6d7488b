/*
 * Declares the authentication handler that supplies an auth listener and a map of registration
 * headers. The nested CppProxy implements both by passing a stored native handle to matching
 * native methods. Each proxy method that has a Java body first passes the static $ipChange and a
 * fixed key to AndroidInstantRuntime.support. When that returns true, the call goes through
 * ipc$dispatch with the receiver in an Object array; otherwise the native path runs. The native
 * object is released at most once, by djinniPrivateDestroy or at finalization.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 认证管理句柄，需要自定义
 */
public abstract class DPSAuthHandler {
    /**
     * Get the auth listener
     */
    public abstract DPSAuthListener onGetAuthListener();

    /**
     * Get service registration Header
     */
    public abstract java.util.HashMap<String, String> onGetRegHeader();
    /**
     * Wraps one native object identified by nativeRef, so every abstract method becomes a native
     * call on that object.
     */
    public static final class CppProxy extends DPSAuthHandler
    {
        private static transient IpChange $ipChange;
        /**
         * Starts false and flips to true on the first release; getAndSet makes the flip atomic, so
         * neither two threads nor a later finalize can free the native object twice.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private final long nativeRef;
        /**
         * Refuses a zero handle, so every constructed proxy carries a non-zero reference that each
         * native call receives as its first argument.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Can be called more than once. On the normal path only the call that changes destroyed
         * from false to true reaches nativeDestroy, so an explicit call followed by finalize frees
         * the object once.
         */
        public void djinniPrivateDestroy()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport = AndroidInstantRuntime.support(ipChange, "2083989218");
            if (isSupport) {
                ipChange.ipc$dispatch("2083989218", new Object[]{this});
            } else if (!this.destroyed.getAndSet(true)) nativeDestroy(this.nativeRef);
        }

        /**
         * On the normal path this releases the native object if that has not happened yet, then
         * chains to the superclass finalizer.
         */
        @Override
        protected void finalize() throws Throwable
        {
            IpChange ipChange = $ipChange;
            boolean isSupport = AndroidInstantRuntime.support(ipChange, "1135885281");
            if (isSupport) {
                ipChange.ipc$dispatch("1135885281", new Object[]{this});
                return;
            }
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public java.util.HashMap<String, String> onGetRegHeader()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport = AndroidInstantRuntime.support(ipChange, "-328729064");
            if (isSupport) {
                return (java.util.HashMap<String, String>) ipChange.ipc$dispatch("-328729064",
                        new Object[]{this});
            }
            // The map is whatever native code builds for this handle; the dispatch path casts its
            // Object result to the same map type.
            return onGetRegHeaderNative(this.nativeRef);
        }
        private native java.util.HashMap<String, String> onGetRegHeaderNative(long _nativeRef);

        @Override
        public DPSAuthListener onGetAuthListener()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "1609226839");
            if (isSupport) {
                return (DPSAuthListener) ipChange.ipc$dispatch("1609226839",
                        new Object[]{this});
            }
            // The listener object comes from native code on each call; the proxy keeps no copy of
            // it.
            return onGetAuthListenerNative(this.nativeRef);
        }
        private native DPSAuthListener onGetAuthListenerNative(long _nativeRef);

        /**
         * Called only from djinniPrivateDestroy, after that method has set the destroyed flag.
         */
        private native void nativeDestroy(long _nativeRef);
    }
}
