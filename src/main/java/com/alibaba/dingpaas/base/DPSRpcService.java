/*
 * Abstract RPC service with two operations: sending a request with a URI, raw byte body, header
 * and listener, and subscribing a push listener to a topic. CppProxy forwards both operations,
 * unchanged, to native methods together with its native handle, after first checking the shared
 * $ipChange hook. Its lifecycle matches the other proxies: a nonzero handle required at
 * construction, and a once-only atomic release triggered by an explicit djinniPrivateDestroy or by
 * finalization.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DPSRpcService {
    public DPSRpcService() {
    }

    /**
     * The body is a byte array whose encoding is described by header's dataType.
     */
    public abstract void request(String uri, byte[] body, DPSRpcRequestHeader header, DPSRpcRequestListener listener);

    public abstract void subscribe(String topic, DPSPushListener listener);

    public static final class CppProxy extends DPSRpcService {
        private static transient IpChange $ipChange;
        /**
         * Nonzero handle passed as the first argument to every native call of this proxy.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            } else {
                this.nativeRef = nativeRef;
            }
        }

        public void djinniPrivateDestroy() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1451736864")) {
                change.ipc$dispatch("-1451736864", new Object[]{this});
            } else {
                // Only the first caller to flip the flag frees the handle; repeated or concurrent
                // calls skip nativeDestroy.
                if (!this.destroyed.getAndSet(true)) {
                    this.nativeDestroy(this.nativeRef);
                }

            }
        }

        /**
         * Ensures the native side is released even when no one called djinniPrivateDestroy before
         * the proxy became unreachable.
         */
        protected void finalize() throws Throwable {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1514005215")) {
                change.ipc$dispatch("1514005215", new Object[]{this});
            } else {
                this.djinniPrivateDestroy();
                super.finalize();
            }
        }

        public void request(String uri, byte[] body, DPSRpcRequestHeader header, DPSRpcRequestListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "829557512")) {
                change.ipc$dispatch("829557512", new Object[]{this, uri, body, header, listener});
            } else {
                // All four arguments pass to native code as given, without null checks in Java.
                this.requestNative(this.nativeRef, uri, body, header, listener);
            }
        }

        public void subscribe(String topic, DPSPushListener listener) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1935344816")) {
                change.ipc$dispatch("1935344816", new Object[]{this, topic, listener});
            } else {
                // Topic and listener are handed to native code unchecked; registration happens
                // there.
                this.subscribeNative(this.nativeRef, topic, listener);
            }
        }

        private native void nativeDestroy(long nativeRef);

        private native void requestNative(long nativeRef, String uri, byte[] body, DPSRpcRequestHeader header, DPSRpcRequestListener listener);

        private native void subscribeNative(long nativeRef, String topic, DPSPushListener listener);
    }
}
