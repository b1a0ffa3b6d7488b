/*
 * Collects uptime timestamps for a React Native launch and reports the derived durations once,
 * through the launch-stats callback in RnConfigs. Start is recorded only once. Named stages and
 * module-initialization times build up until onEndLaunchReactNative copies the module times into
 * the stage map, builds the stats and commits them. After that, committed stays true, so only the
 * first launch in the process is reported.
 */
package com.valravel.ebai.reactnative.manager;

import android.os.SystemClock;

import com.valravel.ebai.reactnative.RnConfigs;

import java.util.HashMap;

public class ReactNativeLaunchStatistics {
    public final static String MONITOR_POINT_REACT_NATIVE_LAUNCH = "ReactNativeLaunch";

    /**
     * Maps a stage name to uptime milliseconds; the keys are the fixed launch names plus whatever
     * marker names are passed to addStage.
     */
    private HashMap<String, Long> stageTimes;
    private boolean committed;

    /**
     * These are boxed Longs so that null can mean the event has not been seen yet.
     */
    private Long firstModuleInitStart;
    private Long lastModuleInitEnd;

    static class InnerHolder {
        private static final ReactNativeLaunchStatistics instance = new ReactNativeLaunchStatistics();
    }

    public static ReactNativeLaunchStatistics getInstance () {
        return InnerHolder.instance;
    }

    private ReactNativeLaunchStatistics () {
        this.stageTimes = new HashMap<>();
        this.committed = false;
        this.firstModuleInitStart = null;
        this.lastModuleInitEnd = null;
    }

    public void onStartLaunchReactNative () {
        // The earliest start is kept when several instance managers are created, for example by
        // warm-up followed by a real screen.
        if (this.stageTimes.containsKey("startLaunchRN")) {
            return;
        }
        this.stageTimes.put("startLaunchRN", SystemClock.uptimeMillis());
    }

    public void onEndLaunchReactNative () {
        if (committed) {
            return;
        }
        this.stageTimes.put("endLaunchRN", SystemClock.uptimeMillis());
        this.stageTimes.put("FirstModuleInitializeStart", this.firstModuleInitStart);
        this.stageTimes.put("LastModuleInitializeEnd", this.lastModuleInitEnd);
        this.committed = true;
        this.commit(this.buildStats());
    }

    public void addStage (String stageKey) {
        if (committed) {
            return;
        }
        this.stageTimes.put(stageKey, SystemClock.uptimeMillis());
    }

    public void reportFirstModuleInitializeStart () {
        // Only the first module start is kept, while reportLastModuleInitializeEnd overwrites on
        // every call, so together they span all module initialization. Example: starts at 100 and
        // 140 and ends at 130 and 190 record 100 and 190, a span of 90 ms.
        if (this.firstModuleInitStart == null) {
            this.firstModuleInitStart = SystemClock.uptimeMillis();
        }
    }

    public void reportLastModuleInitializeEnd () {
        this.lastModuleInitEnd = SystemClock.uptimeMillis();
    }

    /**
     * Returns an empty map if start or end is missing. Otherwise it returns totalDuration plus
     * each duration whose pair of stages was recorded. Example: start 1000 and end 1800 give a
     * totalDuration of 800.
     */
    private HashMap buildStats () {
        HashMap stats = new HashMap();
        if (this.stageTimes.containsKey("endLaunchRN") && this.stageTimes.containsKey("startLaunchRN")) {
            stats
                .put("totalDuration",
                    this.stageTimes.get("endLaunchRN") - this.stageTimes.get("startLaunchRN"));
        } else {
            return stats;
        }
        if (this.stageTimes.containsKey("CREATE_CATALYST_INSTANCE_START")
                && this.stageTimes.containsKey("CREATE_CATALYST_INSTANCE_END")) {
            stats.put("createCatalystInstanceDuration", this.stageTimes.get("CREATE_CATALYST_INSTANCE_END")
                     - this.stageTimes.get("CREATE_CATALYST_INSTANCE_START"));
        }
        if (this.stageTimes.containsKey("NATIVE_MODULE_INITIALIZE_START")
                && this.stageTimes.containsKey("NATIVE_MODULE_INITIALIZE_END")) {
            stats.put("customNativeModuleInitializeDuration", this.stageTimes.get("NATIVE_MODULE_INITIALIZE_END")
                    - this.stageTimes.get("NATIVE_MODULE_INITIALIZE_START"));
        }
        // these two keys are always present but may hold null if no module was initialized
        if (this.stageTimes.get("FirstModuleInitializeStart") != null
                && this.stageTimes.get("LastModuleInitializeEnd") != null) {
            stats.put("allNativeModuleInitializeDuration", this.stageTimes.get("LastModuleInitializeEnd")
                    - this.stageTimes.get("FirstModuleInitializeStart"));
        }
        return stats;
    }

    /**
     * Reports nothing when no callback is configured; subclasses can override this to send the
     * stats elsewhere.
     */
    protected void commit (HashMap<String, Long> stats) {
        if (RnConfigs.mLaunchStatsCallBack != null) {
            RnConfigs.mLaunchStatsCallBack.logStats(stats);
        }
    }
}
