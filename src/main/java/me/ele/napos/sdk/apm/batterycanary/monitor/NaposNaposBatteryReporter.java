/*
 * Gathers per-session battery figures from the monitor's report callbacks into a BatteryStats
 * record. On each dump it commits that record, plus up to eight per-thread CPU jiffies records,
 * through MonitorUtil. onCanaryDump creates fresh BatteryStats and ThreadBatteryStats objects
 * before calling the parent, and every onReport method writes into batteryStats, so those
 * callbacks need an instance in place first. After the parent returns, the jiffies delta saved by
 * onReportJiffies decides whether anything is committed. It also gives the session length in whole
 * minutes, which the averages divide by.
 */
package me.ele.napos.sdk.apm.batterycanary.monitor;

import android.os.SystemClock;

import me.ele.napos.sdk.apm.NaposApmManager;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.AlarmMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.BlueToothMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.DeviceStatMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.JiffiesMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.LocationMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.Snapshot;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.TrafficMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.WakeLockMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.WifiMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.utils.BatteryCanaryUtil;
import me.ele.napos.sdk.apm.util.LogUtil;
import me.ele.napos.sdk.apm.util.MatrixUtil;
import me.ele.napos.sdk.apm.util.MonitorUtil;

public class NaposNaposBatteryReporter extends NaposBatteryMonitorCallback.NaposBatteryPrinter {
    private static final int MILLIS_PER_MINUTE = 60000;
    /**
     * Last jiffies delta handed to onReportJiffies; onCanaryDump reads it after the parent call
     * and returns early while it is null.
     */
    public Snapshot.Delta<JiffiesMonitorFeature.JiffiesSnapshot> sessionDelta;
    private BatteryStats batteryStats;
    private ThreadBatteryStats threadBatteryStats;

    @Override
    public void onWakeLockTimeout(WakeLockMonitorFeature.WakeLockTrace.WakeLockRecord record, long backgroundMillis) {
        LogUtil.w("onWakeLockTimeout: " + record + ", backgroundMillis: " + backgroundMillis);
    }

    @Override
    protected void onCanaryDump(final AppStats stats) {
        LogUtil.d("onCanaryDump");
        // New objects on every dump, so values written by the onReport callbacks belong to this
        // dump's batteryStats only.
        batteryStats = new BatteryStats();
        threadBatteryStats = new ThreadBatteryStats();
        super.onCanaryDump(stats);
        final Snapshot.Delta<JiffiesMonitorFeature.JiffiesSnapshot> sessionDelta = this.sessionDelta;
        if (sessionDelta == null) {
            LogUtil.e("JiffiesSnapshot delta is null!");
            return;
        }

        // Whole minutes by integer division, e.g. 150000 ms gives 2; a session under 60000 ms
        // gives 0 and returns here before any commit, which also keeps the later divisions by
        // minute from dividing by zero.
        long minute = sessionDelta.during / MILLIS_PER_MINUTE;
        if (minute < 1) {
            LogUtil.e("minute is below 1, not commit monitor");
            return;
        }
        // Measured with SystemClock.elapsedRealtime, so NaposApmManager.startUpTime must come from
        // the same clock for this difference to mean time since start-up.
        long startUpDuring = SystemClock.elapsedRealtime() - NaposApmManager.startUpTime;
        batteryStats.during = stats.duringMillis;
        batteryStats.startUpDuring = startUpDuring;
        batteryStats.charging = BatteryCanaryUtil.isDeviceCharging(getMonitor().getContext());
        batteryStats.appStatus = stats.isForeground() ? "fg" : "bg";
        LogUtil.d("batteryStats.charging is" + batteryStats.charging);
        batteryStats.process = MatrixUtil.getProcessName(getMonitor().getContext());

        // Ratios are applied as percentages of the session length, e.g. appFgRatio 40 with during
        // 150000 gives fgTime 60000 ms.
        batteryStats.fgTime = stats.appFgRatio * batteryStats.during / 100;
        batteryStats.bgTime = stats.appBgRatio * batteryStats.during / 100;
        batteryStats.fgSrvTime = stats.appFgSrvRatio * batteryStats.during / 100;

        batteryStats.capacity = BatteryCanaryUtil.getBatteryCapacity(getMonitor().getContext());

        // Traffic deltas are filled only when the feature, the previous radio snapshot and a
        // current snapshot all exist; otherwise the wifi and mobile fields keep their defaults.
        if (null != mTrafficFeat && mLastTrafficSnapshot != null) {
            TrafficMonitorFeature.RadioStatSnapshot snapshot = mTrafficFeat.currentRadioSnapshot(getMonitor().getContext());
            if (snapshot != null) {
                Snapshot.Delta<TrafficMonitorFeature.RadioStatSnapshot> delta = snapshot.diff(mLastTrafficSnapshot);
                batteryStats.wifiRx = delta.dlt.wifiRxBytes.get();
                batteryStats.wifiTx = delta.dlt.wifiTxBytes.get();
                batteryStats.mobileRx = delta.dlt.mobileRxBytes.get();
                batteryStats.mobileTx = delta.dlt.mobileTxBytes.get();
            }
        }


        // Committed before the thread records, after the jiffies, wake lock, scan, temperature and
        // battery values from the onReport callbacks have been set.
        MonitorUtil.commitBatteryCanary("PerfMonitor", "BatteryCanary", batteryStats);

        // These session-wide fields are set once and shared by every per-thread commit below.
        threadBatteryStats.appStatus = batteryStats.appStatus;
        threadBatteryStats.startUpDuring = startUpDuring;
        threadBatteryStats.charging = batteryStats.charging;
        threadBatteryStats.during = batteryStats.during;
        threadBatteryStats.minute = minute;
        threadBatteryStats.pid = "" + android.os.Process.myPid();
        threadBatteryStats.incThreadNum = sessionDelta.dlt.threadNum.get();
        threadBatteryStats.curThreadNum = sessionDelta.end.threadNum.get();
        threadBatteryStats.jiffies = batteryStats.jiffies;

        // Session CPU jiffies per minute, e.g. 1000 jiffies over 2 minutes gives 500.
        long avgJiffiesInMin = sessionDelta.dlt.totalJiffies.get() / minute;
        threadBatteryStats.avgJiffies = avgJiffiesInMin;

        // Uses at most the first eight thread entries of the delta list; a shorter list is used
        // whole and an empty one commits nothing.
        for (JiffiesMonitorFeature.JiffiesSnapshot.ThreadJiffiesEntry entry : sessionDelta.dlt.threadEntries.getList().subList(0,
            Math.min(sessionDelta.dlt.threadEntries.getList().size(), 8))) {
            // Only the per-thread fields change between commits, since the same instance is
            // overwritten on each pass.
            threadBatteryStats.tid = "" + entry.tid;
            threadBatteryStats.threadState = entry.stat;
            threadBatteryStats.isNewAdded = entry.isNewAdded;
            threadBatteryStats.threadName = entry.name;
            long jiffies = entry.get();
            threadBatteryStats.threadJiffies = jiffies;
            threadBatteryStats.avgThreadJiffies = jiffies / minute;

            MonitorUtil.commitThreadBattery("PerfMonitor", "ThreadBatteryCanary", threadBatteryStats);
        }

    }

    @Override
    protected void onReportJiffies(Snapshot.Delta<JiffiesMonitorFeature.JiffiesSnapshot> sessionDelta) {
        LogUtil.d("onReportJiffies");
        // Also keeps the delta for onCanaryDump, which needs it for the minute count and the
        // thread entries.
        batteryStats.jiffies = sessionDelta.dlt.totalJiffies.get();
        this.sessionDelta = sessionDelta;
    }

    @Override
    protected void onReportAlarm(Snapshot.Delta<AlarmMonitorFeature.AlarmSnapshot> sessionDelta) {
        LogUtil.d("onReportAlarm");
    }

    @Override
    protected void onReportWakeLock(Snapshot.Delta<WakeLockMonitorFeature.WakeLockSnapshot> sessionDelta) {
        LogUtil.d("onReportWakeLock");
        batteryStats.wakeLockTime = sessionDelta.dlt.totalWakeLockTime.get();
    }

    @Override
    protected void onReportBlueTooth(Snapshot.Delta<BlueToothMonitorFeature.BlueToothSnapshot> sessionDelta) {
        LogUtil.d("onReportBlueTooth");
        batteryStats.btScanCnt = sessionDelta.dlt.scanCount.get();
    }

    @Override
    protected void onReportWifi(Snapshot.Delta<WifiMonitorFeature.WifiSnapshot> sessionDelta) {
        LogUtil.d("onReportWifi");
        batteryStats.wifiQueryCnt = sessionDelta.dlt.queryCount.get();
        batteryStats.wifiScanCnt = sessionDelta.dlt.scanCount.get();
    }

    @Override
    protected void onReportLocation(Snapshot.Delta<LocationMonitorFeature.LocationSnapshot> sessionDelta) {
        LogUtil.d("onReportLocation");
        batteryStats.locScanCnt = sessionDelta.dlt.scanCount.get();
    }

    @Override
    protected void onReportTemperature(Snapshot.Delta<DeviceStatMonitorFeature.BatteryTmpSnapshot> sessionDelta) {
        LogUtil.d("onReportTemperature");
        // Divides the end reading by ten, e.g. 365 becomes 36.5.
        batteryStats.temperature = sessionDelta.end.temp.get() / 10.0;
    }

    @Override
    protected void onReportBattery(int curBatteryLevel, int batteryChange) {
        LogUtil.d("onReportBattery");
        // Stored exactly as passed in, with no range check.
        batteryStats.batteryChange = batteryChange;
        batteryStats.curBatteryLevel = curBatteryLevel;
    }

}
