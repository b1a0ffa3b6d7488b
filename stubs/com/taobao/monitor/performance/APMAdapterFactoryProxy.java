// Stand-in for the APM monitor kit: makes recorders that write into a procedure of their own.
package com.taobao.monitor.performance;

import com.taobao.monitor.procedure.IProcedure;
import com.taobao.monitor.procedure.ProcedureImpl;
import com.taobao.monitor.procedure.ProcedureProxy;

import java.util.Map;

public class APMAdapterFactoryProxy {
    private static final APMAdapterFactoryProxy INSTANCE = new APMAdapterFactoryProxy();

    public static APMAdapterFactoryProxy instance() {
        return INSTANCE;
    }

    public IWXApmAdapter createApmAdapter() {
        return new ProcedureAdapter();
    }

    static class ProcedureAdapter implements IWXApmAdapter {
        private IProcedure procedure = new ProcedureProxy(new ProcedureImpl("/weex"));

        @Override public void onStart(String topic) { procedure = new ProcedureProxy(new ProcedureImpl(topic)); }
        @Override public void onEnd() { ((ProcedureImpl) ((ProcedureProxy) procedure).base()).end(); }
        @Override public void onEvent(String name, Object value) { procedure.addProperty("event_" + name, value); }
        @Override public void onStage(String name, long time) { procedure.stage(name, time); }
        @Override public void addProperty(String key, Object value) { procedure.addProperty(key, value); }
        @Override public void addStatistic(String key, double value) { procedure.addProperty(key, value); }
        @Override public void onStart() { procedure.stage("appear", System.currentTimeMillis()); }
        @Override public void onStop() { procedure.stage("disappear", System.currentTimeMillis()); }
        @Override public void addBiz(String bizId, Map<String, Object> properties) { procedure.addBiz(bizId, properties); }
        @Override public String toProcedureString() { return ((ProcedureProxy) procedure).base().toString(); }
    }
}
