// Stand-in for the APM monitor kit: the performance recorder a page container writes into.
package com.taobao.monitor.performance;

import java.util.Map;

public interface IWXApmAdapter {
    void onStart(String topic);

    void onEnd();

    void onEvent(String name, Object value);

    void onStage(String name, long time);

    void addProperty(String key, Object value);

    void addStatistic(String key, double value);

    void onStart();

    void onStop();

    void addBiz(String bizId, Map<String, Object> properties);

    String toProcedureString();
}
