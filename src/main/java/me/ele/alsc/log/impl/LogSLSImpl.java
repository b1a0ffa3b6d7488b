/*
 * Sends count, timing and custom reports to APFAnswers.getDefaultInstance(), then fans each report
 * out to the other log channels. Every report method first adds AlscLogUtils.getCommonParams() to
 * the caller's parameter map. It then makes the APFAnswers call with the level mapped by
 * toApfLogLevel and loops over AlscLogType.values(), skipping SLS itself. For each other type it
 * checks AlscLogManager.isEnableMultiForLevel, fetches that type's ILogCommon, and calls the
 * matching generic method when one is returned. The SDK variants forward their alscKey, or type1
 * for the deprecated logCustom, as the module.
 */
package me.ele.alsc.log.impl;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;

import me.ele.alsc.log.AlscLogManager;
import me.ele.alsc.log.api.ILogCommon;
import me.ele.alsc.log.api.ILogSLS;
import me.ele.alsc.log.utils.AlscLogLevel;
import me.ele.alsc.log.utils.AlscLogType;
import me.ele.alsc.log.utils.AlscLogUtils;
import me.ele.wp.apfanswers.APFAnswers;
import me.ele.wp.apfanswers.core.log.APFAnswersLogLevel;

public class LogSLSImpl extends ILogSLS {
    private static transient IpChange $ipChange;

    /**
     * Marks this channel's own type so the fan-out loops skip it. The loop variables share its
     * name, which is why the comparisons use this.logType.
     */
    private AlscLogType logType = AlscLogType.SLS;

    @Override
    public void logCount(String module, String type, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel alscLogLevel) {
        // When AndroidInstantRuntime supports this method's id, $ipChange handles the call and
        // nothing below runs. The other methods follow the same pattern.
        if (AndroidInstantRuntime.support($ipChange, "-716533121")) {
            $ipChange.ipc$dispatch("-716533121", new Object[]{this, module, type, paramsDict, extraDict, alscLogLevel});
            return;
        }
        // paramsDict must be non-null and mutable. The common params are added in place, so both
        // APFAnswers and the forwarded channels receive them.
        paramsDict.putAll(AlscLogUtils.getCommonParams());
        // module goes fourth here, after the key and both maps.
        APFAnswers.getDefaultInstance().logCount(type, paramsDict, extraDict, module, toApfLogLevel(alscLogLevel));
        // isEnableMultiForLevel does not depend on the loop's logType, but it is asked once per
        // other type. Example with SLS and one other type T: SLS is skipped, and T gets logCount
        // only if the level is enabled and fetchMultiSupportLogType(T) is non-null.
        AlscLogType[] logTypes = AlscLogType.values();
        for (AlscLogType logType : logTypes) {
            if (logType != this.logType && AlscLogManager.isEnableMultiForLevel(alscLogLevel)) {
                ILogCommon log = AlscLogManager.fetchMultiSupportLogType(logType);
                if (log != null) {
                    log.logCount(module, type, paramsDict, extraDict, alscLogLevel);
                }
            }
        }
    }

    @Override
    public void logTiming(String module, String type, long duration, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel alscLogLevel) {
        if (AndroidInstantRuntime.support($ipChange, "1993309514")) {
            $ipChange.ipc$dispatch("1993309514", new Object[]{this, module, type, new Long(duration), paramsDict, extraDict, alscLogLevel});
            return;
        }
        paramsDict.putAll(AlscLogUtils.getCommonParams());
        // The duration is passed unchanged to APFAnswers and to each forwarded logTiming.
        APFAnswers.getDefaultInstance().logTiming(type, duration, paramsDict, extraDict, module, toApfLogLevel(alscLogLevel));
        AlscLogType[] logTypes = AlscLogType.values();
        for (AlscLogType logType : logTypes) {
            if (logType != this.logType && AlscLogManager.isEnableMultiForLevel(alscLogLevel)) {
                ILogCommon log = AlscLogManager.fetchMultiSupportLogType(logType);
                if (log != null) {
                    log.logTiming(module, type, duration, paramsDict, extraDict, alscLogLevel);
                }
            }
        }
    }

    @Override
    public void logCustom(String module, String type, HashMap<String, Number> counters, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel alscLogLevel) {
        if (AndroidInstantRuntime.support($ipChange, "645254496")) {
            $ipChange.ipc$dispatch("645254496", new Object[]{this, module, type, counters, paramsDict, extraDict, alscLogLevel});
            return;
        }
        paramsDict.putAll(AlscLogUtils.getCommonParams());
        // Argument order here is type, counters, extraDict, paramsDict, then module.
        APFAnswers.getDefaultInstance().logCustom(type, counters, extraDict, paramsDict, module, toApfLogLevel(alscLogLevel));
        AlscLogType[] logTypes = AlscLogType.values();
        for (AlscLogType logType : logTypes) {
            if (logType != this.logType && AlscLogManager.isEnableMultiForLevel(alscLogLevel)) {
                ILogCommon log = AlscLogManager.fetchMultiSupportLogType(logType);
                if (log != null) {
                    log.logCustom(module, type, counters, paramsDict, extraDict, alscLogLevel);
                }
            }
        }
    }

    @Override
    public void logCustom(String sdkName, String serviceID, String type1, String type, HashMap<String, Number> counters, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel alscLogLevel) {
        if (AndroidInstantRuntime.support($ipChange, "-777805364")) {
            $ipChange.ipc$dispatch("-777805364", new Object[]{this, sdkName, serviceID, type1, type, counters, paramsDict, extraDict, alscLogLevel});
            return;
        }
        paramsDict.putAll(AlscLogUtils.getCommonParams());
        // type1 sits in the slot that alscKey fills in logSDKCustom.
        APFAnswers.getDefaultInstance().logCustom(sdkName, serviceID, type, counters, extraDict, paramsDict, type1, toApfLogLevel(alscLogLevel));
        AlscLogType[] logTypes = AlscLogType.values();
        for (AlscLogType logType : logTypes) {
            if (logType != this.logType && AlscLogManager.isEnableMultiForLevel(alscLogLevel)) {
                ILogCommon log = AlscLogManager.fetchMultiSupportLogType(logType);
                if (log != null) {
                    // The forwarded logCustom gets type1 as its module, and sdkName and serviceID
                    // are not passed on.
                    log.logCustom(type1, type, counters, paramsDict, extraDict, alscLogLevel);
                }
            }
        }
    }

    @Override
    public void logSDKCount(String sdkName, String serviceID, String alscKey, String type, HashMap<String, Object> paramDict, HashMap<String, String> extraDict, AlscLogLevel level) {
        if (AndroidInstantRuntime.support($ipChange, "-1603836191")) {
            $ipChange.ipc$dispatch("-1603836191", new Object[]{this, sdkName, serviceID, alscKey, type, paramDict, extraDict, level});
            return;
        }
        paramDict.putAll(AlscLogUtils.getCommonParams());
        // alscKey goes after the maps, in the place logCount gives module, and type is the
        // reported key.
        APFAnswers.getDefaultInstance().logCount(sdkName, serviceID, type, paramDict, extraDict, alscKey, toApfLogLevel(level));
        AlscLogType[] logTypes = AlscLogType.values();
        for (AlscLogType logType : logTypes) {
            if (logType != this.logType && AlscLogManager.isEnableMultiForLevel(level)) {
                ILogCommon log = AlscLogManager.fetchMultiSupportLogType(logType);
                if (log != null) {
                    // Other channels see alscKey as module and type as key; sdkName and serviceID
                    // are not forwarded.
                    log.logCount(alscKey, type, paramDict, extraDict, level);
                }
            }
        }
    }


    @Override
    public void logSDKTiming(String sdkName, String serviceID, String alscKey, String type, long duration, HashMap<String, Object> paramDict, HashMap<String, String> extraDict, AlscLogLevel alscLogLevel) {
        if (AndroidInstantRuntime.support($ipChange, "-1794987772")) {
            $ipChange.ipc$dispatch("-1794987772", new Object[]{this, sdkName, serviceID, alscKey, type, new Long(duration), paramDict, extraDict, alscLogLevel});
            return;
        }
        paramDict.putAll(AlscLogUtils.getCommonParams());
        APFAnswers.getDefaultInstance().logTiming(sdkName, serviceID, type, duration, paramDict, extraDict, alscKey, toApfLogLevel(alscLogLevel));
        AlscLogType[] logTypes = AlscLogType.values();
        for (AlscLogType logType : logTypes) {
            if (logType != this.logType && AlscLogManager.isEnableMultiForLevel(alscLogLevel)) {
                ILogCommon log = AlscLogManager.fetchMultiSupportLogType(logType);
                if (log != null) {
                    // Forwarded as in logSDKCount, with alscKey as module.
                    log.logTiming(alscKey, type, duration, paramDict, extraDict, alscLogLevel);
                }
            }
        }
    }

    @Override
    public void logSDKCustom(String sdkName, String serviceID, String alscKey, String type, HashMap<String, Number> counters, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel alscLogLevel) {
        if (AndroidInstantRuntime.support($ipChange, "-173623526")) {
            $ipChange.ipc$dispatch("-173623526", new Object[]{this, sdkName, serviceID, alscKey, type, counters, paramsDict, extraDict, alscLogLevel});
            return;
        }
        paramsDict.putAll(AlscLogUtils.getCommonParams());
        APFAnswers.getDefaultInstance().logCustom(sdkName, serviceID, type, counters, extraDict, paramsDict, alscKey, toApfLogLevel(alscLogLevel));
        AlscLogType[] logTypes = AlscLogType.values();
        for (AlscLogType logType : logTypes) {
            if (logType != this.logType && AlscLogManager.isEnableMultiForLevel(alscLogLevel)) {
                ILogCommon log = AlscLogManager.fetchMultiSupportLogType(logType);
                if (log != null) {
                    // Forwarded as in logSDKCount, with alscKey as module.
                    log.logCustom(alscKey, type, counters, paramsDict, extraDict, alscLogLevel);
                }
            }
        }
    }

    /**
     * Maps AlscLogLevel onto APFAnswersLogLevel: DEBUG and INFO become Info, WARNING becomes
     * Warning and ERROR becomes Error. Any other value, null included, keeps the Info default.
     */
    private APFAnswersLogLevel toApfLogLevel(AlscLogLevel alscLogLevel) {
        if (AndroidInstantRuntime.support($ipChange, "-2513034")) {
            return (APFAnswersLogLevel) $ipChange.ipc$dispatch("-2513034", new Object[]{this, alscLogLevel});
        }
        APFAnswersLogLevel level = APFAnswersLogLevel.Info;
        if (alscLogLevel == AlscLogLevel.DEBUG || alscLogLevel == AlscLogLevel.INFO) {
            // 保持 Info 级别
        } else if (alscLogLevel == AlscLogLevel.WARNING) {
            level = APFAnswersLogLevel.Warning;
        } else if (alscLogLevel == AlscLogLevel.ERROR) {
            level = APFAnswersLogLevel.Error;
        }

        return level;
    }
}
