/*
 * Gives Java code a handle to a native manager that holds the network-interface monitor provider.
 * sharedManager obtains the instance from native code; the CppProxy subclass stores the native
 * pointer and forwards get and set calls to native methods with it. The native object is released
 * once, either by an explicit djinniPrivateDestroy call or when the proxy is finalized. Each
 * method first checks the hot-patch dispatcher and, if it handles that method id, returns its
 * result instead.
 */
package com.dingtalk.gaea.android.bridge;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * NetworkInterface 管理类
 */
public abstract class NetworkInterfaceMonitorManager {
    private static transient IpChange $ipChange;

    /**
     * Nothing is cached on the Java side; each call asks native code for the instance.
     */
    public static NetworkInterfaceMonitorManager sharedManager() {
        if (AndroidInstantRuntime.support($ipChange, "-840515408")) {
            return (NetworkInterfaceMonitorManager) $ipChange.ipc$dispatch("-840515408", new Object[0]);
        }
        return CppProxy.sharedManager();
    }

    public abstract NetworkInterfaceMonitor getNetworkInterfaceMonitorProvider();

    public abstract void setNetworkInterfaceMonitorProvider(NetworkInterfaceMonitor networkInterfaceMonitor);

    public static final class CppProxy extends NetworkInterfaceMonitorManager {
        private static transient IpChange $ipChange;
        /**
         * getAndSet(true) lets only the first caller of djinniPrivateDestroy reach nativeDestroy,
         * so an explicit destroy followed by finalization, or two racing threads, frees the native
         * object once.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private native NetworkInterfaceMonitor getNetworkInterfaceMonitorProviderNative(long nativeRef);

        private native void nativeDestroy(long nativeRef);

        private native void setNetworkInterfaceMonitorProviderNative(long nativeRef, NetworkInterfaceMonitor networkInterfaceMonitor);

        public static native NetworkInterfaceMonitorManager sharedManager();

        /**
         * Private, so instances are made by native code; a zero pointer is rejected, which makes
         * nativeRef nonzero in every constructed proxy.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef != 0) {
                this.nativeRef = nativeRef;
                return;
            }
            throw new RuntimeException("nativeRef is zero");
        }

        public void djinniPrivateDestroy() {
            if (!AndroidInstantRuntime.support($ipChange, "-142154661")) {
                if (!this.destroyed.getAndSet(true)) {
                    nativeDestroy(this.nativeRef);
                }
            } else {
                $ipChange.ipc$dispatch("-142154661", new Object[]{this});
            }
        }

        @Override
        protected void finalize() throws Throwable {
            if (!AndroidInstantRuntime.support($ipChange, "476161754")) {
                djinniPrivateDestroy();
                super.finalize();
                return;
            }
            $ipChange.ipc$dispatch("476161754", new Object[]{this});
        }

        @Override
        public void setNetworkInterfaceMonitorProvider(NetworkInterfaceMonitor networkInterfaceMonitor) {
            if (!AndroidInstantRuntime.support($ipChange, "494448126")) {
                setNetworkInterfaceMonitorProviderNative(this.nativeRef, networkInterfaceMonitor);
            } else {
                $ipChange.ipc$dispatch("494448126", new Object[]{this, networkInterfaceMonitor});
            }
        }

        @Override
        public NetworkInterfaceMonitor getNetworkInterfaceMonitorProvider() {
            if (AndroidInstantRuntime.support($ipChange, "1172939052")) {
                return (NetworkInterfaceMonitor) $ipChange.ipc$dispatch("1172939052", new Object[]{this});
            }
            return getNetworkInterfaceMonitorProviderNative(this.nativeRef);
        }
    }
}
