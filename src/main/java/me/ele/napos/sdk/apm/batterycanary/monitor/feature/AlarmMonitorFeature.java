package me.ele.napos.sdk.apm.batterycanary.monitor.feature;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the alarms it is told were set.
 */
public class AlarmMonitorFeature extends AbsMonitorFeature {
    private final AtomicInteger setCount = new AtomicInteger();

    public void onAlarmSet() {
        setCount.incrementAndGet();
    }

    public AlarmSnapshot currentAlarms() {
        return new AlarmSnapshot(setCount.get());
    }

    public static class AlarmSnapshot extends Snapshot<AlarmSnapshot> {
        public final DigitEntry<Integer> totalCount;

        AlarmSnapshot(int totalCount) {
            this.totalCount = new DigitEntry<>(totalCount);
        }

        @Override
        public Delta<AlarmSnapshot> diff(AlarmSnapshot bgn) {
            return new Delta<AlarmSnapshot>(bgn, this) {
                @Override
                protected AlarmSnapshot computeDelta() {
                    return new AlarmSnapshot(end.totalCount.get() - bgn.totalCount.get());
                }
            };
        }
    }
}
