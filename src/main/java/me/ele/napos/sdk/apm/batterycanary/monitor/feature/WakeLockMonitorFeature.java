package me.ele.napos.sdk.apm.batterycanary.monitor.feature;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the wake locks it is told of and how long they are held. A lock still held after the
 * configured timeout is reported to the listener, up to the configured number of times.
 */
public class WakeLockMonitorFeature extends AbsMonitorFeature {

    public interface WakeLockListener {
        void onWakeLockTimeout(WakeLockTrace.WakeLockRecord record, long backgroundMillis);
    }

    private final List<WakeLockTrace.WakeLockRecord> held = new ArrayList<>();
    private long releasedMillis;
    private int acquiredCount;

    public synchronized WakeLockTrace.WakeLockRecord onAcquireWakeLock(String tag, int flags) {
        final WakeLockTrace.WakeLockRecord record = new WakeLockTrace.WakeLockRecord(tag, flags);
        held.add(record);
        acquiredCount++;
        scheduleTimeoutCheck(record, 1);
        return record;
    }

    public synchronized void onReleaseWakeLock(String tag) {
        for (int i = 0; i < held.size(); i++) {
            WakeLockTrace.WakeLockRecord record = held.get(i);
            if (record.tag.equals(tag)) {
                held.remove(i);
                releasedMillis += SystemClock.uptimeMillis() - record.timeBgn;
                return;
            }
        }
    }

    private void scheduleTimeoutCheck(final WakeLockTrace.WakeLockRecord record, final int count) {
        if (mCore == null || count > mCore.getConfig().wakelockWarnCount) {
            return;
        }
        mCore.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (WakeLockMonitorFeature.this) {
                    if (!held.contains(record)) {
                        return;
                    }
                }
                mCore.onWakeLockTimeout(record);
                scheduleTimeoutCheck(record, count + 1);
            }
        }, mCore.getConfig().wakelockTimeout);
    }

    public synchronized WakeLockSnapshot currentWakeLocks() {
        long now = SystemClock.uptimeMillis();
        long total = releasedMillis;
        for (WakeLockTrace.WakeLockRecord record : held) {
            total += now - record.timeBgn;
        }
        return new WakeLockSnapshot(total, acquiredCount);
    }

    public static class WakeLockTrace {
        public static class WakeLockRecord {
            public final String tag;
            public final int flags;
            public final long timeBgn = SystemClock.uptimeMillis();

            WakeLockRecord(String tag, int flags) {
                this.tag = tag;
                this.flags = flags;
            }

            @Override
            public String toString() {
                return "WakeLockRecord{tag=" + tag + ", flags=" + flags
                        + ", heldMillis=" + (SystemClock.uptimeMillis() - timeBgn) + "}";
            }
        }
    }

    public static class WakeLockSnapshot extends Snapshot<WakeLockSnapshot> {
        public final DigitEntry<Long> totalWakeLockTime;
        public final DigitEntry<Integer> totalWakeLockCount;

        WakeLockSnapshot(long totalWakeLockTime, int totalWakeLockCount) {
            this.totalWakeLockTime = new DigitEntry<>(totalWakeLockTime);
            this.totalWakeLockCount = new DigitEntry<>(totalWakeLockCount);
        }

        @Override
        public Delta<WakeLockSnapshot> diff(WakeLockSnapshot bgn) {
            return new Delta<WakeLockSnapshot>(bgn, this) {
                @Override
                protected WakeLockSnapshot computeDelta() {
                    return new WakeLockSnapshot(end.totalWakeLockTime.get() - bgn.totalWakeLockTime.get(),
                            end.totalWakeLockCount.get() - bgn.totalWakeLockCount.get());
                }
            };
        }
    }
}
