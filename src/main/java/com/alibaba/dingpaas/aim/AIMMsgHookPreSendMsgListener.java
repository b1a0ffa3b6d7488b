/*
 * Defines the callbacks for a hook that runs before a message is sent: start, progress, success
 * with a result and a modified flag, and failure with a DPSError. CppProxy implements them by
 * passing each call, together with the handle in nativeRef, to a matching native method. Each
 * proxy method first checks the static $ipChange and hands the call to ipc$dispatch when its key
 * is supported. The native side is released through djinniPrivateDestroy, either called directly
 * or from finalize, and the destroyed flag makes sure only one call reaches nativeDestroy.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSError;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

/**
  * Hook处理回调
 */
public abstract class AIMMsgHookPreSendMsgListener {
    public abstract void onStart();

    public abstract void onProgress(double progress);

    public abstract void onSuccess(AIMMsgHookPreSendMsgResult result, boolean modified);

    public abstract void onFailure(DPSError error);

    public static final class CppProxy extends AIMMsgHookPreSendMsgListener
    {
        private static transient IpChange $ipChange;
        /**
         * Handle to the native object behind this proxy; the constructor guarantees it is nonzero,
         * and it is passed to every native call.
         */
        private final long nativeRef;
        /**
         * Starts false and is switched to true exactly once, by the first djinniPrivateDestroy
         * call that reaches the flag.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Rejects a zero handle, so no proxy can exist without a native object to forward to.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1157345368")) {
                change.ipc$dispatch("1157345368", new Object[]{this});
                return;
            }
            // getAndSet swaps in true and returns the previous value atomically, so when several
            // threads or the finalizer race here, only the first one calls nativeDestroy.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        private native void nativeDestroy(long _nativeRef);

        @Override
        protected void finalize() throws java.lang.Throwable
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1469236823")) {
                change.ipc$dispatch("1469236823", new Object[]{this});
                return;
            }
            // Releases the native object if djinniPrivateDestroy was never called directly; the
            // flag makes this harmless when it already was.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void onStart()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-941380846")) {
                change.ipc$dispatch("-941380846", new Object[]{this});
                return;
            }
            onStartNative(this.nativeRef);
        }
        private native void onStartNative(long _nativeRef);

        @Override
        public void onProgress(double progress)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1873467691")) {
                // The double is boxed into the argument array after this, so the dispatch target
                // receives it as a Double.
                change.ipc$dispatch("-1873467691", new Object[]{this, progress});
                return;
            }
            onProgressNative(this.nativeRef, progress);
        }
        private native void onProgressNative(long _nativeRef, double progress);

        @Override
        public void onSuccess(AIMMsgHookPreSendMsgResult result, boolean modified)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-737815251")) {
                change.ipc$dispatch("-737815251", new Object[]{this, result, modified});
                return;
            }
            // The result object and the modified flag are passed to the native side unchanged,
            // with no checks on this side.
            onSuccessNative(this.nativeRef, result, modified);
        }
        private native void onSuccessNative(long _nativeRef, AIMMsgHookPreSendMsgResult result, boolean modified);

        @Override
        public void onFailure(DPSError error)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "550366951")) {
                change.ipc$dispatch("550366951", new Object[]{this, error});
                return;
            }
            onFailureNative(this.nativeRef, error);
        }
        private native void onFailureNative(long _nativeRef, DPSError error);
    }
}
