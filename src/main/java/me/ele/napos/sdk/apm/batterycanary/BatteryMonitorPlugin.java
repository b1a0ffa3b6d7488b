package me.ele.napos.sdk.apm.batterycanary;

import android.app.Application;

import me.ele.napos.sdk.apm.Plugin;
import me.ele.napos.sdk.apm.batterycanary.monitor.BatteryMonitorConfig;
import me.ele.napos.sdk.apm.batterycanary.monitor.BatteryMonitorCore;

/**
 * The battery monitor as a NaposApm plugin.
 */
public class BatteryMonitorPlugin extends Plugin {
    private final BatteryMonitorConfig config;
    private BatteryMonitorCore core;

    public BatteryMonitorPlugin(BatteryMonitorConfig config) {
        this.config = config;
    }

    @Override
    public void init(Application app) {
        core = new BatteryMonitorCore(app, config);
    }

    @Override
    public void start() {
        core.start();
    }

    @Override
    public String getTag() {
        return "BatteryMonitorPlugin";
    }
}
