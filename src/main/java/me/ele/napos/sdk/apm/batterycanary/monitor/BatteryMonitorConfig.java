package me.ele.napos.sdk.apm.batterycanary.monitor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.ele.napos.sdk.apm.batterycanary.monitor.feature.AbsMonitorFeature;
import me.ele.napos.sdk.apm.util.MatrixLog;

/**
 * Settings of the battery monitor, made with Builder. Times are in milliseconds.
 */
public class BatteryMonitorConfig {
    private static final String TAG = "BatteryMonitorConfig";
    public static final long DEF_FOREGROUND_LOOP_CHECK_TIME = 20 * 60 * 1000L;
    public static final long DEF_BACKGROUND_LOOP_CHECK_TIME = 30 * 60 * 1000L;
    public static final long DEF_WAKELOCK_TIMEOUT = 2 * 60 * 1000L;

    public NaposBatteryMonitorCallback callback;
    public final List<AbsMonitorFeature> features = new ArrayList<>();
    public boolean isStatPidProc;
    public long greyTime;
    public long foregroundLoopCheckTime = DEF_FOREGROUND_LOOP_CHECK_TIME;
    public long backgroundLoopCheckTime = DEF_BACKGROUND_LOOP_CHECK_TIME;
    public boolean isForegroundModeEnabled = true;
    public boolean isBackgroundModeEnabled;
    public int bgThreadWatchingLimit;
    /**
     * A session that ends with more threads than this is logged as overheating.
     */
    public int overHeatCount = Integer.MAX_VALUE;
    public Callable<String> sceneSupplier;
    public boolean isAmsHookEnabled;
    public long wakelockTimeout = DEF_WAKELOCK_TIMEOUT;
    public int wakelockWarnCount = 1;
    public boolean isUseThreadClock;
    public boolean isAggressiveMode;

    private BatteryMonitorConfig() {
    }

    public static class Builder {
        private final BatteryMonitorConfig config = new BatteryMonitorConfig();

        /**
         * Adds one instance of the feature; a class already enabled, or one that can't be made, is
         * skipped.
         */
        public Builder enable(Class<? extends AbsMonitorFeature> featureClass) {
            for (AbsMonitorFeature feature : config.features) {
                if (feature.getClass() == featureClass) {
                    return this;
                }
            }
            try {
                config.features.add(featureClass.getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                MatrixLog.printErrStackTrace(TAG, e, "enable %s failed", featureClass.getName());
            }
            return this;
        }

        public Builder enableStatPidProc(boolean enable) {
            config.isStatPidProc = enable;
            return this;
        }

        public Builder greyJiffiesTime(long time) {
            config.greyTime = time;
            return this;
        }

        public Builder foregroundLoopCheckTime(long time) {
            config.foregroundLoopCheckTime = time;
            return this;
        }

        public Builder enableForegroundMode(boolean enable) {
            config.isForegroundModeEnabled = enable;
            return this;
        }

        public Builder enableBackgroundMode(boolean enable) {
            config.isBackgroundModeEnabled = enable;
            return this;
        }

        public Builder setBgThreadWatchingLimit(int limit) {
            config.bgThreadWatchingLimit = limit;
            return this;
        }

        public Builder setOverHeatCount(int count) {
            config.overHeatCount = count;
            return this;
        }

        public Builder setSceneSupplier(Callable<String> supplier) {
            config.sceneSupplier = supplier;
            return this;
        }

        public Builder enableAmsHook(boolean enable) {
            config.isAmsHookEnabled = enable;
            return this;
        }

        public Builder wakelockTimeout(long timeout) {
            config.wakelockTimeout = timeout;
            return this;
        }

        public Builder wakelockWarnCount(int count) {
            config.wakelockWarnCount = count;
            return this;
        }

        public Builder useThreadClock(boolean enable) {
            config.isUseThreadClock = enable;
            return this;
        }

        public Builder enableAggressive(boolean enable) {
            config.isAggressiveMode = enable;
            return this;
        }

        public Builder setCallback(NaposBatteryMonitorCallback callback) {
            config.callback = callback;
            return this;
        }

        public BatteryMonitorConfig build() {
            return config;
        }
    }
}
