/*
 * Reports each traffic sample as an "<eventName>Traffic" event and adds it to a running sum. Once
 * the sum reaches the online "max_<eventName>_traffic" value, which defaults to the constructor
 * limit, it reports a single total event and stops summing.
 */
package me.ele.gandalf;

import java.util.HashMap;
import java.util.Map;

import me.ele.configmanager.ConfigManager;
import me.ele.foundation.FrameworkApp;

/**
 * 流量监控
 *
 */
public class TrafficTracker {

    /**
     * -1 marks that the total has already been reported; nothing resets it, so summing stays off
     * for the life of this object.
     */
    private long totalTraffic = 0;
    private String eventName;
    private long limit;

    public TrafficTracker(String eventName, long limit) {
        this.eventName = eventName;
        this.limit = limit;
    }

    public void setLimit(long limit) {
        this.limit = limit;
    }

    void track(String url, long traffic, Map<String, Object> details) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("traffic", traffic);
        params.put("trafficDetails", details);
        Gandalf.trackFrameWork(FrameworkApp.TRACKER, eventName + "Traffic", params);

        if (totalTraffic != -1) totalTraffic += traffic;

        long maxTraffic = ConfigManager.getLong(FrameworkApp.TRACKER, "max_" + eventName + "_traffic", limit);
        // For example, with a limit of 1000 and samples of 600 then 500, the sum becomes 1100,
        // which is at least 1000, so 1100 is reported once. Later samples are still sent as
        // per-sample events.
        if (totalTraffic >= maxTraffic && totalTraffic != -1) {
            //如果流量总和超出阈值则直接退出监控
            Map<String, Object> limitMap = new HashMap<>();
            limitMap.put("totalTraffic", totalTraffic);
            Gandalf.trackFrameWork(FrameworkApp.TRACKER, "total" + capitalize(eventName) + "Traffic", limitMap);
            totalTraffic = -1;
        }
    }

    String capitalize(String eventName) {
        // eventName must be non-empty, or substring(0, 1) throws. For example, "image" becomes
        // "Image", giving the event name "totalImageTraffic".
        return String.format("%s%s", eventName.substring(0, 1).toUpperCase(), eventName.substring(1));
    }
}
