/*
 * Writes count, timing and custom metrics to TLog as one JSON string per call. Each metric method
 * first checks the metric against AlscLogManager.supportMultiMetricsForTLog. It then merges its
 * maps and the shared common parameters into a new map, serializes it with fastjson and passes it
 * to logFile, which chooses the TLog call by level. Every method forwards to $ipChange when the
 * runtime supports its id and skips its own body in that case.
 */
package me.ele.alsc.log.impl;

import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.tao.log.TLog;

import java.util.HashMap;

import me.ele.alsc.log.AlscLogManager;
import me.ele.alsc.log.api.ILogFile;
import me.ele.alsc.log.utils.AlscLogLevel;
import me.ele.alsc.log.utils.AlscLogUtils;

public class TLogImpl extends ILogFile {
    private static transient IpChange $ipChange;

    @Override // me.ele.alsc.log.api.ILogFile
    public void logCount(String userPage, String metric, HashMap<String, Object> stInfo, HashMap<String, String> values, AlscLogLevel level) {
        if (AndroidInstantRuntime.support($ipChange, "1936406181")) {
            $ipChange.ipc$dispatch("1936406181", new Object[]{this, userPage, metric, stInfo, values, level});
        } else if (!isFilteredForTLog(metric)) {
            HashMap<String, Object> logMap = new HashMap<>();
            // Merge order decides which value wins on equal keys: stInfo, then values, then common
            // parameters, so common parameters override both. Both maps must be non-null because
            // putAll on null throws NullPointerException.
            logMap.putAll(stInfo);
            logMap.putAll(values);
            logMap.putAll(AlscLogUtils.getCommonParams());
            logFile(userPage, metric, JSON.toJSONString(logMap), level);
        }
    }

    @Override // me.ele.alsc.log.api.ILogFile
    public void logTiming(String userPage, String metric, long time, HashMap<String, Object> stInfo, HashMap<String, String> values, AlscLogLevel level) {
        if (AndroidInstantRuntime.support($ipChange, "257404912")) {
            $ipChange.ipc$dispatch("257404912", new Object[]{this, userPage, metric, Long.valueOf(time), stInfo, values, level});
        } else if (!isFilteredForTLog(metric)) {
            HashMap<String, Object> logMap = new HashMap<>();
            logMap.putAll(stInfo);
            logMap.putAll(values);
            // time is put after stInfo and values, so it replaces any "time" key from them; for
            // example time 120 with values {time=5} logs 120. A common parameter named time would
            // still replace it.
            logMap.put("time", Long.valueOf(time));
            logMap.putAll(AlscLogUtils.getCommonParams());
            logFile(userPage, metric, JSON.toJSONString(logMap), level);
        }
    }

    @Override // me.ele.alsc.log.api.ILogFile
    public void logCustom(String userPage, String metric, HashMap<String, Number> numbers, HashMap<String, Object> stInfo, HashMap<String, String> values, AlscLogLevel level) {
        if (AndroidInstantRuntime.support($ipChange, "1351672454")) {
            $ipChange.ipc$dispatch("1351672454", new Object[]{this, userPage, metric, numbers, stInfo, values, level});
        } else if (!isFilteredForTLog(metric)) {
            HashMap<String, Object> logMap = new HashMap<>();
            // numbers go in first, so stInfo, values and common parameters all override a number
            // with the same key.
            logMap.putAll(numbers);
            logMap.putAll(stInfo);
            logMap.putAll(values);
            logMap.putAll(AlscLogUtils.getCommonParams());
            logFile(userPage, metric, JSON.toJSONString(logMap), level);
        }
    }

    /**
     * True only when the TLog allow-list is non-empty and does not contain logType; an empty list
     * lets every metric through.
     */
    private boolean isFilteredForTLog(String logType) {
        if (AndroidInstantRuntime.support($ipChange, "593270375")) {
            return ((Boolean) $ipChange.ipc$dispatch("593270375", new Object[]{this, logType})).booleanValue();
        }
        return AlscLogManager.supportMultiMetricsForTLog.size() != 0 && !AlscLogManager.supportMultiMetricsForTLog.contains(logType);
    }

    /**
     * Maps DEBUG, INFO, WARNING and ERROR to logd, logi, logw and loge; any other level, including
     * null, writes nothing.
     */
    @Override // me.ele.alsc.log.api.ILogFile
    public void logFile(String userPage, String metric, String contentInfo, AlscLogLevel level) {
        if (AndroidInstantRuntime.support($ipChange, "-1009171862")) {
            $ipChange.ipc$dispatch("-1009171862", new Object[]{this, userPage, metric, contentInfo, level});
        } else if (level == AlscLogLevel.DEBUG) {
            TLog.logd(userPage, metric, contentInfo);
        } else if (level == AlscLogLevel.INFO) {
            TLog.logi(userPage, metric, contentInfo);
        } else if (level == AlscLogLevel.WARNING) {
            TLog.logw(userPage, metric, contentInfo);
        } else if (level == AlscLogLevel.ERROR) {
            TLog.loge(userPage, metric, contentInfo);
        }
    }
}
