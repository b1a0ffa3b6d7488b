/*
 * Holds cumulative GPS and network location-request counts and durations, and subtracts an earlier
 * snapshot from them to give the change over one interval.
 */
package me.ele.supply.battery.metrics.location;

import me.ele.supply.battery.metrics.core.SystemMetrics;

public class LocationMetrics extends SystemMetrics<LocationMetrics> {

    public int gpsCount;

    public long gpsDurationMs;

    public int networkCount;

    public long networkDurationMs;

    @Override
    public LocationMetrics diff(LocationMetrics snapshot) {
        // With no earlier snapshot the totals themselves are the interval's change, so this object
        // is returned as is.
        if (snapshot == null) {
            return this;
        }
        LocationMetrics diff = new LocationMetrics();
        diff.gpsCount = this.gpsCount - snapshot.gpsCount;
        diff.gpsDurationMs = this.gpsDurationMs - snapshot.gpsDurationMs;
        diff.networkCount = this.networkCount - snapshot.networkCount;
        diff.networkDurationMs = this.networkDurationMs - snapshot.networkDurationMs;
        diff.stackList = this.stackList;
        return diff;
    }
}
