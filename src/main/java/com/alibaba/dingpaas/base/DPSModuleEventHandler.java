/*
 * Declares eleven callbacks named for engine start and release, manager creation and release for a
 * user, module setup for a user, and the app moving between background and foreground. It also
 * declares two queries that return an auth handler for a user and a list of DPSSyncProtocolInfo.
 * CppProxy implements every one by forwarding its arguments with its nativeRef to a matching
 * native method, returning that method's result where there is one. As in the other proxies, the
 * static $ipChange hook can answer any method instead, and the native handle is freed at most
 * once.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Nine of the eleven methods return nothing; onGetAuthHandler and onGetSyncProtocolInfo are the
 * only ones whose result flows back to the caller.
 */
public abstract class DPSModuleEventHandler {
    public abstract void onBeforeEngineStart(/* string */ String engineId);

    public abstract void onEngineStarted();

    public abstract void onBeforeManagerCreate(DPSUserId userId);

    /**
     * The only method here taking three arguments: a user id, a DPSModuleEventHandlerCallback and
     * a DPSServiceProvider.
     */
    public abstract void onInitModuleForUser(DPSUserId userId,
                                             DPSModuleEventHandlerCallback callback,
                                             DPSServiceProvider provider);

    public abstract void onManagerCreateFinished(DPSUserId userId,
                                                 DPSError error);

    public abstract void onReleaseManager(DPSUserId userId);

    public abstract void onAppDidEnterBackground();

    public abstract void onAppWillEnterForeground();

    public abstract void onEngineReleased();

    public abstract DPSAuthHandler onGetAuthHandler(DPSUserId userId);

    public abstract ArrayList<DPSSyncProtocolInfo> onGetSyncProtocolInfo();

    public static final class CppProxy extends DPSModuleEventHandler
    {
        /**
         * Static hook consulted first in every proxy method, djinniPrivateDestroy and finalize
         * included; when it supports a key, the native call for that method is skipped.
         */
        private static transient IpChange $ipChange;
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef)
        {
            // A zero handle is refused so each native forward below gets a non-zero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "327966892")) {
                change.ipc$dispatch("327966892", new Object[]{this});
                return;
            }
            // getAndSet makes release idempotent: the first caller flips destroyed and frees the
            // handle, and any later or concurrent caller sees true and returns.
            boolean __jniSelfDestruct = !destroyed.getAndSet(true);
            if (__jniSelfDestruct) {
                nativeDestroy(nativeRef);
            }
        }
        @Override
        protected void finalize() throws Throwable
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "805983403")) {
                change.ipc$dispatch("805983403", new Object[]{this});
                return;
            }
            // Covers proxies dropped without an explicit release; if djinniPrivateDestroy already
            // ran, this call does nothing before super.finalize.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void onBeforeEngineStart(/* string */ String engineId)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1046012023")) {
                change.ipc$dispatch("-1046012023", new Object[]{this, engineId});
                return;
            }
            // Forwards engineId unchanged, null included; the proxy adds no checks or state of its
            // own to any of these forwards.
            onBeforeEngineStartNative(this.nativeRef, engineId);
        }
        @Override
        public void onEngineStarted()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1185869473")) {
                change.ipc$dispatch("1185869473", new Object[]{this});
                return;
            }
            onEngineStartedNative(this.nativeRef);
        }
        @Override
        public void onBeforeManagerCreate(DPSUserId userId)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-450493297")) {
                change.ipc$dispatch("-450493297", new Object[]{this, userId});
                return;
            }
            onBeforeManagerCreateNative(this.nativeRef, userId);
        }
        @Override
        public void onInitModuleForUser(DPSUserId userId,
                                        DPSModuleEventHandlerCallback callback,
                                        DPSServiceProvider provider)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1015838484")) {
                change.ipc$dispatch("-1015838484", new Object[]{this, userId, callback, provider});
                return;
            }
            // All three arguments pass straight through, so the native side receives the same
            // callback and provider objects the caller supplied.
            onInitModuleForUserNative(this.nativeRef, userId, callback, provider);
        }
        @Override
        public void onManagerCreateFinished(DPSUserId userId,
                                            DPSError error)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1639837149")) {
                change.ipc$dispatch("1639837149", new Object[]{this, userId, error});
                return;
            }
            // error is forwarded as is, whether or not it is null.
            onManagerCreateFinishedNative(this.nativeRef, userId, error);
        }
        @Override
        public void onReleaseManager(DPSUserId userId)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-120395807")) {
                change.ipc$dispatch("-120395807", new Object[]{this, userId});
                return;
            }
            onReleaseManagerNative(this.nativeRef, userId);
        }
        @Override
        public void onAppDidEnterBackground()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "121103160")) {
                change.ipc$dispatch("121103160", new Object[]{this});
                return;
            }
            onAppDidEnterBackgroundNative(this.nativeRef);
        }
        @Override
        public void onAppWillEnterForeground()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "359757634")) {
                change.ipc$dispatch("359757634", new Object[]{this});
                return;
            }
            onAppWillEnterForegroundNative(this.nativeRef);
        }
        @Override
        public void onEngineReleased()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-311109781")) {
                change.ipc$dispatch("-311109781", new Object[]{this});
                return;
            }
            onEngineReleasedNative(this.nativeRef);
        }
        @Override
        public DPSAuthHandler onGetAuthHandler(DPSUserId userId)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1526138702")) {
                return (DPSAuthHandler) change.ipc$dispatch("-1526138702", new Object[]{this, userId});
            }
            // Returns whatever DPSAuthHandler the native side gives for this user id, with nothing
            // kept on the Java side.
            return onGetAuthHandlerNative(this.nativeRef, userId);
        }
        @Override
        public ArrayList<DPSSyncProtocolInfo> onGetSyncProtocolInfo()
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2084140157")) {
                // The dispatched Object is cast to the raw ArrayList type, so its element type is
                // not checked here.
                return (ArrayList) change.ipc$dispatch("-2084140157", new Object[]{this});
            }
            // The proxy stores nothing, so each call goes back to native code for the list.
            return onGetSyncProtocolInfoNative(this.nativeRef);
        }

        /**
         * Called only from djinniPrivateDestroy, after the destroyed flag check.
         */
        private native void nativeDestroy(long nativeRef);

        private native void onBeforeEngineStartNative(long nativeRef, /* string */ String engineId);

        private native void onEngineStartedNative(long nativeRef);

        private native void onBeforeManagerCreateNative(long nativeRef, DPSUserId userId);

        private native void onInitModuleForUserNative(long nativeRef, DPSUserId userId,
                                                      DPSModuleEventHandlerCallback callback, DPSServiceProvider provider);

        private native void onManagerCreateFinishedNative(long nativeRef, DPSUserId userId, DPSError error);

        private native void onReleaseManagerNative(long nativeRef, DPSUserId userId);

        private native void onAppDidEnterBackgroundNative(long nativeRef);

        private native void onAppWillEnterForegroundNative(long nativeRef);

        private native void onEngineReleasedNative(long nativeRef);

        private native DPSAuthHandler onGetAuthHandlerNative(long nativeRef, DPSUserId userId);

        private native ArrayList<DPSSyncProtocolInfo> onGetSyncProtocolInfoNative(long nativeRef);

    }
}
