/*
 * Declares the authentication service: network availability and type, connection status, whether
 * the login is local, login, logout, kickout, and registration of auth listeners. CppProxy
 * implements each abstract method by passing its stored native handle and the caller's arguments
 * to a native counterpart, so every result comes from native code. Each proxy method with a Java
 * body first checks AndroidInstantRuntime.support with its own key. If that check passes, the
 * method routes the call through $ipChange.ipc$dispatch, boxing primitive arguments and unboxing
 * results. The native object is released at most once, guarded by an atomic flag.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 认证管理服务模块类
 */
public abstract class DPSAuthService {
    /**
     * 获取系统当前的网络状况
     * @return 返回网络连接状况
     */
    public abstract boolean isNetworkAvailable();

    /**
     * 获取系统当前的网络类型
     * @return 返回网络类型
     */
    public abstract DPSNetType getNetType();

    /**
     * Get link status
     */
    public abstract DPSConnectionStatus getConnectionStatus();

    /**
     * 返回是否为本地登录
     */
    public abstract boolean isLocalLogin();

    /**
     * 发起认证登录
     */
    public abstract void login();

    /**
     * 认证登出操作
     * @param listener 登出回调Listener
     */
    public abstract void logout(DPSLogoutListener listener);

    /**
     * 用户主动排挤
     * @param code 排挤错误码
     * @param message 排挤错误信息
     * @param listener 排挤回调Listener
     */
    public abstract void kickout(int code, String message, DPSKickoutListener listener);

    /**
     * 增加认证监听者
     * @param listener 监听者
     * @return 成功or失败
     */
    public abstract boolean addListener(DPSAuthListener listener);

    /**
     * 移除认证监听者
     * @param listener 监听者
     * @return 成功or失败
     */
    public abstract boolean removeListener(DPSAuthListener listener);

    /**
     * 移除所有认证监听者
     */
    public abstract void removeAllListeners();

    /**
     * Holds no Java-side service state beyond the native handle and the release flag.
     */
    public static final class CppProxy extends DPSAuthService
    {
        private static transient IpChange $ipChange;
        /**
         * Set by the first release. The atomic getAndSet stops a second call, from any thread or
         * from finalize, from freeing the native object again.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Handle of the native object, fixed at construction and passed unchanged as the first
         * argument of every native method below.
         */
        private final long nativeRef;
        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected here, so no proxy is ever built around a zero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Only the first call on the normal path reaches nativeDestroy. For example, an explicit
         * call now and one from finalize later free the object once.
         */
        public void djinniPrivateDestroy()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-2098463859");
            if (isSupport) {
                ipChange.ipc$dispatch("-2098463859", new Object[]{this});
            } else if (!this.destroyed.getAndSet(true)) nativeDestroy(this.nativeRef);
        }

        /**
         * Runs when the collector reclaims the proxy, releasing the native object if
         * djinniPrivateDestroy has not already done so.
         */
        @Override
        protected void finalize() throws Throwable
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-1965393652");
            if (isSupport) {
                ipChange.ipc$dispatch("-1965393652", new Object[]{this});
                return;
            }
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public boolean isNetworkAvailable()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport = AndroidInstantRuntime.support(ipChange, "147560457");
            if (isSupport) {
                // ipc$dispatch returns an Object, so the result is cast to Boolean and unboxed to
                // the declared primitive.
                return ((Boolean) ipChange.ipc$dispatch("147560457",
                        new Object[]{this})).booleanValue();
            }
            return isNetworkAvailableNative(this.nativeRef);
        }
        private native boolean isNetworkAvailableNative(long _nativeRef);

        @Override
        public DPSNetType getNetType()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "109110235");
            if (isSupport) {
                return (DPSNetType) ipChange.ipc$dispatch("109110235",
                        new Object[]{this});
            }
            // The enum value is returned exactly as native code produces it.
            return getNetTypeNative(this.nativeRef);
        }
        private native DPSNetType getNetTypeNative(long _nativeRef);

        @Override
        public DPSConnectionStatus getConnectionStatus()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-1328433115");
            if (isSupport) {
                return (DPSConnectionStatus) ipChange.ipc$dispatch("-1328433115",
                        new Object[]{this});
            }
            return getConnectionStatusNative(this.nativeRef);
        }
        private native DPSConnectionStatus getConnectionStatusNative(long _nativeRef);

        @Override
        public boolean isLocalLogin()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-838903066");
            if (isSupport) {
                return ((Boolean) ipChange.ipc$dispatch("-838903066",
                        new Object[]{this})).booleanValue();
            }
            return isLocalLoginNative(this.nativeRef);
        }
        private native boolean isLocalLoginNative(long _nativeRef);

        @Override
        public void login()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-1068167913");
            if (isSupport) {
                ipChange.ipc$dispatch("-1068167913", new Object[]{this});
                return;
            }
            // Takes no listener and returns void, so this call by itself reports no outcome to the
            // caller.
            loginNative(this.nativeRef);
        }
        private native void loginNative(long _nativeRef);

        @Override
        public void logout(DPSLogoutListener listener)
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-2095271443");
            if (isSupport) {
                // The dispatch array keeps the order receiver, then listener.
                ipChange.ipc$dispatch("-2095271443", new Object[]{this, listener});
                return;
            }
            // The listener goes to native code as is; no check on it happens on the Java side.
            logoutNative(this.nativeRef, listener);
        }
        private native void logoutNative(long _nativeRef, DPSLogoutListener listener);

        @Override
        public void kickout(int code, String message, DPSKickoutListener listener)
        {
            IpChange ipChange = $ipChange;
            boolean isSupport = AndroidInstantRuntime.support(ipChange, "-751113186");
            if (isSupport) {
                // code is boxed with Integer.valueOf because ipc$dispatch takes an Object array.
                ipChange.ipc$dispatch("-751113186",
                        new Object[]{this, Integer.valueOf(code), message, listener});
                return;
            }
            // Arguments keep their declared order: handle, code, message, listener.
            kickoutNative(this.nativeRef, code, message, listener);
        }
        private native void kickoutNative(long _nativeRef, int code, String message, DPSKickoutListener listener);

        @Override
        public boolean addListener(DPSAuthListener listener)
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-2075355128");
            if (isSupport) {
                return ((Boolean) ipChange.ipc$dispatch("-2075355128",
                        new Object[]{this, listener})).booleanValue();
            }
            // Returns the success flag reported by native code. The proxy keeps no listener list
            // of its own, so duplicate or unknown listeners are decided natively.
            return addListenerNative(this.nativeRef, listener);
        }
        private native boolean addListenerNative(long _nativeRef, DPSAuthListener listener);

        @Override
        public boolean removeListener(DPSAuthListener listener)
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-949095391");
            if (isSupport) {
                return ((Boolean) ipChange.ipc$dispatch("-949095391",
                        new Object[]{this, listener})).booleanValue();
            }
            // Counterpart of addListener: the boolean is native code's answer for this listener.
            return removeListenerNative(this.nativeRef, listener);
        }
        private native boolean removeListenerNative(long _nativeRef, DPSAuthListener listener);

        @Override
        public void removeAllListeners()
        {
            IpChange ipChange = $ipChange;
            boolean isSupport =
                    AndroidInstantRuntime.support(ipChange, "-692158424");
            if (isSupport) {
                ipChange.ipc$dispatch("-692158424", new Object[]{this});
                return;
            }
            // Clears all listeners in one native call instead of removing them one at a time from
            // Java.
            removeAllListenersNative(this.nativeRef);
        }
        private native void removeAllListenersNative(long _nativeRef);

        /**
         * Called only from djinniPrivateDestroy once the destroyed flag has been set.
         */
        private native void nativeDestroy(long _nativeRef);
    }
}
