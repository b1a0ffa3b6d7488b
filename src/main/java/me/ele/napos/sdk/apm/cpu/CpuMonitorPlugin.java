package me.ele.napos.sdk.apm.cpu;

import android.app.Application;

import me.ele.napos.sdk.apm.Plugin;
import me.ele.napos.sdk.apm.batterycanary.monitor.CpuMemoryMonitorCore;

/**
 * Samples CPU usage on the shared monitor thread once started.
 */
public class CpuMonitorPlugin extends Plugin {

    @Override
    public void init(Application app) {
        CpuMemoryMonitorCore.getInstance().init(app);
    }

    @Override
    public void start() {
        CpuMemoryMonitorCore.getInstance().startCPUMonitor();
    }

    @Override
    public String getTag() {
        return "CpuMonitorPlugin";
    }
}
