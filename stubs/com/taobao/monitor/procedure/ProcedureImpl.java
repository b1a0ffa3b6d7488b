// Stand-in for the APM monitor kit: a procedure that keeps what it is given in its Value, in memory.
package com.taobao.monitor.procedure;

import com.taobao.monitor.procedure.model.Stage;

import java.util.HashMap;
import java.util.Map;

public class ProcedureImpl implements IProcedure {
    private final Value value;
    private volatile boolean alive = true;

    public ProcedureImpl(String topic) {
        this.value = new Value(topic);
    }

    @Override
    public synchronized IProcedure stage(String name, long timestamp) {
        if (alive && name != null) {
            value.stages().add(new Stage(name, timestamp));
        }
        return this;
    }

    @Override
    public synchronized IProcedure addProperty(String key, Object v) {
        if (alive && key != null) {
            value.properties().put(key, v);
        }
        return this;
    }

    @Override
    public synchronized IProcedure addBiz(String bizId, Map<String, Object> properties) {
        if (alive && bizId != null) {
            value.bizs().put(bizId, properties == null ? new HashMap<String, Object>() : properties);
        }
        return this;
    }

    @Override
    public boolean isAlive() {
        return alive;
    }

    public void end() {
        alive = false;
    }

    public Value value() {
        return value;
    }

    @Override
    public String toString() {
        return "ProcedureImpl{" + value.topic() + "}";
    }
}
