/*
 * Defines the per-user module through which chat services (conversation, group, media, message,
 * search, trace) and a message-service hook are reached. The static factory first asks the native
 * CppProxy for a module and, only if the native library cannot be linked, falls back to
 * MemoryChat. CppProxy wraps a nonzero native handle, forwards every service getter and the hook
 * setter to JNI with that handle, and frees the native object once, either explicitly or from
 * finalize. Every method first offers its call to $ipChange through AndroidInstantRuntime.support
 * and, when accepted, returns whatever ipc$dispatch produces instead of running its own body.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSModuleInfo;
import com.alibaba.dingpaas.base.DPSUserId;
import com.alibaba.dingpaas.memory.MemoryChat;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AIMModule {
    /**
     * Read at the start of each static method; when support accepts it for that method's key, the
     * arguments are packed into an Object array and handed to ipc$dispatch.
     */
    private static transient IpChange $ipChange;

    /**
     * Only UnsatisfiedLinkError triggers the fallback; any other error or exception from the
     * native call propagates to the caller.
     */
    public static AIMModule getModuleInstance(DPSUserId userId) {
        AIMModule retValue = null;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-661044049")) {
            retValue = (AIMModule) ipChange.ipc$dispatch("-661044049", new Object[]{userId});
        } else {
            try {
                retValue = CppProxy.getModuleInstance(userId);
            } catch (UnsatisfiedLinkError e) {
                // Without the native library the in-memory chat serves this user.
                retValue = MemoryChat.module(userId);
            }
        }
        return retValue;
    }

    /**
     * Uses the same rule as getModuleInstance: the native info is preferred, and
     * MemoryChat.moduleInfo is returned only when the native method cannot be linked.
     */
    public static DPSModuleInfo getModuleInfo() {
        DPSModuleInfo retValue = null;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1069998223")) {
            retValue = (DPSModuleInfo) ipChange.ipc$dispatch("-1069998223", new Object[0]);
        } else {
            try {
                retValue = CppProxy.getModuleInfo();
            } catch (UnsatisfiedLinkError e) {
                retValue = MemoryChat.moduleInfo();
            }
        }
        return retValue;
    }

    public abstract AIMConvService getConvService();

    public abstract AIMGroupService getGroupService();

    public abstract AIMMediaService getMediaService();

    public abstract AIMMsgService getMsgService();

    public abstract AIMSearchService getSearchService();

    public abstract AIMTraceService getTraceService();

    /**
     * CppProxy passes the hook straight to native code without any Java-side null check.
     */
    public abstract void setMsgServiceHook(AIMMsgServiceHook hook);

    /**
     * Java face of a native module; the constructor is private, so instances come from inside this
     * class or from native code such as getModuleInstance.
     */
    public static final class CppProxy extends AIMModule {
        private static transient IpChange $ipChange;
        /**
         * Guards nativeDestroy so it runs at most once, even if djinniPrivateDestroy and finalize
         * both run or race on different threads.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Handle passed to every native instance method; the constructor guarantees it is never
         * zero.
         */
        private final long nativeRef;

        private native AIMConvService getConvServiceNative(long nativeRef);

        private native AIMGroupService getGroupServiceNative(long nativeRef);

        private native AIMMediaService getMediaServiceNative(long nativeRef);

        public static native DPSModuleInfo getModuleInfo();

        public static native AIMModule getModuleInstance(DPSUserId userId);

        private native AIMMsgService getMsgServiceNative(long nativeRef);

        private native AIMSearchService getSearchServiceNative(long nativeRef);

        private native AIMTraceService getTraceServiceNative(long nativeRef);

        private native void nativeDestroy(long nativeRef);

        private native void setMsgServiceHookNative(long nativeRef, AIMMsgServiceHook hook);

        /**
         * Rejecting zero up front means a missing native object fails here rather than inside a
         * later native call.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef != 0) {
                this.nativeRef = nativeRef;
                return;
            }
            throw new RuntimeException("nativeRef is zero");
        }

        /**
         * getAndSet returns the previous value: the first caller sees false and frees the native
         * object, and every later caller sees true and does nothing.
         */
        public void djinniPrivateDestroy() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "878534002")) {
                ipChange.ipc$dispatch("878534002", new Object[]{this});
            } else if (!this.destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        /**
         * Frees the native object if no one called djinniPrivateDestroy; on the dispatched path it
         * returns early, so super.finalize is not called.
         */
        @Override
        protected void finalize() throws Throwable {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1863043697")) {
                ipChange.ipc$dispatch("1863043697", new Object[]{this});
                return;
            }
            djinniPrivateDestroy();
            super.finalize();
        }

        /**
         * Each service getter below passes nativeRef to its matching native method and returns
         * that result directly.
         */
        @Override // com.alibaba.dingpaas.aim.AIMModule
        public AIMConvService getConvService() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "-974037726") ? (AIMConvService) ipChange.ipc$dispatch("-974037726", new Object[]{this}) : getConvServiceNative(this.nativeRef);
        }

        @Override // com.alibaba.dingpaas.aim.AIMModule
        public AIMMsgService getMsgService() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "1470511122") ? (AIMMsgService) ipChange.ipc$dispatch("1470511122", new Object[]{this}) : getMsgServiceNative(this.nativeRef);
        }

        @Override // com.alibaba.dingpaas.aim.AIMModule
        public AIMGroupService getGroupService() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "581536402") ? (AIMGroupService) ipChange.ipc$dispatch("581536402", new Object[]{this}) : getGroupServiceNative(this.nativeRef);
        }

        @Override // com.alibaba.dingpaas.aim.AIMModule
        public AIMMediaService getMediaService() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "1288478066") ? (AIMMediaService) ipChange.ipc$dispatch("1288478066", new Object[]{this}) : getMediaServiceNative(this.nativeRef);
        }

        @Override // com.alibaba.dingpaas.aim.AIMModule
        public AIMSearchService getSearchService() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "328050186") ? (AIMSearchService) ipChange.ipc$dispatch("328050186", new Object[]{this}) : getSearchServiceNative(this.nativeRef);
        }

        @Override // com.alibaba.dingpaas.aim.AIMModule
        public AIMTraceService getTraceService() {
            IpChange ipChange = $ipChange;
            return AndroidInstantRuntime.support(ipChange, "1250331346") ? (AIMTraceService) ipChange.ipc$dispatch("1250331346", new Object[]{this}) : getTraceServiceNative(this.nativeRef);
        }

        @Override // com.alibaba.dingpaas.aim.AIMModule
        public void setMsgServiceHook(AIMMsgServiceHook hook) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "920226284")) {
                ipChange.ipc$dispatch("920226284", new Object[]{this, hook});
            } else {
                setMsgServiceHookNative(this.nativeRef, hook);
            }
        }
    }
}
