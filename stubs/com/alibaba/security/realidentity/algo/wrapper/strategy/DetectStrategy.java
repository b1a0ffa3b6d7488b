// Stand-in for the face-verification kit's action strategy (the kit is not served): picks the
// actions a user is asked to do.
package com.alibaba.security.realidentity.algo.wrapper.strategy;

import com.alibaba.security.realidentity.algo.wrapper.entity.detector.ABDetectType;

import java.util.List;

public interface DetectStrategy {
    /** A new, changeable list of at most count actions. */
    List<ABDetectType> pickActions(int count);
}
