// Stand-in for the performance monitor kit (APM): a snapshot of the process's memory and threads at a moment of its life.
package com.taobao.monitor.impl.data.deviceruntimeinfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceRuntimeInfo {
    private final long javaUsedMemory;
    private final long javaMaxMemory;
    private final int threadCount;
    private String lifeCycle;

    private DeviceRuntimeInfo() {
        Runtime runtime = Runtime.getRuntime();
        javaUsedMemory = runtime.totalMemory() - runtime.freeMemory();
        javaMaxMemory = runtime.maxMemory();
        threadCount = Thread.activeCount();
    }

    public static DeviceRuntimeInfo getShapshot() {
        return new DeviceRuntimeInfo();
    }

    public DeviceRuntimeInfo setLifeCycle(String lifeCycle) {
        this.lifeCycle = lifeCycle;
        return this;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("lifeCycle", lifeCycle);
            json.put("javaUsedMemory", javaUsedMemory);
            json.put("javaMaxMemory", javaMaxMemory);
            json.put("threadCount", threadCount);
        } catch (JSONException e) {
            // keys are never null
        }
        return json.toString();
    }
}
