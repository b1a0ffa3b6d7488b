package me.ele.napos.sdk.apm.batterycanary.monitor.feature;

import me.ele.napos.sdk.apm.batterycanary.monitor.BatteryMonitorCore;

/**
 * One part of the battery monitor. BatteryMonitorConfig.Builder.enable() makes it through its
 * public no-argument constructor; the core configures it, turns it on and off and tells it when
 * the app goes to the foreground or background.
 */
public abstract class AbsMonitorFeature {
    protected BatteryMonitorCore mCore;

    public void configure(BatteryMonitorCore monitor) {
        mCore = monitor;
    }

    public void onTurnOn() {
    }

    public void onTurnOff() {
    }

    public void onForeground(boolean isForeground) {
    }
}
