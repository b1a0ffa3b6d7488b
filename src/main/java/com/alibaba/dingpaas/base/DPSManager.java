/*
 * Defines a manager that exposes a user id and four service objects, auth, sync, rpc and ut, each
 * through an abstract getter. CppProxy implements all five getters by passing its nativeRef to a
 * matching native method and returning what that method produces, unless the static $ipChange hook
 * supports the getter's key. The native handle is released once, through djinniPrivateDestroy or
 * finalize, guarded by an AtomicBoolean.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DPSManager {
    /**
     * @return the userId of this manager
     */
    public abstract DPSUserId getUserId();

    /**
     * @return the auth service of this manager
     */
    public abstract DPSAuthService getAuthService();

    /**
     * @return the sync service of this manager
     */
    public abstract DPSSyncService getSyncService();

    /**
     * @return the rpc service of this manager
     */
    public abstract DPSRpcService getRpcService();

    /**
     * @return the ut service of this manager
     */
    public abstract DPSUtService getUtService();

    public static final class CppProxy extends DPSManager
    {
        /**
         * Static hook checked at the top of each proxy method; when it supports that method's key,
         * ipc$dispatch answers instead of native code.
         */
        private static transient IpChange $ipChange;
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // Zero is refused because the handle is passed to every native getter and to
            // nativeDestroy.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1859095373")) {
                change.ipc$dispatch("1859095373", new Object[]{this});
                return;
            }
            // Only the call that changes destroyed from false to true reaches nativeDestroy, so
            // repeated explicit calls plus the finalizer free the handle once.
            boolean __jniSelfDestruct = !destroyed.getAndSet(true);
            if (__jniSelfDestruct) {
                nativeDestroy(nativeRef);
            }
        }
        @Override
        protected void finalize() throws Throwable
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2117621556")) {
                change.ipc$dispatch("-2117621556", new Object[]{this});
                return;
            }
            // Fallback release when the proxy is collected without djinniPrivateDestroy having
            // been called.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public DPSUserId getUserId()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-581539463")) {
                return (DPSUserId) change.ipc$dispatch("-581539463", new Object[]{this});
            }
            // Nothing is cached on the Java side, so each call to this or any other getter crosses
            // into native code again.
            return getUserIdNative(this.nativeRef);
        }
        @Override
        public DPSAuthService getAuthService()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "915930075")) {
                return (DPSAuthService) change.ipc$dispatch("915930075", new Object[]{this});
            }
            return getAuthServiceNative(this.nativeRef);
        }
        @Override
        public DPSSyncService getSyncService()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1856347653")) {
                return (DPSSyncService) change.ipc$dispatch("-1856347653", new Object[]{this});
            }
            return getSyncServiceNative(this.nativeRef);
        }
        @Override
        public DPSRpcService getRpcService()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "160517733")) {
                return (DPSRpcService) change.ipc$dispatch("160517733", new Object[]{this});
            }
            return getRpcServiceNative(this.nativeRef);
        }
        @Override
        public DPSUtService getUtService()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "891027003")) {
                return (DPSUtService) change.ipc$dispatch("891027003", new Object[]{this});
            }
            return getUtServiceNative(this.nativeRef);
        }

        /**
         * Private, and called only from djinniPrivateDestroy after the destroyed flag check.
         */
        private native void nativeDestroy(long nativeRef);

        private native DPSUserId getUserIdNative(long nativeRef);

        private native DPSAuthService getAuthServiceNative(long nativeRef);

        private native DPSSyncService getSyncServiceNative(long nativeRef);

        private native DPSRpcService getRpcServiceNative(long nativeRef);

        private native DPSUtService getUtServiceNative(long nativeRef);

    }
}
