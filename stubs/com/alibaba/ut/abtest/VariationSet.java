// Stand-in for the A/B test kit (UT ABTest): the variations an experiment puts the user in, by name.
package com.alibaba.ut.abtest;

import java.util.Map;

public class VariationSet {
    private final Map<String, Variation> variations;

    VariationSet(Map<String, Variation> variations) {
        this.variations = variations;
    }

    public int size() {
        return variations.size();
    }

    public Variation getVariation(String name) {
        return variations.get(name);
    }
}
