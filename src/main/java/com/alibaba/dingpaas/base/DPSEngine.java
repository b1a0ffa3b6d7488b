/*
 * Declares the base service engine. Static entry points create, fetch and release the engine, set
 * the log handler and reset a user's data. Instance methods cover module registration, app
 * lifecycle, start-up, listeners, per-user managers and the server clock. The static entry points
 * call the static natives on CppProxy. When those natives are not bound and UnsatisfiedLinkError
 * is thrown, they fall back to MemoryChat, except setLogHandler, which then does nothing. CppProxy
 * forwards each instance method to a native method with its stored handle. Each public method that
 * has a Java body first offers the call to $ipChange through AndroidInstantRuntime.support.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import com.alibaba.dingpaas.memory.MemoryChat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 基础Service引擎类
 */
public abstract class DPSEngine {
    /**
     * Read by the static entry points of the outer class; CppProxy declares a separate field of
     * its own.
     */
    private static transient IpChange $ipChange;
    public static final int MAX_MANAGER_NUM = 10;

    /**
     * 创建引擎句柄
     * @return 返回创建的句柄
     */
    public static DPSEngine createDPSEngine() {
        IpChange ipChange = $ipChange;
        boolean isSupport =
                AndroidInstantRuntime.support(ipChange, "1888619116");
        if (isSupport) {
            // A static method has no receiver, so the dispatch gets an empty argument array.
            return (DPSEngine) ipChange.ipc$dispatch("1888619116", new Object[0]);
        }
        // Creation happens in native code. The Java side gets a CppProxy, or whatever the native
        // side returns, including null. Without the native library the in-memory engine serves.
        try {
            // Only UnsatisfiedLinkError is caught; any other error from native creation reaches
            // the caller.
            return CppProxy.createDPSEngine();
        } catch (UnsatisfiedLinkError e) {
            return MemoryChat.engine();
        }
    }

    /**
     * 获取全局的引擎句柄
     * @return 返回获取的句柄
     */
    public static DPSEngine getDPSEngine() {
        IpChange ipChange = $ipChange;
        boolean isSupport =
                AndroidInstantRuntime.support(ipChange, "-1524940208");
        if (isSupport) {
            return (DPSEngine) ipChange.ipc$dispatch("-1524940208", new Object[0]);
        }
        // Uses the same fallback as createDPSEngine, so without the native library both methods
        // return MemoryChat.engine().
        try {
            return CppProxy.getDPSEngine();
        } catch (UnsatisfiedLinkError e) {
            return MemoryChat.engine();
        }
    }

    /**
     * 设置日志的打印级别
     * @param logLevel 日志打印级别
     * @param logHandler 日志处理句柄
     */
    public static void setLogHandler(DPSLogLevel logLevel, DPSLogHandler logHandler) {
        IpChange ipChange = $ipChange;
        boolean isSupport =
                AndroidInstantRuntime.support(ipChange, "-1058519150");
        if (isSupport) {
            ipChange.ipc$dispatch("-1058519150", new Object[]{logLevel, logHandler});
            return;
        }
        try {
            // Catching the link error keeps this call from throwing when the native library is
            // absent; logLevel and logHandler are then ignored.
            CppProxy.setLogHandler(logLevel, logHandler);
        } catch (UnsatisfiedLinkError e) {
            // The in-memory engine writes no log.
        }
    }

    /**
     * 释放全局的引擎句柄
     */
    public static void releaseDPSEngine() {
        IpChange ipChange = $ipChange;
        boolean isSupport =
                AndroidInstantRuntime.support(ipChange, "1490958504");
        if (isSupport) {
            ipChange.ipc$dispatch("1490958504", new Object[0]);
            return;
        }
        try {
            // Native release runs first. MemoryChat.release runs only when the native call cannot
            // link, so the two paths never both run in one call.
            CppProxy.releaseDPSEngine();
        } catch (UnsatisfiedLinkError e) {
            MemoryChat.release();
        }
    }

    /**
     * 重置用户数据
     * @param logPath 数据路径
     * @param userId 用户ID信息
     * @param listener 重置完成回调
     */
    public static void resetUserData(String logPath, DPSUserId userId, DPSResetUserDataListener listener) {
        IpChange ipChange = $ipChange;
        boolean isSupport =
                AndroidInstantRuntime.support(ipChange, "1935534188");
        if (isSupport) {
            ipChange.ipc$dispatch("1935534188", new Object[]{logPath, userId, listener});
            return;
        }
        // A static call, so it needs no engine instance. The arguments go to native code
        // unchanged. Without the native library the in-memory engine serves.
        try {
            // The static native receives all three arguments in their declared order.
            CppProxy.resetUserData(logPath, userId, listener);
        } catch (UnsatisfiedLinkError e) {
            // The fallback takes only userId and listener; logPath is not passed on.
            MemoryChat.resetUserData(userId, listener);
        }
    }

    public abstract DPSError registerModule(DPSModuleInfo moduleInfo);

    public abstract void onAppDidEnterBackground();

    public abstract void onAppWillEnterForeground();

    public abstract DPSSettingService getSettingService();

    public abstract boolean isStarted();

    public abstract void start(DPSEngineStartListener listener);

    public abstract void setListener(DPSEngineListener listener);

    /**
     * 获取当前已经登陆的UserId
     * @return 返回已登录的用户ID列表
     */
    public abstract ArrayList<DPSUserId> getUserIds();

    /**
     * 创建DPSManager
     * @param headers String型Header，供传递自定义私有信息
     * @param userId 用户ID信息
     * @param listener 创建管理器回调
     */
    public abstract void createDPSManager(DPSUserId userId, HashMap<String, String> headers, DPSManagerCreateListener listener);

    /**
     * 获取创建的管理器
     * @param userId 用户ID信息
     * @return 返回获取到的管理器
     */
    public abstract DPSManager getDPSManager(DPSUserId userId);

    /**
     * 释放资源管理器
     * @param userId 用户ID信息
     * @param listener 释放完成回调
     */
    public abstract void releaseDPSManager(DPSUserId userId, DPSReleaseManagerListener listener);

    /**
     * Get Server Time Clock
     * @return Server time clock
     */
    public abstract long getServerTimeClock();

    /**
     * Each instance of this proxy is tied to one native engine through nativeRef.
     */
    public static final class CppProxy extends DPSEngine
    {
        private static transient IpChange $ipChange;
        /**
         * Guards release: getAndSet returns the old value, so only the first caller sees false and
         * frees the native engine.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private final long nativeRef;
        private CppProxy(long nativeRef)
        {
            // A zero handle throws RuntimeException, so every proxy that exists holds a non-zero
            // reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Can be called explicitly and again from finalize. The second call sees destroyed already
         * true and skips nativeDestroy.
         */
        public void djinniPrivateDestroy()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-1836547694");
            if (isSupport) {
                ipChange.ipc$dispatch("-1836547694", new Object[]{this});
            } else if (!this.destroyed.getAndSet(true)) {
                nativeDestroy(this.nativeRef);
            }
        }

        /**
         * Releases the native engine when the proxy is collected, unless it was released earlier,
         * then runs the superclass finalizer.
         */
        @Override
        protected void finalize() throws Throwable
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "984882833");
            if (isSupport) {
                ipChange.ipc$dispatch("984882833", new Object[]{this});
                return;
            }
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public DPSError registerModule(DPSModuleInfo moduleInfo)
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-85184990");
            if (isSupport) {
                return (DPSError) ipChange.ipc$dispatch("-85184990",
                        new Object[]{this, moduleInfo});
            }
            // Native code returns the DPSError object directly; the Java side does not inspect it.
            return registerModuleNative(this.nativeRef, moduleInfo);
        }
        private native DPSError registerModuleNative(long _nativeRef, DPSModuleInfo moduleInfo);

        /**
         * Forwards only the handle, as onAppWillEnterForeground does; any state change this causes
         * is kept in native code.
         */
        @Override
        public void onAppDidEnterBackground()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "1706053778");
            if (isSupport) {
                ipChange.ipc$dispatch("1706053778", new Object[]{this});
                return;
            }
            onAppDidEnterBackgroundNative(this.nativeRef);
        }
        private native void onAppDidEnterBackgroundNative(long _nativeRef);

        @Override
        public void onAppWillEnterForeground()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-2046380760");
            if (isSupport) {
                ipChange.ipc$dispatch("-2046380760", new Object[]{this});
                return;
            }
            onAppWillEnterForegroundNative(this.nativeRef);
        }
        private native void onAppWillEnterForegroundNative(long _nativeRef);

        @Override
        public DPSSettingService getSettingService()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "1010436566");
            if (isSupport) {
                return (DPSSettingService) ipChange.ipc$dispatch("1010436566",
                        new Object[]{this});
            }
            // Nothing is cached here, so each call asks native code again.
            return getSettingServiceNative(this.nativeRef);
        }
        private native DPSSettingService getSettingServiceNative(long _nativeRef);

        @Override
        public boolean isStarted()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-1670234264");
            if (isSupport) {
                // The dispatch result is cast to Boolean and unboxed.
                return ((Boolean) ipChange.ipc$dispatch("-1670234264",
                        new Object[]{this})).booleanValue();
            }
            return isStartedNative(this.nativeRef);
        }
        private native boolean isStartedNative(long _nativeRef);

        @Override
        public void start(DPSEngineStartListener listener)
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "618795082");
            if (isSupport) {
                ipChange.ipc$dispatch("618795082", new Object[]{this, listener});
                return;
            }
            // Passes the listener straight to native code. isStarted then reads the started state
            // from native code, not from any Java field.
            startNative(this.nativeRef, listener);
        }
        private native void startNative(long _nativeRef, DPSEngineStartListener listener);

        @Override
        public void setListener(DPSEngineListener listener)
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-1279476368");
            if (isSupport) {
                ipChange.ipc$dispatch("-1279476368", new Object[]{this, listener});
                return;
            }
            setListenerNative(this.nativeRef, listener);
        }
        private native void setListenerNative(long _nativeRef, DPSEngineListener listener);

        @Override
        public ArrayList<DPSUserId> getUserIds()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-1218026830");
            if (isSupport) {
                return (ArrayList<DPSUserId>) ipChange.ipc$dispatch("-1218026830",
                        new Object[]{this});
            }
            // The list is whatever native code builds on this call.
            return getUserIdsNative(this.nativeRef);
        }
        private native ArrayList<DPSUserId> getUserIdsNative(long _nativeRef);

        @Override
        public void createDPSManager(DPSUserId userId, HashMap<String, String> headers, DPSManagerCreateListener listener)
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "1226573635");
            if (isSupport) {
                // The dispatch array order is receiver, userId, headers, listener, matching the
                // method's parameters.
                ipChange.ipc$dispatch("1226573635",
                        new Object[]{this, userId, headers, listener});
                return;
            }
            // headers reaches native code under the parameter name headerParam; the argument order
            // is unchanged.
            createDPSManagerNative(this.nativeRef, userId, headers, listener);
        }
        private native void createDPSManagerNative(long _nativeRef, DPSUserId userId, HashMap<String, String> headerParam,
                                                   DPSManagerCreateListener listener);

        @Override
        public DPSManager getDPSManager(DPSUserId userId)
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-1988646520");
            if (isSupport) {
                return (DPSManager) ipChange.ipc$dispatch("-1988646520",
                        new Object[]{this, userId});
            }
            // The lookup by userId happens entirely in native code.
            return getDPSManagerNative(this.nativeRef, userId);
        }
        private native DPSManager getDPSManagerNative(long _nativeRef, DPSUserId userId);

        @Override
        public void releaseDPSManager(DPSUserId userId, DPSReleaseManagerListener listener)
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-2050766630");
            if (isSupport) {
                ipChange.ipc$dispatch("-2050766630", new Object[]{this, userId, listener});
                return;
            }
            // The listener is passed through together with userId; the Java side performs no
            // release work itself.
            releaseDPSManagerNative(this.nativeRef, userId, listener);
        }
        private native void releaseDPSManagerNative(long _nativeRef, DPSUserId userId,
                                                    DPSReleaseManagerListener listener);

        @Override
        public long getServerTimeClock()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport = AndroidInstantRuntime.support(ipChange, "1852201691");
            if (isSupport) {
                // The dispatch result is cast to Long and unboxed to the declared primitive.
                return ((Long) ipChange.ipc$dispatch("1852201691",
                        new Object[]{this})).longValue();
            }
            return getServerTimeClockNative(this.nativeRef);
        }
        private native long getServerTimeClockNative(long _nativeRef);

        /**
         * These static natives have no handle and no dispatch check of their own. The outer
         * class's static methods do the check and catch UnsatisfiedLinkError around them.
         */
        public static native void resetUserData(String logPath, DPSUserId userId, DPSResetUserDataListener listener);

        public static native DPSEngine getDPSEngine();

        public static native DPSEngine createDPSEngine();

        public static native void releaseDPSEngine();

        public static native void setLogHandler(DPSLogLevel logLevel, DPSLogHandler logHandler);

        /**
         * Called only from djinniPrivateDestroy once the destroyed flag has been set.
         */
        private native void nativeDestroy(long _nativeRef);
    }
}
