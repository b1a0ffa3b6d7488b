// Stand-in for the face-verification kit's fixed action strategy (the kit is not served): the
// configured actions in their order.
package com.alibaba.security.realidentity.algo.wrapper.strategy;

import com.alibaba.security.realidentity.algo.wrapper.entity.detector.ABDetectType;

import java.util.ArrayList;
import java.util.List;

public class ListStrategy implements DetectStrategy {
    private final List<ABDetectType> types;

    public ListStrategy(List<ABDetectType> types) {
        this.types = types;
    }

    @Override
    public List<ABDetectType> pickActions(int count) {
        return new ArrayList<>(types);
    }
}
