package me.ele.napos.sdk.apm.batterycanary.monitor.feature;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the location update requests it is told of.
 */
public class LocationMonitorFeature extends AbsMonitorFeature {
    private final AtomicInteger scanCount = new AtomicInteger();

    public void onRequestLocationUpdates() {
        scanCount.incrementAndGet();
    }

    public LocationSnapshot currentSnapshot() {
        return new LocationSnapshot(scanCount.get());
    }

    public static class LocationSnapshot extends Snapshot<LocationSnapshot> {
        public final DigitEntry<Integer> scanCount;

        LocationSnapshot(int scanCount) {
            this.scanCount = new DigitEntry<>(scanCount);
        }

        @Override
        public Delta<LocationSnapshot> diff(LocationSnapshot bgn) {
            return new Delta<LocationSnapshot>(bgn, this) {
                @Override
                protected LocationSnapshot computeDelta() {
                    return new LocationSnapshot(end.scanCount.get() - bgn.scanCount.get());
                }
            };
        }
    }
}
