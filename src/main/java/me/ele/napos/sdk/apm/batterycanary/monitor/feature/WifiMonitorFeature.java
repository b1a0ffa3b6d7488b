package me.ele.napos.sdk.apm.batterycanary.monitor.feature;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the Wi-Fi scans and scan-result queries it is told of.
 */
public class WifiMonitorFeature extends AbsMonitorFeature {
    private final AtomicInteger scanCount = new AtomicInteger();
    private final AtomicInteger queryCount = new AtomicInteger();

    public void onStartScan() {
        scanCount.incrementAndGet();
    }

    public void onGetScanResults() {
        queryCount.incrementAndGet();
    }

    public WifiSnapshot currentSnapshot() {
        return new WifiSnapshot(scanCount.get(), queryCount.get());
    }

    public static class WifiSnapshot extends Snapshot<WifiSnapshot> {
        public final DigitEntry<Integer> scanCount;
        public final DigitEntry<Integer> queryCount;

        WifiSnapshot(int scanCount, int queryCount) {
            this.scanCount = new DigitEntry<>(scanCount);
            this.queryCount = new DigitEntry<>(queryCount);
        }

        @Override
        public Delta<WifiSnapshot> diff(WifiSnapshot bgn) {
            return new Delta<WifiSnapshot>(bgn, this) {
                @Override
                protected WifiSnapshot computeDelta() {
                    return new WifiSnapshot(end.scanCount.get() - bgn.scanCount.get(),
                            end.queryCount.get() - bgn.queryCount.get());
                }
            };
        }
    }
}
