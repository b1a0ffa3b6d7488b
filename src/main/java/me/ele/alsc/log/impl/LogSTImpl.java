/*
 * Builds one flat key/value record for each ST log call, URL-encodes it into a single "gokey"
 * string and passes it to LTracker.customAdvance with fixed event arguments. logST skips three log
 * types and takes a sampling rate from AlscLogManager.stSamples. It merges stInfo, the shared
 * common parameters from AlscLogUtils, a JSON "ext_info" blob built from params, and entries from
 * the static stGlobalInfo provider. Each method first asks AndroidInstantRuntime whether its id is
 * supported and, if so, hands its arguments to $ipChange instead of running its own body. The
 * count, custom and timing methods have no body beyond that forwarding step.
 */
package me.ele.alsc.log.impl;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import me.ele.alsc.log.AlscLogManager;
import me.ele.alsc.log.api.IGlobalInfo;
import me.ele.alsc.log.api.ILogST;
import me.ele.alsc.log.utils.AlscLogLevel;
import me.ele.alsc.log.utils.AlscLogUtils;

public class LogSTImpl extends ILogST {
    private static transient IpChange $ipChange;
    /**
     * Optional provider that every logST call reads; it is static and shared by all instances, and
     * its entries are merged last, so they overwrite earlier fields with the same name.
     */
    public static IGlobalInfo stGlobalInfo;

    /**
     * Copies tag values into tagParams under "tag0", "tag1" and so on, in sorted order of the
     * input keys, so a given key set always lands in the same slots; for example {b=x, a=y} gives
     * tag0=y and tag1=x. Returns unchanged when tagParams is null or inputTags is null or empty,
     * and existing tagN entries are overwritten.
     */
    private void addTagsFromMap(HashMap<String, Object> tagParams, HashMap<String, String> inputTags) {
        if (!AndroidInstantRuntime.support($ipChange, "1930150903")) {
            if (tagParams == null || !AlscLogUtils.isNotEmpty(inputTags)) {
                return;
            }
            ArrayList<String> keyList = new ArrayList<>();
            keyList.addAll(inputTags.keySet());
            Collections.sort(keyList);
            int index = 0;
            Iterator<String> it = keyList.iterator();
            while (it.hasNext()) {
                tagParams.put("tag" + index, inputTags.get(it.next()));
                index++;
            }
            return;
        }
        $ipChange.ipc$dispatch("1930150903", new Object[]{this, tagParams, inputTags});
    }

    /**
     * Sends one ST record unless logType is pv, native_perf or nativecustom; any exception thrown
     * while building or sending is caught and printed, so callers never see it.
     */
    @Override // me.ele.alsc.log.api.ILogST
    public void logST(String pid, String logType, HashMap<String, Object> params, HashMap<String, Object> stInfo) {
        String samplingRate;
        if (AndroidInstantRuntime.support($ipChange, "456113827")) {
            $ipChange.ipc$dispatch("456113827", new Object[]{this, pid, logType, params, stInfo});
            return;
        }
        // A null or empty logType passes this filter and is logged without a log_type field.
        if (!TextUtils.isEmpty(logType)) {
            if (logType.equals("pv") || logType.equals("native_perf") || logType.equals("nativecustom")) {
                return;
            }
        }
        try {
            // Sampling defaults to "1" when stSamples has no entry for logType, and a null or
            // empty entry also falls back to "1" below.
            String commonSampling = "1";
            HashMap<String, String> commonSTMap = new HashMap<>();
            commonSTMap.put("local_time", "" + System.currentTimeMillis());
            if (AlscLogManager.stSamples.containsKey(logType)) {
                commonSampling = AlscLogManager.stSamples.get(logType);
            }
            if (TextUtils.isEmpty(commonSampling)) {
                samplingRate = "1";
            } else {
                samplingRate = commonSampling;
            }
            commonSTMap.put("sampling", samplingRate);
            if (!TextUtils.isEmpty(pid)) {
                commonSTMap.put("pid", pid);
            }
            if (!TextUtils.isEmpty(logType)) {
                commonSTMap.put("log_type", logType);
            }
            // JSONObject values are written as JSON text and all other values go through string
            // concatenation, so a null value becomes "null"; these entries can overwrite
            // local_time, sampling, pid or log_type.
            if (AlscLogUtils.isNotEmpty(stInfo)) {
                for (String item : stInfo.keySet()) {
                    if (stInfo.get(item) instanceof JSONObject) {
                        commonSTMap.put(item, JSON.toJSONString(stInfo.get(item)));
                    } else {
                        commonSTMap.put(item, "" + stInfo.get(item));
                    }
                }
            }
            // Adds scene=sherlock and then the common parameters, which replace any stInfo entries
            // with the same keys.
            AlscLogUtils.logAddCommonParams(commonSTMap);
            // native and level go in first so that same-named entries in params replace them; the
            // whole map then becomes one JSON string under ext_info.
            HashMap<String, Object> extInfoMap = new HashMap<>();
            extInfoMap.put("native", 1);
            extInfoMap.put("level", AlscLogLevel.INFO.getLevelInfo());
            if (AlscLogUtils.isNotEmpty(params)) {
                extInfoMap.putAll(params);
            }
            commonSTMap.put("ext_info", JSON.toJSONString(extInfoMap));
            if (stGlobalInfo != null) {
                HashMap<String, String> globalInfoMap = stGlobalInfo.fetchGlobalInfo();
                if (AlscLogUtils.isNotEmpty(globalInfoMap)) {
                    for (String key : globalInfoMap.keySet()) {
                        ((HashMap) commonSTMap).put(key, globalInfoMap.get(key));
                    }
                }
            }
            // Joins fields as "&key=value" with each value URL-encoded; HashMap order is
            // unspecified, so field order can vary between calls. commonSTMap always holds
            // local_time and sampling, so the builder is never empty and deleteCharAt(0) only
            // drops the leading '&'.
            StringBuilder goKeyBuilder = new StringBuilder();
            for (String field : commonSTMap.keySet()) {
                goKeyBuilder.append("&").append(field).append("=").append(URLEncoder.encode(commonSTMap.get(field)));
            }
            goKeyBuilder.deleteCharAt(0);
            HashMap<String, String> stLogMap = new HashMap<>();
            // The joined string is encoded again as a whole, so '&' and '=' become %26 and %3D and
            // values are encoded twice; for example a space becomes "+" and then "%2B".
            stLogMap.put("gokey", URLEncoder.encode(goKeyBuilder.toString()));
            // Prints the final payload to logcat under tag ST-LOG before sending it.
            Log.e("ST-LOG", JSON.toJSONString(stLogMap));
            LTracker.customAdvance("19997", "elemeapp", "", "", "", stLogMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the shared allow-list is non-empty and lacks logType; with list {a}, "b" is
     * filtered and "a" is not, and an empty list filters nothing.
     */
    private boolean isFilteredForSherlock(String logType) {
        if (AndroidInstantRuntime.support($ipChange, "1152999950")) {
            return ((Boolean) $ipChange.ipc$dispatch("1152999950", new Object[]{this, logType})).booleanValue();
        }
        return AlscLogManager.supportMultiMetricsForSherlock.size() != 0 && !AlscLogManager.supportMultiMetricsForSherlock.contains(logType);
    }

    /**
     * Does nothing unless the runtime supports this id, in which case the arguments go to
     * $ipChange.
     */
    @Override // me.ele.alsc.log.api.ILogST
    public void logCount(String userPage, String metric, HashMap<String, Object> stInfo, HashMap<String, String> tags, AlscLogLevel level) {
        if (AndroidInstantRuntime.support($ipChange, "798343518")) {
            $ipChange.ipc$dispatch("798343518", new Object[]{this, userPage, metric, stInfo, tags, level});
        }
    }

    /**
     * Does nothing unless the runtime supports this id, in which case the arguments go to
     * $ipChange.
     */
    @Override // me.ele.alsc.log.api.ILogST
    public void logCustom(String userPage, String metric, HashMap<String, Number> values, HashMap<String, Object> stInfo, HashMap<String, String> tags, AlscLogLevel level) {
        if (AndroidInstantRuntime.support($ipChange, "-493103425")) {
            $ipChange.ipc$dispatch("-493103425", new Object[]{this, userPage, metric, values, stInfo, tags, level});
        }
    }

    /**
     * Does nothing unless the runtime supports this id; the time is boxed as a Long for the
     * dispatch.
     */
    @Override // me.ele.alsc.log.api.ILogST
    public void logTiming(String userPage, String metric, long time, HashMap<String, Object> values, HashMap<String, String> tags, AlscLogLevel level) {
        if (AndroidInstantRuntime.support($ipChange, "1795846249")) {
            $ipChange.ipc$dispatch("1795846249", new Object[]{this, userPage, metric, Long.valueOf(time), values, tags, level});
        }
    }
}
