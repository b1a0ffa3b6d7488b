/*
 * Abstract provider that hands out an RPC service and a sync service. CppProxy obtains each one
 * from native code by passing its stored handle, after first checking the shared $ipChange hook
 * for a replacement. The same lifecycle as the other proxies applies: a zero handle is rejected,
 * and the native side is freed exactly once through djinniPrivateDestroy or finalization.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DPSServiceProvider {
    public DPSServiceProvider() {
    }

    public abstract DPSRpcService getRpcService();

    public abstract DPSSyncService getSyncService();

    public static final class CppProxy extends DPSServiceProvider {
        private static transient IpChange $ipChange;
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // Rejecting zero here means the getters never pass a zero handle to native code.
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            } else {
                this.nativeRef = nativeRef;
            }
        }

        public void djinniPrivateDestroy() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1904912090")) {
                change.ipc$dispatch("-1904912090", new Object[]{this});
            } else {
                // getAndSet makes release idempotent: after the first call flips the flag, later
                // calls, including the one from finalize, do nothing.
                if (!this.destroyed.getAndSet(true)) {
                    this.nativeDestroy(this.nativeRef);
                }

            }
        }

        /**
         * Frees the native handle if djinniPrivateDestroy was not called earlier, then chains to
         * the superclass finalizer.
         */
        protected void finalize() throws Throwable {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "102282277")) {
                change.ipc$dispatch("102282277", new Object[]{this});
            } else {
                this.djinniPrivateDestroy();
                super.finalize();
            }
        }

        public DPSRpcService getRpcService() {
            IpChange change = $ipChange;
            // The returned service object is created or looked up on the native side; no caching
            // happens in Java.
            return AndroidInstantRuntime.support(change, "1921408940") ? (DPSRpcService)change.ipc$dispatch("1921408940", new Object[]{this}) : this.getRpcServiceNative(this.nativeRef);
        }

        public DPSSyncService getSyncService() {
            IpChange change = $ipChange;
            // Resolved like getRpcService, through a separate native call with the same handle.
            return AndroidInstantRuntime.support(change, "-1857012350") ? (DPSSyncService)change.ipc$dispatch("-1857012350", new Object[]{this}) : this.getSyncServiceNative(this.nativeRef);
        }

        private native DPSRpcService getRpcServiceNative(long nativeRef);

        private native DPSSyncService getSyncServiceNative(long nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
