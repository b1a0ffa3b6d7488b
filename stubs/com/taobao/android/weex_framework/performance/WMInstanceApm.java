// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): a page's performance record: stages and properties
package com.taobao.android.weex_framework.performance;

import java.util.LinkedHashMap;
import java.util.Map;

public class WMInstanceApm {
    private final Map<String, Long> stages = new LinkedHashMap<>();
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private Object apmInstance;
    private String pageName;
    public synchronized void addStage(String name, long time) { stages.put(name, time); }
    public synchronized void addProperty(String key, Object value) { properties.put(key, value); }
    private IWMApmMonitorAdapter apmMonitorAdapter;
    public synchronized void addStageNew(String name, long time) { stages.put(name, time); }
    public IWMApmMonitorAdapter getIWMApmMonitorAdapter() { return apmMonitorAdapter; }
    public void setIWMApmMonitorAdapter(IWMApmMonitorAdapter adapter) { this.apmMonitorAdapter = adapter; }
    public void setPageName(String pageName) { this.pageName = pageName; }
    public String getPageName() { return pageName; }
    public synchronized Map<String, Long> getStages() { return new LinkedHashMap<>(stages); }
    public synchronized Map<String, Object> getProperties() { return new LinkedHashMap<>(properties); }
}
