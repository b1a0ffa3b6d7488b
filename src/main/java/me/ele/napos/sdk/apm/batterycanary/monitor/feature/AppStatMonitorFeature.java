package me.ele.napos.sdk.apm.batterycanary.monitor.feature;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

import me.ele.napos.sdk.apm.batterycanary.monitor.AppStats;

/**
 * Keeps the times the app went to the foreground or background, so the share of a period spent in
 * each can be worked out.
 */
public class AppStatMonitorFeature extends AbsMonitorFeature {
    private static final int MAX_STAMPS = 100;

    /**
     * {uptime, 1 foreground / 0 background}, oldest first.
     */
    private final List<long[]> stamps = new ArrayList<>();

    @Override
    public void onTurnOn() {
        onForeground(mCore.isForeground());
    }

    @Override
    public synchronized void onForeground(boolean isForeground) {
        stamps.add(new long[]{SystemClock.uptimeMillis(), isForeground ? 1 : 0});
        if (stamps.size() > MAX_STAMPS) {
            stamps.remove(0);
        }
    }

    /**
     * The app's state over the last duringMillis. There is no signal for a foreground service, so
     * its share stays 0.
     */
    public synchronized AppStats currentAppStats(long duringMillis, boolean isForeground) {
        long end = SystemClock.uptimeMillis();
        long bgn = end - duringMillis;
        long fgMillis = 0;
        for (int i = 0; i < stamps.size(); i++) {
            if (stamps.get(i)[1] == 1) {
                long from = Math.max(bgn, stamps.get(i)[0]);
                long to = i + 1 < stamps.size() ? stamps.get(i + 1)[0] : end;
                fgMillis += Math.max(0, to - from);
            }
        }
        AppStats stats = new AppStats(duringMillis, isForeground);
        if (duringMillis > 0) {
            stats.appFgRatio = (int) Math.min(100, fgMillis * 100 / duringMillis);
            stats.appBgRatio = 100 - stats.appFgRatio;
        }
        return stats;
    }
}
