// Stand-in for the request pre-scheduling kit (an engine, not rebuilt): the answer the gateway bridge hands back to the page
package com.taobao.android.tschedule.task.mtop;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import org.json.JSONObject;

public class ALMtopResult {
    private final WVCallBackContext context;
    private final ALPerformanceData performanceData;
    private JSONObject data = new JSONObject();
    private boolean success;
    private boolean keepAlive;
    public ALMtopResult(WVCallBackContext context, ALPerformanceData performanceData) {
        this.context = context;
        this.performanceData = performanceData;
    }
    public WVCallBackContext getContext() {
        return context;
    }
    public void addData(String key, Object value) {
        try {
            data.put(key, value);
        } catch (Exception e) {
            // a key that can't be put leaves the answer as it was
        }
    }
    public void setData(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
    }
    public JSONObject getData() {
        return data;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }
    public boolean isSuccess() {
        return success;
    }
    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }
    public boolean isKeepAlive() {
        return keepAlive;
    }
    public void endPerformanceData() {
        if (performanceData != null) {
            performanceData.end();
        }
    }
    @Override
    public String toString() {
        return data.toString();
    }
}
