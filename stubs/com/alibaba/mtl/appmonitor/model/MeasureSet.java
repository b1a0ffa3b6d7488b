// Stand-in for the app monitor's measure names of a monitor point.
package com.alibaba.mtl.appmonitor.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MeasureSet {
    private final Set<String> names = new LinkedHashSet<>();

    public static MeasureSet create() {
        return new MeasureSet();
    }

    public static MeasureSet create(Collection<String> names) {
        MeasureSet set = new MeasureSet();
        if (names != null) {
            for (String n : names) {
                set.addMeasure(n);
            }
        }
        return set;
    }

    public static MeasureSet create(String[] names) {
        return create(names == null ? null : Arrays.asList(names));
    }

    public MeasureSet addMeasure(String name) {
        if (name != null) {
            names.add(name);
        }
        return this;
    }

    public List<Measure> getMeasures() {
        List<Measure> list = new ArrayList<>();
        for (String n : names) {
            list.add(new Measure(n));
        }
        return list;
    }
}
