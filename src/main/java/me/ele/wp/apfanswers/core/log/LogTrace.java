/*
 * Builds a "trace" event named by a metric and carrying a map of numeric fields. The build method
 * sets both, and module and level can be chained on before record.
 */
package me.ele.wp.apfanswers.core.log;

import java.util.HashMap;

public class LogTrace extends BaseLog {
    private LogTrace() {
        super();
    }

    private LogTrace setMetricName(String metricName) {
        mAttributes.put("metric_name", metricName);
        return this;
    }

    private LogTrace setFields(HashMap<String, Number> fields) {
        if (fields != null) {
            // The fields map is copied, so the caller can reuse its own map. A null map is still
            // written as a null entry, so the "fields" key is always present, unlike extra and
            // tags in BaseLog, which skip null.
            mAttributes.put("fields", new HashMap<>(fields));
        } else {
            mAttributes.put("fields", null);
        }
        return this;
    }

    public LogTrace module(String module) {
        mAttributes.put("module", module);
        return this;
    }

    public LogTrace level(APFAnswersLogLevel level) {
        if (level != null) {
            mAttributes.put("level", level.value);
        }
        return this;
    }

    public static LogTrace build(String metricName, HashMap<String, Number> fields) {
        return new LogTrace().setMetricName(metricName).setFields(fields);
    }

    @Override
    protected String getType() {
        return "trace";
    }
}
