package me.ele.napos.sdk.apm.batterycanary.monitor;

import android.content.Context;
import android.os.SystemClock;

import me.ele.napos.sdk.apm.batterycanary.monitor.feature.AlarmMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.AppStatMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.BlueToothMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.DeviceStatMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.JiffiesMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.LocationMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.Snapshot;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.TrafficMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.WakeLockMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.monitor.feature.WifiMonitorFeature;
import me.ele.napos.sdk.apm.batterycanary.utils.BatteryCanaryUtil;
import me.ele.napos.sdk.apm.util.MatrixLog;

/**
 * What the battery monitor tells of each traced period.
 */
public interface NaposBatteryMonitorCallback extends WakeLockMonitorFeature.WakeLockListener {

    void onTraceBegin();

    void onTraceEnd(boolean isForeground);

    /**
     * Takes a reading from every enabled feature when a period begins; when it ends, hands the
     * difference of each to its onReport* method within onCanaryDump.
     */
    class NaposBatteryPrinter implements NaposBatteryMonitorCallback {
        private static final String TAG = "NaposBatteryPrinter";

        private BatteryMonitorCore mMonitor;
        private long mTraceBgnMillis;
        private int mLastBatteryLevel;
        private JiffiesMonitorFeature.JiffiesSnapshot mLastJiffiesSnapshot;
        private AlarmMonitorFeature.AlarmSnapshot mLastAlarmSnapshot;
        private WakeLockMonitorFeature.WakeLockSnapshot mLastWakeLockSnapshot;
        private BlueToothMonitorFeature.BlueToothSnapshot mLastBlueToothSnapshot;
        private WifiMonitorFeature.WifiSnapshot mLastWifiSnapshot;
        private LocationMonitorFeature.LocationSnapshot mLastLocationSnapshot;
        private DeviceStatMonitorFeature.BatteryTmpSnapshot mLastTemperatureSnapshot;
        protected TrafficMonitorFeature mTrafficFeat;
        protected TrafficMonitorFeature.RadioStatSnapshot mLastTrafficSnapshot;

        public NaposBatteryPrinter attach(BatteryMonitorCore monitor) {
            mMonitor = monitor;
            return this;
        }

        public BatteryMonitorCore getMonitor() {
            return mMonitor;
        }

        @Override
        public void onTraceBegin() {
            Context context = mMonitor.getContext();
            mTraceBgnMillis = SystemClock.uptimeMillis();
            mLastBatteryLevel = BatteryCanaryUtil.getBatteryPercentage(context);
            JiffiesMonitorFeature jiffies = mMonitor.getMonitorFeature(JiffiesMonitorFeature.class);
            mLastJiffiesSnapshot = jiffies == null ? null : jiffies.currentJiffiesSnapshot();
            AlarmMonitorFeature alarm = mMonitor.getMonitorFeature(AlarmMonitorFeature.class);
            mLastAlarmSnapshot = alarm == null ? null : alarm.currentAlarms();
            WakeLockMonitorFeature wakeLock = mMonitor.getMonitorFeature(WakeLockMonitorFeature.class);
            mLastWakeLockSnapshot = wakeLock == null ? null : wakeLock.currentWakeLocks();
            BlueToothMonitorFeature blueTooth = mMonitor.getMonitorFeature(BlueToothMonitorFeature.class);
            mLastBlueToothSnapshot = blueTooth == null ? null : blueTooth.currentSnapshot();
            WifiMonitorFeature wifi = mMonitor.getMonitorFeature(WifiMonitorFeature.class);
            mLastWifiSnapshot = wifi == null ? null : wifi.currentSnapshot();
            LocationMonitorFeature location = mMonitor.getMonitorFeature(LocationMonitorFeature.class);
            mLastLocationSnapshot = location == null ? null : location.currentSnapshot();
            DeviceStatMonitorFeature devStat = mMonitor.getMonitorFeature(DeviceStatMonitorFeature.class);
            mLastTemperatureSnapshot = devStat == null ? null : devStat.currentBatteryTemperature(context);
            mTrafficFeat = mMonitor.getMonitorFeature(TrafficMonitorFeature.class);
            mLastTrafficSnapshot = mTrafficFeat == null ? null : mTrafficFeat.currentRadioSnapshot(context);
        }

        @Override
        public void onTraceEnd(boolean isForeground) {
            long during = SystemClock.uptimeMillis() - mTraceBgnMillis;
            AppStatMonitorFeature appStat = mMonitor.getMonitorFeature(AppStatMonitorFeature.class);
            onCanaryDump(appStat == null ? new AppStats(during, isForeground) : appStat.currentAppStats(during, isForeground));
        }

        @Override
        public void onWakeLockTimeout(WakeLockMonitorFeature.WakeLockTrace.WakeLockRecord record, long backgroundMillis) {
        }

        protected void onCanaryDump(AppStats stats) {
            BatteryMonitorConfig config = mMonitor.getConfig();
            String scene = null;
            try {
                scene = config.sceneSupplier == null ? null : config.sceneSupplier.call();
            } catch (Exception ignored) {
                // the scene is only logged
            }
            MatrixLog.i(TAG, "canary dump: during=%dms, fg=%s, scene=%s", stats.duringMillis, stats.isForeground(), scene);
            Context context = mMonitor.getContext();
            if (mLastJiffiesSnapshot != null) {
                Snapshot.Delta<JiffiesMonitorFeature.JiffiesSnapshot> delta = mMonitor.getMonitorFeature(JiffiesMonitorFeature.class)
                        .currentJiffiesSnapshot().diff(mLastJiffiesSnapshot);
                if (delta.end.threadNum.get() > config.overHeatCount) {
                    MatrixLog.w(TAG, "thread count %d over %d", delta.end.threadNum.get(), config.overHeatCount);
                }
                onReportJiffies(delta);
            }
            if (mLastAlarmSnapshot != null) {
                onReportAlarm(mMonitor.getMonitorFeature(AlarmMonitorFeature.class).currentAlarms().diff(mLastAlarmSnapshot));
            }
            if (mLastWakeLockSnapshot != null) {
                onReportWakeLock(mMonitor.getMonitorFeature(WakeLockMonitorFeature.class).currentWakeLocks().diff(mLastWakeLockSnapshot));
            }
            if (mLastBlueToothSnapshot != null) {
                onReportBlueTooth(mMonitor.getMonitorFeature(BlueToothMonitorFeature.class).currentSnapshot().diff(mLastBlueToothSnapshot));
            }
            if (mLastWifiSnapshot != null) {
                onReportWifi(mMonitor.getMonitorFeature(WifiMonitorFeature.class).currentSnapshot().diff(mLastWifiSnapshot));
            }
            if (mLastLocationSnapshot != null) {
                onReportLocation(mMonitor.getMonitorFeature(LocationMonitorFeature.class).currentSnapshot().diff(mLastLocationSnapshot));
            }
            if (mLastTemperatureSnapshot != null) {
                onReportTemperature(mMonitor.getMonitorFeature(DeviceStatMonitorFeature.class)
                        .currentBatteryTemperature(context).diff(mLastTemperatureSnapshot));
            }
            int batteryLevel = BatteryCanaryUtil.getBatteryPercentage(context);
            if (batteryLevel >= 0 && mLastBatteryLevel >= 0) {
                onReportBattery(batteryLevel, batteryLevel - mLastBatteryLevel);
            }
        }

        protected void onReportJiffies(Snapshot.Delta<JiffiesMonitorFeature.JiffiesSnapshot> sessionDelta) {
        }

        protected void onReportAlarm(Snapshot.Delta<AlarmMonitorFeature.AlarmSnapshot> sessionDelta) {
        }

        protected void onReportWakeLock(Snapshot.Delta<WakeLockMonitorFeature.WakeLockSnapshot> sessionDelta) {
        }

        protected void onReportBlueTooth(Snapshot.Delta<BlueToothMonitorFeature.BlueToothSnapshot> sessionDelta) {
        }

        protected void onReportWifi(Snapshot.Delta<WifiMonitorFeature.WifiSnapshot> sessionDelta) {
        }

        protected void onReportLocation(Snapshot.Delta<LocationMonitorFeature.LocationSnapshot> sessionDelta) {
        }

        protected void onReportTemperature(Snapshot.Delta<DeviceStatMonitorFeature.BatteryTmpSnapshot> sessionDelta) {
        }

        /**
         * batteryChange is the level now less the level when the period began, so it is negative
         * while the battery drains.
         */
        protected void onReportBattery(int curBatteryLevel, int batteryChange) {
        }
    }
}
