/*
 * Times one React Native launch and reports the durations to AppMonitor under module Order, point
 * ReactNativeLaunch. Callers mark the start, any named stages, and the first and last module
 * initialization, each as a SystemClock.uptimeMillis reading kept in the shared map or in fields.
 * onEndLaunchReactNative then records the end, computes the durations, commits them and sets
 * launchFinished. Nothing in this class clears that flag, so for the rest of the process later
 * stage and end calls are ignored.
 */
package com.baidu.lbs.xinlingshou.utils.apm;

import android.os.SystemClock;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;

public class ReactNativeLaunchStatistics {
    private static transient IpChange $ipChange;

    public static final String MONITOR_POINT_REACT_NATIVE_LAUNCH = "ReactNativeLaunch";

    /**
     * Durations in milliseconds; any that cannot be computed stays 0 and is committed as 0.
     */
    static class StatMeasure {
        long allNativeModuleInitializeDuration;
        long createCatalystInstanceDuration;
        long customNativeModuleInitializeDuration;
        long totalDuration;

        StatMeasure() {
        }
    }

    /**
     * The measures are registered once, when the singleton is built, before any commit can run.
     */
    private ReactNativeLaunchStatistics() {
        registerMeasures();
    }

    public static ReactNativeLaunchStatistics getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1295026510")) {
            return (ReactNativeLaunchStatistics) change.ipc$dispatch("-1295026510", new Object[0]);
        }
        return InnerHolder.instance;
    }

    private static class InnerHolder {
        private static final ReactNativeLaunchStatistics instance = new ReactNativeLaunchStatistics();

        private InnerHolder() {
        }
    }

    private String launchTag = "RNLaunch";
    /**
     * Maps a stage name to its uptime reading. buildMeasure reads startLaunchRN, endLaunchRN, the
     * CREATE_CATALYST_INSTANCE_ and NATIVE_MODULE_INITIALIZE_ START/END pairs, and the two module
     * keys copied in at the end.
     */
    private HashMap<String, Long> timestamps = new HashMap<>();
    private boolean launchFinished = false;
    /**
     * Null until reported; onEndLaunchReactNative copies both into timestamps.
     */
    private Long firstModuleInitializeStart = null;
    private Long lastModuleInitializeEnd = null;

    public void onStartLaunchReactNative() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-58211882")) {
            change.ipc$dispatch("-58211882", new Object[]{this});
            return;
        }
        // Not checked against launchFinished, so a call after the end still writes a reading, but
        // that reading is never reported.
        timestamps.put("startLaunchRN", SystemClock.uptimeMillis());
    }

    public void onEndLaunchReactNative() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1703524273")) {
            change.ipc$dispatch("-1703524273", new Object[]{this});
        } else if (launchFinished) {
        } else {
            // Runs once, because the flag set below turns later calls into no-ops. If
            // startLaunchRN is missing, buildMeasure returns null and nothing is committed, yet
            // the launch still counts as finished.
            timestamps.put("endLaunchRN", SystemClock.uptimeMillis());
            timestamps.put("FirstModuleInitializeStart", firstModuleInitializeStart);
            timestamps.put("LastModuleInitializeEnd", lastModuleInitializeEnd);
            launchFinished = true;
            StatMeasure statMeasure = buildMeasure();
            if (statMeasure != null) {
                commit(statMeasure);
            }
            reset();
        }
    }

    public void addStage(String stageName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1721812643")) {
            change.ipc$dispatch("1721812643", new Object[]{this, stageName});
        } else if (launchFinished) {
        } else {
            // Repeating a stage name overwrites the earlier reading, so the last call before the
            // end is the one used.
            timestamps.put(stageName, Long.valueOf(SystemClock.uptimeMillis()));
        }
    }

    public void reportFirstModuleInitializeStart() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-456219732")) {
            change.ipc$dispatch("-456219732", new Object[]{this});
        } else if (firstModuleInitializeStart == null) {
            firstModuleInitializeStart = Long.valueOf(SystemClock.uptimeMillis());
        }
    }

    public void reportLastModuleInitializeEnd() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1449298559")) {
            change.ipc$dispatch("1449298559", new Object[]{this});
        } else {
            // Overwritten on every call, so the last report before the end is used.
            lastModuleInitializeEnd = Long.valueOf(SystemClock.uptimeMillis());
        }
    }

    private StatMeasure buildMeasure() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1270134249")) {
            return (StatMeasure) change.ipc$dispatch("1270134249", new Object[]{this});
        }
        StatMeasure statMeasure = new StatMeasure();
        if (!timestamps.containsKey("endLaunchRN") || !timestamps.containsKey("startLaunchRN")) {
            return null;
        }
        // startLaunchRN 1000 and endLaunchRN 1850 give a totalDuration of 850; a stage pair
        // missing either key leaves its duration at 0.
        statMeasure.totalDuration = timestamps.get("endLaunchRN").longValue() - timestamps.get("startLaunchRN").longValue();
        if (timestamps.containsKey("CREATE_CATALYST_INSTANCE_START") && timestamps.containsKey("CREATE_CATALYST_INSTANCE_END")) {
            statMeasure.createCatalystInstanceDuration = timestamps.get("CREATE_CATALYST_INSTANCE_END").longValue() - timestamps.get("CREATE_CATALYST_INSTANCE_START").longValue();
        }
        if (timestamps.containsKey("NATIVE_MODULE_INITIALIZE_START") && timestamps.containsKey("NATIVE_MODULE_INITIALIZE_END")) {
            statMeasure.customNativeModuleInitializeDuration = timestamps.get("NATIVE_MODULE_INITIALIZE_END").longValue() - timestamps.get("NATIVE_MODULE_INITIALIZE_START").longValue();
        }
        // the module timestamps are stored even when they were never reported, so check the values too
        if (timestamps.get("FirstModuleInitializeStart") != null && timestamps.get("LastModuleInitializeEnd") != null) {
            statMeasure.allNativeModuleInitializeDuration = timestamps.get("LastModuleInitializeEnd").longValue() - timestamps.get("FirstModuleInitializeStart").longValue();
        }
        return statMeasure;
    }

    private void registerMeasures() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "205981213")) {
            change.ipc$dispatch("205981213", new Object[]{this});
            return;
        }
        MeasureSet measureSet = MeasureSet.create();
        measureSet.addMeasure("create_catalyst_instance_duration");
        measureSet.addMeasure("custom_native_module_initialize_duration");
        measureSet.addMeasure("all_native_module_initialize_duration");
        measureSet.addMeasure("total_duration");
        // Registered without a dimension set, which matches the null dimensions passed in commit.
        AppMonitor.register("Order", "ReactNativeLaunch", measureSet);
    }

    protected void commit(StatMeasure statMeasure) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-668937036")) {
            change.ipc$dispatch("-668937036", new Object[]{this, statMeasure});
            return;
        }
        MeasureValueSet measureValueSet = MeasureValueSet.create();
        measureValueSet.setValue("total_duration", (double) statMeasure.totalDuration);
        measureValueSet.setValue("create_catalyst_instance_duration", (double) statMeasure.createCatalystInstanceDuration);
        measureValueSet.setValue("custom_native_module_initialize_duration", (double) statMeasure.customNativeModuleInitializeDuration);
        measureValueSet.setValue("all_native_module_initialize_duration", (double) statMeasure.allNativeModuleInitializeDuration);
        // All four measures are always set, so a pair that was never recorded is reported as 0
        // rather than left out.
        AppMonitor.Stat.commit("Order", "ReactNativeLaunch", null, measureValueSet);
    }

    private void reset() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-620516496")) {
            change.ipc$dispatch("-620516496", new Object[]{this});
        }
    }

}
