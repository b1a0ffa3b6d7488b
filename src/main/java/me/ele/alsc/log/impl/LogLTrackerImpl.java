/*
 * Sends metrics and UI events through LTracker. Count, timing and custom reports are flattened
 * into one string map by mergeParams and stamped with module and metricName. They are then routed
 * through track19997Event into trackEvent, which adds AlscLogUtils.getCommonParams() to the map
 * and calls LTracker.customAdvance. Click and exposure calls also add the common params before
 * calling LTracker, and the overloads without a View pass null. Exceptions thrown by LTracker are
 * caught and printed, never rethrown, and each method first hands the call to $ipChange when
 * AndroidInstantRuntime supports its id.
 */
package me.ele.alsc.log.impl;

import android.view.View;

import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

import me.ele.alsc.log.api.ILogLTracker;
import me.ele.alsc.log.utils.AlscLogLevel;
import me.ele.alsc.log.utils.AlscLogUtils;
import me.ele.alsc.log.utils.CheckUtils;

public class LogLTrackerImpl extends ILogLTracker {
    private static transient IpChange $ipChange;

    @Override
    public void logCount(String module, String metricName, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel alscLogLevel) {
        if (AndroidInstantRuntime.support($ipChange, "1998675667")) {
            $ipChange.ipc$dispatch("1998675667", new Object[]{this, module, metricName, paramsDict, extraDict, alscLogLevel});
            return;
        }
        // mergeParams builds a fresh map, so the caller's paramsDict and extraDict are only read
        // here. Counters are null because count reports carry none.
        HashMap<String, String> sampleOfInformation = mergeParams(null, paramsDict, extraDict);
        // "module" and "metricName" are put after the merge, so they replace any same-named key
        // from paramsDict or extraDict.
        sampleOfInformation.put("module", module);
        sampleOfInformation.put("metricName", metricName);
        // metricName serves as both page name and control name: this becomes trackEvent("19997",
        // metricName, metricName, "", "", map).
        track19997Event(metricName, sampleOfInformation);
    }

    @Override
    public void logTiming(String module, String metricName, long duration, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel alscLogLevel) {
        if (AndroidInstantRuntime.support($ipChange, "-31161186")) {
            $ipChange.ipc$dispatch("-31161186", new Object[]{this, module, metricName, new Long(duration), paramsDict, extraDict, alscLogLevel});
            return;
        }
        HashMap<String, String> sampleOfInformation = mergeParams(null, paramsDict, extraDict);
        // The duration goes in as a decimal string under "time", so 250 becomes "250", replacing
        // any "time" from the input maps.
        sampleOfInformation.put("time", duration + "");
        sampleOfInformation.put("module", module);
        sampleOfInformation.put("metricName", metricName);
        track19997Event(metricName, sampleOfInformation);
    }

    @Override
    public void logCustom(String module, String metricName, HashMap<String, Number> counters, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel alscLogLevel) {
        if (AndroidInstantRuntime.support($ipChange, "-2028001356")) {
            $ipChange.ipc$dispatch("-2028001356", new Object[]{this, module, metricName, counters, paramsDict, extraDict, alscLogLevel});
            return;
        }
        // Unlike logCount and logTiming, counters are merged here too, ahead of paramsDict and
        // extraDict.
        HashMap<String, String> sampleOfInformation = mergeParams(counters, paramsDict, extraDict);
        sampleOfInformation.put("module", module);
        sampleOfInformation.put("metricName", metricName);
        track19997Event(metricName, sampleOfInformation);
    }

    @Override
    public void trackClickWithPageName(String pageName, String controlName, Map<String, String> param) {
        if (AndroidInstantRuntime.support($ipChange, "-1602893501")) {
            $ipChange.ipc$dispatch("-1602893501", new Object[]{this, pageName, controlName, param});
            return;
        }
        // param must be non-null and mutable. The common params are written into the caller's map
        // before the try block, so an exception from putAll reaches the caller.
        param.putAll(AlscLogUtils.getCommonParams());
        try {
            // Uses the same fixed event type as track19997Event, with empty strings for the last
            // two identifiers.
            LTracker.customAdvance("19997", pageName, controlName, "", "", param);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void trackEvent(String eventType,
                           String pageName,
                           String controlName,
                           String gameObject,
                           String gameObjName,
                           Map<String, String> param) {
        if (AndroidInstantRuntime.support($ipChange, "-953324297")) {
            $ipChange.ipc$dispatch("-953324297", new Object[]{this, eventType, pageName, controlName, gameObject, gameObjName, param});
            return;
        }
        // Same in-place merge as trackClickWithPageName. Every metric report and track19997Event
        // call ends up here.
        param.putAll(AlscLogUtils.getCommonParams());
        try {
            LTracker.customAdvance(eventType, pageName, controlName, gameObject, gameObjName, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    @Override
    public void track19997Event(String pageName, String logKey, String gmKey, String goKey, Map<String, String> param) {
        if (AndroidInstantRuntime.support($ipChange, "-1696079084")) {
            $ipChange.ipc$dispatch("-1696079084", new Object[]{this, pageName, logKey, gmKey, goKey, param});
            return;
        }
        // Fixes the event type and forwards every other argument unchanged to trackEvent.
        trackEvent("19997", pageName, logKey, gmKey, goKey, param);
    }

    @Override
    public void track19997Event(String pageName, Map<String, String> param) {
        if (AndroidInstantRuntime.support($ipChange, "1404858482")) {
            $ipChange.ipc$dispatch("1404858482", new Object[]{this, pageName, param});
            return;
        }
        // pageName fills both the page slot and the control slot, and the two trailing identifiers
        // are empty.
        trackEvent("19997", pageName, pageName, "", "", param);
    }

    @Override
    public void trackClick(View view, String controlName, Map<String, String> param) {
        if (AndroidInstantRuntime.support($ipChange, "-1891785449")) {
            $ipChange.ipc$dispatch("-1891785449", new Object[]{this, view, controlName, param});
            return;
        }
        param.putAll(AlscLogUtils.getCommonParams());
        try {
            LTracker.trackClick(view, controlName, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackClick(String controlName, Map<String, String> param) {
        if (AndroidInstantRuntime.support($ipChange, "1247358989")) {
            $ipChange.ipc$dispatch("1247358989", new Object[]{this, controlName, param});
            return;
        }
        // Delegates with a null View, so the common params are still added by the View overload.
        trackClick(null, controlName, param);
    }

    @Override
    public void trackExposure(View view, String controlName, Map<String, String> param) {
        if (AndroidInstantRuntime.support($ipChange, "2004922774")) {
            $ipChange.ipc$dispatch("2004922774", new Object[]{this, view, controlName, param});
            return;
        }
        param.putAll(AlscLogUtils.getCommonParams());
        try {
            LTracker.trackExpo(view, controlName, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void trackExposure(String controlName, Map<String, String> param) {
        if (AndroidInstantRuntime.support($ipChange, "319319534")) {
            $ipChange.ipc$dispatch("319319534", new Object[]{this, controlName, param});
            return;
        }
        // Delegates with a null View, as the trackClick string overload does.
        trackExposure(null, controlName, param);
    }

    /**
     * Flattens counters, paramsDict and extraDict, in that order, into a new String-to-String map
     * through CheckUtils.appendMapKey. A whole map is skipped when CheckUtils.isMapNotEmpty
     * rejects it, and entries with null values are left out. Whether a later map's key replaces an
     * earlier one is decided by appendMapKey.
     */
    private HashMap<String, String> mergeParams(HashMap<String, Number> counters, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict) {
        if (AndroidInstantRuntime.support($ipChange, "1091402882")) {
            return (HashMap<String, String>) $ipChange.ipc$dispatch("1091402882", new Object[]{this, counters, paramsDict, extraDict});
        }
        HashMap<String, String> sampleOfInformation = new HashMap<>();
        if (CheckUtils.isMapNotEmpty(counters)) {
            for (String key : counters.keySet()) {
                if (counters.get(key) != null) {
                    CheckUtils.appendMapKey(sampleOfInformation, key, counters.get(key));
                }
            }
        }
        if (CheckUtils.isMapNotEmpty(paramsDict)) {
            for (String key : paramsDict.keySet()) {
                if (paramsDict.get(key) != null) {
                    CheckUtils.appendMapKey(sampleOfInformation, key, paramsDict.get(key));
                }
            }
        }
        if (CheckUtils.isMapNotEmpty(extraDict)) {
            for (String key : extraDict.keySet()) {
                if (extraDict.get(key) != null) {
                    CheckUtils.appendMapKey(sampleOfInformation, key, extraDict.get(key));
                }
            }
        }
        return sampleOfInformation;
    }
}
