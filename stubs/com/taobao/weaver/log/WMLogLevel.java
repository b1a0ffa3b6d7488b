// Stand-in for the web prefetch kit (weaver): the levels of its log lines.
package com.taobao.weaver.log;

public enum WMLogLevel {
    WMLogLevelError("error"), WMLogLevelWarn("warn"), WMLogLevelInfo("info"), WMLogLevelDebug("debug"),
    WMLogLevelVerbose("verbose");

    private final String description;

    WMLogLevel(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
