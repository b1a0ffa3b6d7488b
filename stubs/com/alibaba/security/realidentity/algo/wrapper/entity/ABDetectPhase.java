// Stand-in for the face-verification kit's detection phases (the kit is not served): the phases in order.
package com.alibaba.security.realidentity.algo.wrapper.entity;

public enum ABDetectPhase {
    INIT(0), ACTION_BEGIN(1), ACTION_END(2), FINISH(3);

    private final int value;

    ABDetectPhase(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
