// Stand-in for the app monitor's dimension names of a monitor point.
package com.alibaba.mtl.appmonitor.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DimensionSet {
    private final Set<String> names = new LinkedHashSet<>();

    public static DimensionSet create() {
        return new DimensionSet();
    }

    public static DimensionSet create(Collection<String> names) {
        DimensionSet set = new DimensionSet();
        if (names != null) {
            for (String n : names) {
                set.addDimension(n);
            }
        }
        return set;
    }

    public static DimensionSet create(String[] names) {
        return create(names == null ? null : Arrays.asList(names));
    }

    public DimensionSet addDimension(String name) {
        if (name != null) {
            names.add(name);
        }
        return this;
    }

    public List<Dimension> getDimensions() {
        List<Dimension> list = new ArrayList<>();
        for (String n : names) {
            list.add(new Dimension(n));
        }
        return list;
    }
}
