/*
 * Extends ILogCommon with abstract monitoring hooks: counters with a numeric delta, success and
 * failure alarms carrying a parameter map, and statistics described by AppMonitor dimension and
 * measure value sets.
 */
package me.ele.alsc.log.api;

import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.Map;

public abstract class ILogMonitor extends ILogCommon {

    public abstract void monitorCount(String module, String monitorPoint, double delta, Map<String, Object> paramsDict);

    public abstract void monitorAlarmSuc(String module, String monitorPoint, Map<String, Object> paramsDict);

    public abstract void monitorAlarmFail(String module, String monitorPoint, String arg, String msg, Map<String, Object> paramsDict);

    public abstract void monitorStat(String module, String monitorPoint, DimensionValueSet dimensions, MeasureValueSet measures);
}
