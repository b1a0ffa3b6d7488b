/*
 * Exposes a native-backed manager holding the system-info provider that Java code registers.
 * sharedManager returns an instance created by native code; CppProxy keeps its native pointer and
 * passes it to each native getter and setter call. Releasing the native side is guarded so it
 * happens once, whether through djinniPrivateDestroy or finalization.
 */
package com.dingtalk.gaea.android.bridge;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SystemInfoManager {
    private static transient IpChange $ipChange;

    public static SystemInfoManager sharedManager() {
        if (AndroidInstantRuntime.support($ipChange, "-893897104")) {
            return (SystemInfoManager) $ipChange.ipc$dispatch("-893897104", new Object[0]);
        }
        // Not cached in Java; the instance comes from native code on each call.
        return CppProxy.sharedManager();
    }

    public abstract SystemInfo getSystemInfoProvider();

    public abstract void setSystemInfoProvider(SystemInfo systemInfo);

    public static final class CppProxy extends SystemInfoManager {
        private static transient IpChange $ipChange;
        /**
         * Flipped by getAndSet in djinniPrivateDestroy so nativeDestroy runs at most once per
         * proxy, even when finalize calls it after an explicit destroy.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        private final long nativeRef;

        private native SystemInfo getSystemInfoProviderNative(long nativeRef);

        private native void nativeDestroy(long nativeRef);

        private native void setSystemInfoProviderNative(long nativeRef, SystemInfo systemInfo);

        public static native SystemInfoManager sharedManager();

        /**
         * Only native code constructs proxies; a zero pointer throws RuntimeException before the
         * field is set.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef != 0) {
                this.nativeRef = nativeRef;
                return;
            }
            throw new RuntimeException("nativeRef is zero");
        }

        public void djinniPrivateDestroy() {
            if (!AndroidInstantRuntime.support($ipChange, "-1736884829")) {
                if (!this.destroyed.getAndSet(true)) {
                    nativeDestroy(this.nativeRef);
                }
            } else {
                $ipChange.ipc$dispatch("-1736884829", new Object[]{this});
            }
        }

        @Override
        protected void finalize() throws Throwable {
            if (!AndroidInstantRuntime.support($ipChange, "-849761246")) {
                djinniPrivateDestroy();
                super.finalize();
                return;
            }
            $ipChange.ipc$dispatch("-849761246", new Object[]{this});
        }

        @Override
        public void setSystemInfoProvider(final SystemInfo param) {
            if (!AndroidInstantRuntime.support($ipChange, "-293283386")) {
                // The provider goes straight to native code with this proxy's pointer; nothing is
                // stored on the Java side.
                setSystemInfoProviderNative(this.nativeRef, param);
            } else {
                $ipChange.ipc$dispatch("-293283386", new Object[]{this, param});
            }
        }

        @Override
        public SystemInfo getSystemInfoProvider() {
            if (AndroidInstantRuntime.support($ipChange, "1437883190")) {
                return (SystemInfo) $ipChange.ipc$dispatch("1437883190", new Object[]{this});
            }
            return getSystemInfoProviderNative(this.nativeRef);
        }
    }
}
