/*
 * Lists the log channels, each paired with a short lowercase identifier returned by getLogType;
 * for example ST gives "sherlock".
 */
package me.ele.alsc.log.utils;

public enum AlscLogType {
    MONITOR("ut"),
    SLS("sls"),
    LTRACKER("ltracker"),
    TLOG("tlog"),
    ST("sherlock");
    
    private String logType;

    private AlscLogType(String type) {
        this.logType = type;
    }

    public String getLogType() {
        return this.logType;
    }
}
