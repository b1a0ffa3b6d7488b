/*
 * Base class for the log channels in this package: subclasses implement count, timing and custom
 * reports, each taking a module, a key or type, parameter and extra maps and an AlscLogLevel. The
 * only concrete logic is shouldMultiLog, which filters metrics against the public supportMetrics
 * list.
 */
package me.ele.alsc.log.api;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;

import me.ele.alsc.log.utils.AlscLogLevel;

public abstract class ILogCommon {
    private static transient IpChange $ipChange;

    /**
     * 当前使用上报的log类型所支持的Key数组
     */
    public ArrayList<String> supportMetrics = new ArrayList<>();

    public abstract void logCount(String module, String alscKey, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel level);

    public abstract void logTiming(String module,String alscKey, long duration, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel level);

    public abstract void logCustom(String module,String type, HashMap<String, Number> counters, HashMap<String, Object> paramsDict, HashMap<String, String> extraDict, AlscLogLevel level);

    /**
     * Example: with supportMetrics holding only "count", "count" gives true and "timing" gives
     * false. A null metric gives true only if the list is empty or holds null.
     */
    public boolean shouldMultiLog(String metric) {
        if (AndroidInstantRuntime.support($ipChange, "-157836989")) {
            return ((Boolean) $ipChange.ipc$dispatch("-157836989",
                    new Object[]{this, metric})).booleanValue();
        }
        if (supportMetrics.size() == 0) {
            // 不配置，默认走双上报
            return true;
        }
        // 存在在支持里面的才会，走双上报
        return supportMetrics.contains(metric);
    }

}
