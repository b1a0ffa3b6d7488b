// Stand-in for the app monitor's dimension values of one commit.
package com.alibaba.mtl.appmonitor.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class DimensionValueSet {
    private final Map<String, String> map = new LinkedHashMap<>();

    public static DimensionValueSet create() {
        return new DimensionValueSet();
    }

    /** A set holding each entry of the map. */
    public static DimensionValueSet fromStringMap(Map<String, String> values) {
        DimensionValueSet set = new DimensionValueSet();
        if (values != null) {
            for (Map.Entry<String, String> e : values.entrySet()) {
                set.setValue(e.getKey(), e.getValue());
            }
        }
        return set;
    }

    public DimensionValueSet setValue(String name, String value) {
        if (name != null) {
            map.put(name, value);
        }
        return this;
    }

    public String getValue(String name) {
        return map.get(name);
    }

    public Map<String, String> getMap() {
        return map;
    }
}
