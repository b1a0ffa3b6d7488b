/*
 * Extends ILogCommon with SDK-scoped count, timing and custom reports, each carrying an SDK name
 * and service ID beside the key and type. It also declares a deprecated eight-argument logCustom.
 * LogSLSImpl implements all of them and forwards the generic variants to other log types.
 */
package me.ele.alsc.log.api;

import java.util.HashMap;

import me.ele.alsc.log.utils.AlscLogLevel;

public abstract class ILogSLS extends ILogCommon {

    @Deprecated
    public abstract void logCustom(String sdkName, String serviceID, String type1, String type, HashMap<String, Number> counters, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel level);
    public abstract void logSDKCount(String sdkName, String serviceID, String alscKey, String type, HashMap<String, Object> paramDict, HashMap<String, String> extraDict, AlscLogLevel level);
    public abstract void logSDKTiming(String sdkName, String serviceID, String alscKey, String type, long duration, HashMap<String, Object> paramDict, HashMap<String, String> extraDict, AlscLogLevel level);
    public abstract void logSDKCustom(String sdkName, String serviceID, String alscKey, String type, HashMap<String, Number> counters, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel level);

}
