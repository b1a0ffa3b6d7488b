// Stand-in for the app monitor's measure values of one commit.
package com.alibaba.mtl.appmonitor.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class MeasureValueSet {
    private final Map<String, Double> map = new LinkedHashMap<>();

    public static MeasureValueSet create() {
        return new MeasureValueSet();
    }

    public MeasureValueSet setValue(String name, double value) {
        if (name != null) {
            map.put(name, value);
        }
        return this;
    }

    public Double getValue(String name) {
        return map.get(name);
    }

    public Map<String, Double> getMap() {
        return map;
    }
}
