package me.ele.napos.sdk.apm.memory;

import android.app.Application;

import me.ele.napos.sdk.apm.Plugin;
import me.ele.napos.sdk.apm.batterycanary.monitor.CpuMemoryMonitorCore;
import me.ele.napos.sdk.apm.batterycanary.monitor.MonitorStatistics;

/**
 * Samples heap use on the shared monitor thread once started; the heap limit (MB) is what the
 * reports count the remaining memory from.
 */
public class MemoryMonitorPlugin extends Plugin {

    @Override
    public void init(Application app) {
        CpuMemoryMonitorCore.getInstance().init(app);
        MonitorStatistics.getInstance().setMaxMemory(Runtime.getRuntime().maxMemory() / MemoryMoniter.BYTES_PER_MB);
    }

    @Override
    public void start() {
        CpuMemoryMonitorCore.getInstance().startMemoryMonitor();
    }

    @Override
    public String getTag() {
        return "MemoryMonitorPlugin";
    }
}
