// Stand-in for the APM monitor kit: what one procedure has recorded (stages, properties, biz data).
package com.taobao.monitor.procedure;

import com.taobao.monitor.procedure.model.Stage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Value {
    private final String topic;
    private final List<Stage> stages = new ArrayList<>();
    private final Map<String, Object> properties = new HashMap<>();
    private final Map<String, Map<String, Object>> bizs = new HashMap<>();

    public Value(String topic) {
        this.topic = topic;
    }

    public String topic() {
        return topic;
    }

    public List<Stage> stages() {
        return stages;
    }

    public Map<String, Object> properties() {
        return properties;
    }

    public Map<String, Map<String, Object>> bizs() {
        return bizs;
    }
}
