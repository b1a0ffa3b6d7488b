package me.ele.napos.sdk.apm.batterycanary.stats;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import me.ele.napos.sdk.apm.batterycanary.BatteryEventDelegate;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.AbsMonitorFeature;

/**
 * Keeps the latest battery-related events (app to foreground or background, screen on or off,
 * power connected or disconnected) with the time each came, while the monitor is on.
 */
public class BatteryStatsFeature extends AbsMonitorFeature implements BatteryEventDelegate.Listener {
    private static final int MAX_RECORDS = 200;

    private final List<String> records = new ArrayList<>();

    @Override
    public void onTurnOn() {
        if (BatteryEventDelegate.isInit()) {
            BatteryEventDelegate.getInstance().addListener(this);
        }
    }

    @Override
    public void onTurnOff() {
        if (BatteryEventDelegate.isInit()) {
            BatteryEventDelegate.getInstance().removeListener(this);
        }
    }

    @Override
    public void onForeground(boolean isForeground) {
        record(isForeground ? "app_fg" : "app_bg");
    }

    @Override
    public void onStateChanged(String event) {
        record(event);
    }

    private synchronized void record(String event) {
        records.add(SystemClock.elapsedRealtime() + " " + event);
        if (records.size() > MAX_RECORDS) {
            records.remove(0);
        }
    }
}
