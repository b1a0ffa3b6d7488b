// Stand-in for the ability kit (Megability): the host's device-info and statistics services; none is injected here, so both stay null
package com.alibaba.ability;

import java.util.Map;

public class InterfaceInjection {
    public static IDeviceInfo deviceInfo;
    public static IMonitor monitor;

    public interface IDeviceInfo {
        String getDeviceLevel();
    }

    public interface IMonitor {
        void commitStat(String module, String point, Map<String, String> dimensions, Map<String, Double> measures);
    }
}
