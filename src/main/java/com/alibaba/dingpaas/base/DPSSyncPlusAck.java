/*
 * Represents an acknowledgement with two outcomes: success, or failure with an error string. It
 * nests CppProxy, which forwards either outcome to native code through a long handle. Each proxy
 * method first offers the call to the $ipChange hook and reaches the native method only when
 * AndroidInstantRuntime.support declines. The native handle is released at most once, through
 * djinniPrivateDestroy, which finalize also calls.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DPSSyncPlusAck {

    public abstract void onSuccess();

    public abstract void onFailed(String error);

    public static final class CppProxy extends DPSSyncPlusAck
    {
        private static transient IpChange $ipChange;
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        /**
         * getAndSet makes the release one-shot. Of a finalize call and an explicit call, only the
         * first reaches nativeDestroy.
         */
        public void djinniPrivateDestroy()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "859849556")) {
                change.ipc$dispatch("859849556", new Object[]{this});
                return;
            }
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-641797293")) {
                change.ipc$dispatch("-641797293", new Object[]{this});
                return;
            }
            djinniPrivateDestroy();
            super.finalize();
        }
        @Override
        public void onSuccess()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1446059669")) {
                change.ipc$dispatch("1446059669", new Object[]{this});
                return;
            }
            onSuccessNative(this.nativeRef);
        }
        private native void onSuccessNative(long _nativeRef);

        /**
         * The error string is forwarded unchanged, null included. onSuccess and onFailed share no
         * Java-side state, so calling both, or either one twice, is not prevented here.
         */
        @Override
        public void onFailed(String error)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "270603839")) {
                change.ipc$dispatch("270603839", new Object[]{this, error});
                return;
            }
            onFailedNative(this.nativeRef, error);
        }
        private native void onFailedNative(long _nativeRef, String error);
    }
}
