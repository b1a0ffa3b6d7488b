package me.ele.napos.sdk.apm.batterycanary.monitor.feature;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the Bluetooth discoveries and LE scans it is told of.
 */
public class BlueToothMonitorFeature extends AbsMonitorFeature {
    private final AtomicInteger scanCount = new AtomicInteger();

    public void onStartScan() {
        scanCount.incrementAndGet();
    }

    public BlueToothSnapshot currentSnapshot() {
        return new BlueToothSnapshot(scanCount.get());
    }

    public static class BlueToothSnapshot extends Snapshot<BlueToothSnapshot> {
        public final DigitEntry<Integer> scanCount;

        BlueToothSnapshot(int scanCount) {
            this.scanCount = new DigitEntry<>(scanCount);
        }

        @Override
        public Delta<BlueToothSnapshot> diff(BlueToothSnapshot bgn) {
            return new Delta<BlueToothSnapshot>(bgn, this) {
                @Override
                protected BlueToothSnapshot computeDelta() {
                    return new BlueToothSnapshot(end.scanCount.get() - bgn.scanCount.get());
                }
            };
        }
    }
}
