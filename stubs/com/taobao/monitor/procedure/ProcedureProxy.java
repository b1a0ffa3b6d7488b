// Stand-in for the APM monitor kit: hands every call on to the procedure it wraps.
package com.taobao.monitor.procedure;

import java.util.Map;

public class ProcedureProxy implements IProcedure {
    private final IProcedure base;

    public ProcedureProxy(IProcedure base) {
        this.base = base;
    }

    public IProcedure base() {
        return base;
    }

    @Override
    public IProcedure stage(String name, long timestamp) {
        base.stage(name, timestamp);
        return this;
    }

    @Override
    public IProcedure addProperty(String key, Object value) {
        base.addProperty(key, value);
        return this;
    }

    @Override
    public IProcedure addBiz(String bizId, Map<String, Object> properties) {
        base.addBiz(bizId, properties);
        return this;
    }

    @Override
    public boolean isAlive() {
        return base.isAlive();
    }
}
