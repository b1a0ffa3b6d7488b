/*
 * Carries the log type and attribute map that come out after the last interceptor; the map is the
 * reference passed in, not a copy.
 */
package me.ele.wp.apfanswers.core.Interceptor;

import java.util.HashMap;

public class LogResponse {
    private final String logType;      // 监控日志类型：count/timing/trace等等
    private final HashMap<String, Object> attributeMap; // 业务日志属性

    public LogResponse(String type, HashMap<String, Object> attributes) {
        this.logType = type;
        this.attributeMap = attributes;
    }

    public String type() {
        return logType;
    }

    public HashMap<String, Object> attributes() {
        return attributeMap;
    }
}
