// Stand-in for the performance monitor kit (APM): the share of a page (0 to 1) that must be drawn before it
// counts as visible.
package com.taobao.monitor.impl.processor.launcher;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PageCalculateThreshold {
    private static final Map<String, Float> percents = new ConcurrentHashMap<>();

    public static void setPageVisiblePercent(String page, float percent) {
        percents.put(page, percent);
    }
}
