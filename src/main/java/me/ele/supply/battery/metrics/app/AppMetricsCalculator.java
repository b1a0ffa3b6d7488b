/*
 * Turns each app-state snapshot from an AppMetricsCollector into a delta against the previous one
 * and copies it onto the slipper, keeping both the raw snapshot and the delta for the next round.
 */
package me.ele.supply.battery.metrics.app;

import me.ele.supply.battery.metrics.core.NBatterySlipper;
import me.ele.supply.battery.metrics.core.SystemMetricsCalculator;

public class AppMetricsCalculator extends SystemMetricsCalculator<AppMetricsCollector, AppMetrics> {

    @Override
    public void calculatorPower(NBatterySlipper nBatterySlipper, AppMetricsCollector appMetricsCollector) {
        if (!enableCalculator) {
            return;
        }
        if (appMetricsCollector != null) {
            AppMetrics snapshot = appMetricsCollector.getSnapshot();
            if (snapshot == null) {
                return;
            }
            // On the first round lastSnapshot is null, so diff returns the snapshot itself and
            // runningTimeS is the full time since turn-on.
            AppMetrics diffData = snapshot.diff(lastSnapshot);
            nBatterySlipper.isFg = diffData.isFg;
            nBatterySlipper.workStatus = diffData.workStatus;
            nBatterySlipper.hasBeingOrders = diffData.hasBeingOrders;
            nBatterySlipper.runningTimeS = diffData.runningTimeS;

            lastSnapshot = snapshot;
            diffSnapshot = diffData;
        }
    }
}
