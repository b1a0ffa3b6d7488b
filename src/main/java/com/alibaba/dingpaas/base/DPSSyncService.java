/*
 * Defines how callers register and remove sync listeners and data handlers, keyed either by an int
 * business id or by a String topic, and supplies CppProxy as the one concrete implementation,
 * backed by a native object. Each CppProxy method first asks the hot-patch hook whether it takes
 * over that method; if so, the call and its result go to the patch. Otherwise the method passes
 * the stored native handle and its own arguments to a matching native method. The native object is
 * released once, through djinniPrivateDestroy or through finalize, whichever runs first.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DPSSyncService {

    /**
     * Add and remove methods come in matching pairs, one pair per key kind; each returns the
     * boolean that the implementation reports.
     */
    public abstract boolean addSyncBizEventListener(int bizId, DPSSyncPlusBizEventListener listener);
    public abstract boolean removeSyncBizEventListener(int bizId, DPSSyncPlusBizEventListener listener);
    public abstract boolean addSyncDataHandler(int bizId, DPSSyncPlusPackageDataHandler handler);
    public abstract boolean removeSyncDataHandler(int bizId, DPSSyncPlusPackageDataHandler handler);
    public abstract boolean addSyncTopicEventListener(String topic, DPSSyncPlusTopicEventListener listener);
    public abstract boolean removeSyncTopicEventListener(String topic, DPSSyncPlusTopicEventListener listener);

    /**
     * Holds a handle to a native object and forwards every call to it; instances are built only
     * through the private constructor, so only code inside this class or native code can create
     * them.
     */
    public static final class CppProxy extends DPSSyncService
    {
        // Hot-patch hook, set at runtime by the patch framework
        private static transient IpChange $ipChange;
        /**
         * Non-zero for the life of the proxy and passed as the first argument to every native
         * call.
         */
        private final long nativeRef;
        /**
         * Starts false and is set to true once, on the first destroy.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle would mean there is no native object, so the proxy refuses to exist
            // rather than forward calls with it.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long nativeRef);
        public void djinniPrivateDestroy()
        {
            IpChange change = $ipChange;
            // When the hook reports support for this method's key, the patch handles the whole
            // call and the body below is skipped.
            if (AndroidInstantRuntime.support(change, "-379016198")) {
                change.ipc$dispatch("-379016198", new Object[]{this});
                return;
            }
            // getAndSet reads the old value and writes true in one atomic step, so only the first
            // caller sees false and calls nativeDestroy; for example, an explicit destroy followed
            // later by finalize frees the native object once.
            if (!this.destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        protected void finalize() throws java.lang.Throwable
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "66233593")) {
                change.ipc$dispatch("66233593", new Object[]{this});
                return;
            }
            // Releases the native object when the proxy is collected without an explicit destroy,
            // then lets Object.finalize run.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public boolean addSyncTopicEventListener(String topic, DPSSyncPlusTopicEventListener listener)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1401593159")) {
                // The patch's result is cast and unboxed to boolean, so a null result throws
                // NullPointerException here.
                return (Boolean) change.ipc$dispatch("-1401593159", new Object[]{this, topic, listener});
            }
            // The result comes entirely from the native side.
            return addSyncTopicEventListenerNative(this.nativeRef, topic, listener);
        }
        private native boolean addSyncTopicEventListenerNative(long _nativeRef, String topic, DPSSyncPlusTopicEventListener listener);

        @Override
        public boolean removeSyncTopicEventListener(String topic, DPSSyncPlusTopicEventListener listener)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1210209512")) {
                return (Boolean) change.ipc$dispatch("-1210209512", new Object[]{this, topic, listener});
            }
            return removeSyncTopicEventListenerNative(this.nativeRef, topic, listener);
        }
        private native boolean removeSyncTopicEventListenerNative(long _nativeRef, String topic, DPSSyncPlusTopicEventListener listener);

        @Override
        public boolean addSyncBizEventListener(int bizId, DPSSyncPlusBizEventListener listener)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "930747288")) {
                // bizId is autoboxed to Integer so it fits the Object array handed to the patch.
                return (Boolean) change.ipc$dispatch("930747288", new Object[]{this, bizId, listener});
            }
            return addSyncBizEventListenerNative(this.nativeRef, bizId, listener);
        }
        private native boolean addSyncBizEventListenerNative(long _nativeRef, int bizId, DPSSyncPlusBizEventListener listener);

        @Override
        public boolean removeSyncBizEventListener(int bizId, DPSSyncPlusBizEventListener listener)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "547515865")) {
                return (Boolean) change.ipc$dispatch("547515865", new Object[]{this, bizId, listener});
            }
            return removeSyncBizEventListenerNative(this.nativeRef, bizId, listener);
        }
        private native boolean removeSyncBizEventListenerNative(long _nativeRef, int bizId, DPSSyncPlusBizEventListener listener);

        @Override
        public boolean addSyncDataHandler(int bizId, DPSSyncPlusPackageDataHandler handerInfo)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1342602384")) {
                return (Boolean) change.ipc$dispatch("-1342602384", new Object[]{this, bizId, handerInfo});
            }
            return addSyncDataHandlerNative(this.nativeRef, bizId, handerInfo);
        }
        private native boolean addSyncDataHandlerNative(long _nativeRef, int bizId, DPSSyncPlusPackageDataHandler handerInfo);

        @Override
        public boolean removeSyncDataHandler(int bizId, DPSSyncPlusPackageDataHandler handerInfo)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2063320881")) {
                return (Boolean) change.ipc$dispatch("-2063320881", new Object[]{this, bizId, handerInfo});
            }
            return removeSyncDataHandlerNative(this.nativeRef, bizId, handerInfo);
        }
        private native boolean removeSyncDataHandlerNative(long _nativeRef, int bizId, DPSSyncPlusPackageDataHandler handerInfo);
    }
}
