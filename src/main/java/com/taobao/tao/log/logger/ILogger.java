/*
 * Abstract base for log entries whose subclasses do the actual writing in log(); log(Executor)
 * runs that write on an executor, and toString renders the entry with fastjson.
 */
package com.taobao.tao.log.logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;
import java.util.concurrent.Executor;

public abstract class ILogger {
    private static transient IpChange $ipChange;

    @JSONField(name = "data")
    protected Map<String, String> data = null;

    public void log(Executor executor) {
        IpChange change = $ipChange;
        // When a replacement is registered in $ipChange, the call is forwarded to it with this and
        // the arguments instead of running the body below.
        if (AndroidInstantRuntime.support(change, "-2097823984")) {
            change.ipc$dispatch("-2097823984", new Object[]{this, executor});
        } else {
            // A null executor means the entry is silently never written.
            if (executor != null) {
                executor.execute(this::log);
            }
        }
    }

    public abstract void log();

    public Map<String, String> getData() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-793569761")) {
            return (Map<String, String>) change.ipc$dispatch("-793569761", new Object[]{this});
        } else {
            return data;
        }
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-343248628")) {
            return (String) change.ipc$dispatch("-343248628", new Object[]{this});
        } else {
            // The map from data appears under the "data" key set on the field.
            return JSON.toJSONString(this);
        }
    }

}
