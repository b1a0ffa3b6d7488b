/*
 * Keeps a static map from AlscLogType to ILogCommon, creating a logger on its first request and
 * reusing it afterwards. fetchLogType builds the SLS, ST, TLOG, LTRACKER and MONITOR loggers
 * through createLogger and registers them. fetchMultiSupportLogType returns a logger only when
 * that type's enableMulti flag is on. isEnableMultiForLevel passes only ERROR and WARNING until
 * enableSupportAllLevel is called. filterSherlockSamples parses a sample string into stSamples,
 * all state is static and shared, and each method hands off to the hot-patch dispatch when the
 * runtime claims its id.
 */
package me.ele.alsc.log;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;

import me.ele.alsc.log.api.ILogCommon;
import me.ele.alsc.log.impl.LogLTrackerImpl;
import me.ele.alsc.log.impl.LogMonitorImpl;
import me.ele.alsc.log.impl.LogSLSImpl;
import me.ele.alsc.log.impl.LogSTImpl;
import me.ele.alsc.log.impl.TLogImpl;
import me.ele.alsc.log.utils.AlscLogLevel;
import me.ele.alsc.log.utils.AlscLogType;

public class AlscLogManager {

    private static transient IpChange $ipChange;

    /**
     * Once enableSupportAllLevel sets it, it stays true, because nothing in this class clears it.
     */
    private static boolean allLevelsEnabled = false;

    public static ArrayList<String> supportMultiMetricsForUT = new ArrayList<String>();

    public static ArrayList<String> supportMultiMetricsForSherlock = new ArrayList<String>();

    public static ArrayList<String> supportMultiMetricsForTLog = new ArrayList<String>();

    /**
     * Maps a sample point to its value, filled by filterSherlockSamples; entries build up across
     * calls, and a repeated point keeps its last value.
     */
    public static HashMap<String, String> stSamples = new HashMap<>();

    public static boolean enableMultiTLog = false;
    public static boolean enableMultiST = false;
    public static boolean enableMultiLTracker = false;
    public static boolean enableMultiSLS = false;
    /**
     * resetMultiTrackCfg sets the other four flags but not enableMultiSLS, so the SLS flag changes
     * only by direct assignment.
     */
    public static boolean enableMultiMonitor = false;


    /**
     * Holds at most one logger per type, whether it was registered directly or created on demand.
     */
    private static HashMap<AlscLogType, ILogCommon> loggers = new HashMap<>();

    public static void registerLogger(AlscLogType type, ILogCommon logger) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-932869094")) {
            ipChange.ipc$dispatch("-932869094", new Object[]{type, logger});
            return;
        }
        // The first registration wins: a second call for the same type is ignored, so replacing a
        // logger requires unregisterLogger first.
        if (!loggers.containsKey(type)) {
            loggers.put(type, logger);
        }
    }

    public static void unregisterLogger(AlscLogType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-274980490")) {
            ipChange.ipc$dispatch("-274980490", new Object[]{type});
            return;
        }
        // After removal, the next fetchLogType builds a fresh default logger for the type.
        loggers.remove(type);
    }

    // 过滤采样监控点
    public static void filterSherlockSamples(String samplePoints) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "928549895")) {
            ipChange.ipc$dispatch("928549895", new Object[]{samplePoints});
            return;
        }
        // Input is point#value pairs separated by ';'. Example: "a#1;;b#2#3;c#;d#4" stores a=1 and
        // d=4. The empty entry is skipped, "b#2#3" has three parts, and "c#" splits to one part
        // because split drops trailing empty strings.
        String[] entries = samplePoints.split(";");
        if (null == entries || entries.length <= 0) {
            return;
        }
        for (String entry : entries) {
            if (TextUtils.isEmpty(entry)) {
                continue;
            }
            String[] sample = entry.split("#");
            if (null == sample || sample.length != 2) {
                continue;
            }
            stSamples.put(sample[0], sample[1]);
        }
    }

    public static ILogCommon fetchLogType(AlscLogType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1912589499")) {
            return (ILogCommon) ipChange.ipc$dispatch("-1912589499", new Object[]{type});
        }
        // A logger is created only when the type is missing; for a type outside createLogger's
        // cases, null is returned and nothing is cached, so each such call tries again.
        if (!loggers.containsKey(type)) {
            ILogCommon logger = createLogger(type);
            if (null == logger) {
                return null;
            } else {
                registerLogger(type, logger);
            }
        }
        return loggers.get(type);
    }

    // create logger
    private static ILogCommon createLogger(AlscLogType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "773086585")) {
            return (ILogCommon) ipChange.ipc$dispatch("773086585", new Object[]{type});
        }
        switch (type) {
            case SLS:
                return new LogSLSImpl();
            case ST:
                return new LogSTImpl();
            case TLOG:
                return new TLogImpl();
            case LTRACKER:
                return new LogLTrackerImpl();
            case MONITOR:
                return new LogMonitorImpl();
            default:
                return null;
        }
    }

    public static ILogCommon fetchMultiSupportLogType(AlscLogType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2006909371")) {
            return (ILogCommon) ipChange.ipc$dispatch("2006909371", new Object[]{type});
        }
        // With the type's flag off, this returns null without touching the cache, so callers must
        // handle null.
        if (isMultiEnabled(type)) {
            return fetchLogType(type);
        }
        return null;
    }

    private static boolean isMultiEnabled(AlscLogType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-799149602")) {
            return ((Boolean) ipChange.ipc$dispatch("-799149602", new Object[]{type})).booleanValue();
        }
        switch (type) {
            case SLS:
                return enableMultiSLS;
            case ST:
                return enableMultiST;
            case TLOG:
                return enableMultiTLog;
            case LTRACKER:
                return enableMultiLTracker;
            case MONITOR:
                return enableMultiMonitor;
            default:
                return false;
        }
    }

    public static boolean isEnableMultiForLevel(AlscLogLevel level) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-924233219")) {
            return ((Boolean) ipChange.ipc$dispatch("-924233219", new Object[]{level})).booleanValue();
        }
        // Example: with allLevelsEnabled false, ERROR and WARNING give true and any other level
        // gives false; after enableSupportAllLevel every level gives true.
        return (allLevelsEnabled || level == AlscLogLevel.ERROR || level == AlscLogLevel.WARNING);
    }

    public static void enableSupportAllLevel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1113541394")) {
            ipChange.ipc$dispatch("1113541394", new Object[0]);
            return;
        }
        allLevelsEnabled = true;
    }

    public static void resetMultiTrackCfg(boolean enableMultiLTracker, boolean enableMultiMonitor,
                                          boolean enableMultiST, boolean enableMultiTLog) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1413844378")) {
            ipChange.ipc$dispatch("-1413844378", new Object[]{enableMultiLTracker, enableMultiMonitor,
                    enableMultiST, enableMultiTLog});
            return;
        }
        // The parameter order (LTracker, Monitor, ST, TLog) differs from the assignment order, so
        // callers must pass the values by position in the signature's order.
        AlscLogManager.enableMultiTLog = enableMultiTLog;
        AlscLogManager.enableMultiST = enableMultiST;
        AlscLogManager.enableMultiLTracker = enableMultiLTracker;
        AlscLogManager.enableMultiMonitor = enableMultiMonitor;
    }


}
