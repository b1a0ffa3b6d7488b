// Stand-in for the face-verification kit's default action strategy (the kit is not served):
// distinct actions in random order.
package com.alibaba.security.realidentity.algo.wrapper.strategy;

import com.alibaba.security.realidentity.algo.wrapper.entity.detector.ABDetectType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DefaultStrategy implements DetectStrategy {
    @Override
    public List<ABDetectType> pickActions(int count) {
        List<ABDetectType> all = new ArrayList<>(Arrays.asList(ABDetectType.BLINK, ABDetectType.MOUTH,
                ABDetectType.POS_YAW, ABDetectType.POS_PITCH));
        Collections.shuffle(all);
        return new ArrayList<>(all.subList(0, Math.max(0, Math.min(count, all.size()))));
    }
}
