package me.ele.supply.battery.metrics.app;

import me.ele.supply.battery.metrics.core.SystemMetrics;

/**
 * Takes snapshots of foreground state, work status and running time; only the running time is
 * diffed between snapshots.
 */
public class AppMetrics extends SystemMetrics<AppMetrics> {

    public Boolean isFg;
    public String workStatus;
    public Boolean hasBeingOrders;
    public long runningTimeS;

    @Override
    public AppMetrics diff(AppMetrics lastSnapshot) {
        // With no earlier snapshot there is no baseline, so the first reading is returned
        // unchanged.
        if (lastSnapshot == null) {
            return this;
        }
        AppMetrics newAppMetrics = new AppMetrics();
        // State fields come from this, the current snapshot, and are not subtracted; only
        // runningTimeS becomes a delta.
        newAppMetrics.isFg = this.isFg;
        newAppMetrics.workStatus = this.workStatus;
        newAppMetrics.hasBeingOrders = this.hasBeingOrders;
        newAppMetrics.runningTimeS = this.runningTimeS - lastSnapshot.runningTimeS;
        return newAppMetrics;
    }
}
