/*
 * Defines the two outcomes of sending an HTTP request. Success carries the request and its
 * response, and failure carries a DPSGaeaHttpErrorResult. A CppProxy subclass wraps a native
 * object handle and forwards each outcome to a native method along with that handle. It frees the
 * handle through djinniPrivateDestroy, called directly or from finalize, at most once.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DPSHttpSendRequestCallback {
    public abstract void onSuccess(DPSGaeaHttpRequest request,
                                   DPSGaeaHttpResponse response);

    public abstract void onFailure(DPSGaeaHttpErrorResult errorResult);

    public static final class CppProxy extends DPSHttpSendRequestCallback
    {
        private static transient IpChange $ipChange;
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is rejected with RuntimeException, so every stored nativeRef is non-zero.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1791766404")) {
                change.ipc$dispatch("1791766404", new Object[]{this});
                return;
            }
            // getAndSet flips destroyed to true and returns the old value, so only the first
            // caller, explicit or from finalize, sees false and runs nativeDestroy; later or
            // concurrent calls do nothing.
            boolean __jniSelfDestruct = !destroyed.getAndSet(true);
            if (__jniSelfDestruct) {
                nativeDestroy(nativeRef);
            }
        }
        @Override
        protected void finalize() throws Throwable
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1809340541")) {
                change.ipc$dispatch("-1809340541", new Object[]{this});
                return;
            }
            // Releases the native handle when the proxy is collected without an explicit destroy;
            // the flag keeps this from freeing it twice.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void onSuccess(DPSGaeaHttpRequest request,
                              DPSGaeaHttpResponse response)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-293896269")) {
                change.ipc$dispatch("-293896269", new Object[]{this, request, response});
                return;
            }
            // Passes the handle and both objects to native code unchanged, nulls included.
            onSuccessNative(this.nativeRef, request, response);
        }
        @Override
        public void onFailure(DPSGaeaHttpErrorResult errorResult)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "318738140")) {
                change.ipc$dispatch("318738140", new Object[]{this, errorResult});
                return;
            }
            onFailureNative(this.nativeRef, errorResult);
        }

        private native void nativeDestroy(long nativeRef);

        private native void onSuccessNative(long nativeRef, DPSGaeaHttpRequest request,
                                            DPSGaeaHttpResponse response);

        private native void onFailureNative(long nativeRef, DPSGaeaHttpErrorResult errorResult);

    }
}
