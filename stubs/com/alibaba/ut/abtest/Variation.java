// Stand-in for the A/B test kit (UT ABTest): one variation of an experiment, with its values by name.
package com.alibaba.ut.abtest;

import java.util.Map;

public class Variation {
    private final Map<String, Object> values;

    Variation(Map<String, Object> values) {
        this.values = values;
    }

    public String getValueAsString(String name) {
        Object value = values.get(name);
        return value == null ? null : String.valueOf(value);
    }
}
