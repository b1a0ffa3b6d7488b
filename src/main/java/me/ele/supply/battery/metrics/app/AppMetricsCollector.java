/*
 * Holds the latest foreground, work-status and order flags pushed in by the update calls and,
 * while turned on, packages them with the seconds elapsed since onTurnOn into an AppMetrics
 * snapshot.
 */
package me.ele.supply.battery.metrics.app;

import android.os.SystemClock;

import me.ele.supply.battery.metrics.core.SystemMetricsCollector;

public class AppMetricsCollector extends SystemMetricsCollector<AppMetrics> {

    private Boolean isFg;
    private String workStatus;
    private Boolean hasBeingOrders;
    private long turnOnTimeMs;

    @Override
    public AppMetrics getSnapshot() {
        if (!isTurnOn()) {
            return null;
        }
        // turnOnTimeMs is zero until onTurnOn runs and again after onTurnOff, so it doubles as the
        // not-started marker.
        if (turnOnTimeMs == 0) {
            return null;
        }
        AppMetrics appMetrics = new AppMetrics();
        appMetrics.isFg = isFg;
        appMetrics.workStatus = workStatus;
        appMetrics.hasBeingOrders = hasBeingOrders;
        // Integer division truncates, so 4,999 ms of uptime gives 4 s.
        appMetrics.runningTimeS = (SystemClock.uptimeMillis() - turnOnTimeMs) / 1000;
        return appMetrics;
    }

    public void updateFg(boolean fg) {
        isFg = fg;
    }

    public void updateWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public void updateBeingOrders(boolean hasBeingOrders) {
        this.hasBeingOrders = hasBeingOrders;
    }

    @Override
    public void onTurnOn() {
        super.onTurnOn();
        turnOnTimeMs = SystemClock.uptimeMillis();

    }

    @Override
    public void onTurnOff() {
        super.onTurnOff();
        turnOnTimeMs = 0;
    }

    @Override
    public String getTag() {
        return "AppMetrics";
    }
}
