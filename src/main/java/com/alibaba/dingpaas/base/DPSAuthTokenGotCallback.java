/*
 * Declares the callback that receives a token result: a DPSAuthToken on success, or an error code
 * and text on failure. CppProxy wraps a native callback object. Each call forwards its arguments
 * with the stored handle to the native counterpart, unless AndroidInstantRuntime.support accepts
 * the method's key, in which case ipc$dispatch handles it. The native object is freed at most
 * once, either by djinniPrivateDestroy or at finalization.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DPSAuthTokenGotCallback {
    /**
     * Complete login process
     * @param authToken authToken
     */
    public abstract void onSuccess(DPSAuthToken authToken);

    /**
     * login failed
     * @param errCode Error Code
     * @param errStr Error String
     */
    public abstract void onFailure(int errCode, String errStr);
    /**
     * Lets a callback object from native code be handed around in Java as an ordinary
     * DPSAuthTokenGotCallback.
     */
    public static final class CppProxy extends DPSAuthTokenGotCallback
    {
        private static transient IpChange $ipChange;
        /**
         * Atomic so that concurrent or repeated release attempts free the native object only once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private final long nativeRef;
        /**
         * Rejects a zero handle; every instance method then forwards this non-zero value to native
         * code.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * The first call on the normal path flips destroyed and calls nativeDestroy; later calls
         * find the flag already true and do nothing.
         */
        public void djinniPrivateDestroy()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport = AndroidInstantRuntime.support(ipChange, "-728414000");
            if (isSupport) {
                ipChange.ipc$dispatch("-728414000", new Object[]{this});
            } else if (!this.destroyed.getAndSet(true)) nativeDestroy(this.nativeRef);
        }

        /**
         * Releases the native object during collection if nobody released it earlier, then runs
         * the superclass finalizer.
         */
        @Override
        protected void finalize() throws Throwable
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "1647530703");
            if (isSupport) {
                ipChange.ipc$dispatch("1647530703", new Object[]{this});
                return;
            }
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void onSuccess(DPSAuthToken authToken)
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "1036402189");
            if (isSupport) {
                ipChange.ipc$dispatch("1036402189", new Object[]{this, authToken});
                return;
            }
            // The token object is passed through unchanged; its fields are not read on the Java
            // side.
            onSuccessNative(this.nativeRef, authToken);
        }
        private native void onSuccessNative(long _nativeRef, DPSAuthToken authToken);

        @Override
        public void onFailure(int errCode, String errStr)
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-1958234853");
            if (isSupport) {
                // errCode is boxed because ipc$dispatch takes only Objects; the array order is
                // receiver, code, text.
                ipChange.ipc$dispatch("-1958234853",
                        new Object[]{this, Integer.valueOf(errCode), errStr});
                return;
            }
            // On the normal path the handle is added in front of the caller's code and text.
            onFailureNative(this.nativeRef, errCode, errStr);
        }
        private native void onFailureNative(long _nativeRef, int errCode, String errStr);

        /**
         * Reached only through djinniPrivateDestroy.
         */
        private native void nativeDestroy(long _nativeRef);
    }
}
