/*
 * Reports monitor points to AppMonitor. monitorCount commits a counter delta. The alarm methods
 * commit success or failure, adding the parameter map as a JSON string when it is non-empty.
 * monitorStat registers each module and interface pair once per instance before committing
 * statistics.
 */
package me.ele.alsc.log.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.ele.alsc.log.api.ILogMonitor;
import me.ele.alsc.log.utils.AlscLogLevel;
import me.ele.alsc.log.utils.AlscLogUtils;

public class LogMonitorImpl extends ILogMonitor {
    private static transient IpChange $ipChange;

    /**
     * Keys already registered with AppMonitor, each formed as module + "." + interfaceName.
     * monitorStat only adds to this list.
     */
    public ArrayList<String> registerKeys = new ArrayList<>();

    @Override
    public void monitorCount(String module, String monitorPoint, double delta, Map<String, Object> paramsDict) {
        // When AndroidInstantRuntime supports this id, $ipChange handles the call and the body is
        // skipped, as in the other methods.
        if (AndroidInstantRuntime.support($ipChange, "-204703619")) {
            $ipChange.ipc$dispatch("-204703619", new Object[]{this, module, monitorPoint, new Double(delta), paramsDict});
            return;
        }
        // paramsDict must be non-null and mutable, because the common params are written into it
        // in place.
        paramsDict.putAll(AlscLogUtils.getCommonParams());
        AppMonitor.Counter.commit(module, monitorPoint, delta);
    }

    @Override
    public void monitorAlarmSuc(String module, String monitorPoint, Map<String, Object> paramsDict) {
        if (AndroidInstantRuntime.support($ipChange, "13176936")) {
            $ipChange.ipc$dispatch("13176936", new Object[]{this, module, monitorPoint, paramsDict});
            return;
        }
        paramsDict.putAll(AlscLogUtils.getCommonParams());
        // The check runs after the common params are added. The JSON payload form is used whenever
        // AlscLogUtils.isNotEmpty accepts the combined map, and the overload without a payload is
        // used otherwise.
        if (AlscLogUtils.isNotEmpty(paramsDict)) {
            AppMonitor.Alarm.commitSuccess(module, monitorPoint, JSON.toJSONString(paramsDict));
        } else {
            AppMonitor.Alarm.commitSuccess(module, monitorPoint);
        }
    }

    @Override
    public void monitorAlarmFail(String module, String monitorPoint, String arg, String msg, Map<String, Object> paramsDict) {
        if (AndroidInstantRuntime.support($ipChange, "1235007803")) {
            $ipChange.ipc$dispatch("1235007803", new Object[]{this, module, monitorPoint, arg, msg, paramsDict});
            return;
        }
        paramsDict.putAll(AlscLogUtils.getCommonParams());
        // Same choice as monitorAlarmSuc. The JSON payload goes before the error arg and message.
        if (AlscLogUtils.isNotEmpty(paramsDict)) {
            AppMonitor.Alarm.commitFail(module, monitorPoint, JSON.toJSONString(paramsDict), arg, msg);
        } else {
            AppMonitor.Alarm.commitFail(module, monitorPoint, arg, msg);
        }
    }

    @Override
    public void monitorStat(String module, String interfaceName, DimensionValueSet dimensions, MeasureValueSet measures) {
        if (AndroidInstantRuntime.support($ipChange, "707305779")) {
            $ipChange.ipc$dispatch("707305779", new Object[]{this, module, interfaceName, dimensions, measures});
            return;
        }
        MeasureSet measureSet;
        DimensionSet dimensionSet;
        // Example: module "net" and interfaceName "login" give "net.login". The first call with
        // that key registers it, and later calls go straight to the commit.
        String identify = module + "." + interfaceName;
        if (!registerKeys.contains(identify)) {
            registerKeys.add(identify);
            // The measure and dimension names come from the key sets of this first call's value
            // sets. Later calls with other keys do not change the registration.
            measureSet = MeasureSet.create(measures.getMap().keySet());
            dimensionSet = DimensionSet.create(dimensions.getMap().keySet());
            AppMonitor.register(module, interfaceName, measureSet, dimensionSet, false);
        }
        AppMonitor.Stat.commit(module, interfaceName, dimensions, measures);
    }

    @Override
    public void logCount(String module, String interfaceName, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel alscLogLevel) {
        if (AndroidInstantRuntime.support($ipChange, "328031199")) {
            $ipChange.ipc$dispatch("328031199", new Object[]{this, module, interfaceName, paramsDict, extraDict, alscLogLevel});
        }
    }


    @Override
    public void logCustom(String module, String interfaceName, HashMap<String, Number> counters, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel alscLogLevel) {
        if (AndroidInstantRuntime.support($ipChange, "-2116671808")) {
            $ipChange.ipc$dispatch("-2116671808", new Object[]{this, module, interfaceName, counters, paramsDict, extraDict, alscLogLevel});
            return;
        }
    }


    @Override
    public void logTiming(String module, String interfaceName, long duration, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel alscLogLevel) {
        if (AndroidInstantRuntime.support($ipChange, "797273770")) {
            $ipChange.ipc$dispatch("797273770", new Object[]{this, module, interfaceName, new Long(duration), paramsDict, extraDict, alscLogLevel});
             return;
        }
    }
}
