// Stand-in for the device evaluation kit: rates the device by its processor count (0 high, 1 middle, 2 low).
package com.ali.alihadeviceevaluator;

public class AliHAHardware {
    private static final AliHAHardware INSTANCE = new AliHAHardware();

    public static AliHAHardware getInstance() {
        return INSTANCE;
    }

    public OutlineInfo getOutlineInfo() {
        int cpus = Runtime.getRuntime().availableProcessors();
        OutlineInfo info = new OutlineInfo();
        info.deviceLevel = cpus >= 8 ? 0 : cpus >= 4 ? 1 : 2;
        return info;
    }

    public static class OutlineInfo {
        public int deviceLevel = -1;
    }
}
