// Stand-in for the Weex engine (MUS framework) (an engine, not rebuilt): one page's performance monitor
package com.taobao.android.weex_framework.performance;

import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.weex_framework.performance.IWeexApmCalculateListener;
import java.util.Map;

public interface IWMApmMonitorAdapter {
    void onStart(String instanceId);
    void onEnd();
    void onEvent(String name, Object value);
    void onStage(String name, long time);
    void addProperty(String key, Object value);
    void addStats(String key, double value);
    void onAppear();
    void onDisappear();
    String parseReportUrl(String url);
    void addBiz(String bizId, Map<String, Object> properties);
    void onSubProcedureEvent(String procedure, String event);
    void onSubProcedureStage(String procedure, String stage);
    void setSubProcedureProperties(String procedure, String key, Object value);
    void setSubProcedureStats(String procedure, String key, double value);
    String toProcedureString();
    void registerApmCallback(int instanceId, View root, IWeexApmCalculateListener listener);
    void pageApmOnStage(int instanceId, String key, long value);
    void pageApmAddProperty(int instanceId, String key, String value);
    void pageApmAddBiz(int instanceId, String key, JSONObject value);
}
