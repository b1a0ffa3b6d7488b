// Stand-in for the security guard (a sign-in service, not rebuilt): the switches its verification page reads. The guard has no remote
// config, so every switch is off (0).
package com.alibaba.wireless.security.open.middletier;

public class MidBridge {
    public static int getWvmlfcdmSwitch() {
        return 0;
    }

    public static int getFcdfcSwitch() {
        return 0;
    }

    public static int getAndroid14Switch() {
        return 0;
    }
}
