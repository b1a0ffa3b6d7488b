// Stand-in for the instant-patch kit's runtime (the kit is not served): no patch is installed,
// so every guarded method runs its own body.
package com.android.alibaba.ip.runtime;

public final class AndroidInstantRuntime {
    private AndroidInstantRuntime() {
    }

    public static boolean support(IpChange change, String methodId) {
        return false;
    }
}
