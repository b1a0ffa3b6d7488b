/*
 * Turns the change in location usage since the last measurement into charge estimates and writes
 * them into a slipper. Per-provider current is read once in the constructor. Each calculatorPower
 * call diffs the collector's cumulative snapshot against the one kept from the previous call,
 * multiplies the durations by current and stores the new snapshot for the next call.
 */
package me.ele.supply.battery.metrics.location;

import me.ele.supply.battery.metrics.core.NBatterySlipper;
import me.ele.supply.battery.metrics.core.SystemMetricsCalculator;
import me.ele.supply.battery.profile.NPowerProfileProxy;
import me.ele.supply.battery.util.NBatteryLog;

public class LocationMetricsCalculator extends SystemMetricsCalculator<LocationMetricsCollector, LocationMetrics> {

    private double mGpsPowerMa;

    private double mNetworkPowerMa;

    public LocationMetricsCalculator() {
        mGpsPowerMa = NPowerProfileProxy.getGpsOn();
        // Network location has no profile entry of its own, so its current is estimated from the
        // radio and wifi figures.
        mNetworkPowerMa = estimateNetworkPower();
        NBatteryLog.d("LocationMetrics", "mGpsPowerMa:" + mGpsPowerMa + ",mNetworkPowerMa=" + mNetworkPowerMa);
    }

    @Override
    public void calculatorPower(NBatterySlipper slipper, LocationMetricsCollector collector) {
        if (!mTurnOn || collector == null) {
            return;
        }
        LocationMetrics diffData = collector.getSnapshot();
        if (diffData == null) {
            return;
        }
        // lastSnapshot is null on the first call, so the first interval carries the full totals
        // since tracking began.
        LocationMetrics mOffsetSnapshot = diffData.diff(lastSnapshot);
        slipper.gpsLocationCount = mOffsetSnapshot.gpsCount;
        slipper.gpsLocationDurationMs = mOffsetSnapshot.gpsDurationMs;
        slipper.networkLocationCount = mOffsetSnapshot.networkCount;
        slipper.networkLocationDurationMs = mOffsetSnapshot.networkDurationMs;
        double gpsMas = mOffsetSnapshot.gpsDurationMs * mGpsPowerMa;
        double networkMas = mOffsetSnapshot.networkDurationMs * mNetworkPowerMa;
        // mA * ms -> mAh
        slipper.gpsLocationPowerMah = gpsMas / 3600000;
        // For example, 60000 ms of GPS at 100 mA gives 6000000 / 3600000, about 1.67 mAh.
        slipper.networkLocationPowerMah = networkMas / 3600000;
        slipper.locationPowerMah = (slipper.gpsLocationPowerMah + slipper.networkLocationPowerMah);

        slipper.addCallStack("location", mOffsetSnapshot.stackList);

        NBatteryLog.d(collector.getTag(), "gpsTime:" + mOffsetSnapshot.gpsDurationMs + ",gpsCount:" + mOffsetSnapshot.gpsCount + ",gpsPower:" + slipper.gpsLocationPowerMah + ",networkTime:" + mOffsetSnapshot.networkDurationMs + ",networkCount:" + mOffsetSnapshot.networkCount + ",networkPower:" + slipper.networkLocationPowerMah);

        // The cumulative snapshot is kept rather than the diff, so the next call subtracts totals
        // from totals. A null snapshot returns earlier and leaves lastSnapshot unchanged.
        lastSnapshot = diffData;
        diffSnapshot = mOffsetSnapshot;
    }

    // Network location power: average of radio and wifi power, or whichever is known.
    private double estimateNetworkPower() {
        double radioPower = NPowerProfileProxy.getRadioOn();
        double wifiPower = NPowerProfileProxy.getWifiOn();
        if (radioPower != 0 && wifiPower != 0) {
            return (radioPower + wifiPower) / 2;
        } else if (radioPower != 0) {
            return radioPower;
        } else if (wifiPower != 0) {
            return wifiPower;
        }
        // With neither figure known the estimate is 0, and network location then adds no charge.
        return 0;
    }
}
