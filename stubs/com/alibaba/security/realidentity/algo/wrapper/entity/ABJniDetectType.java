// Stand-in for the face-verification kit's native detect-type codes (the kit is not served).
package com.alibaba.security.realidentity.algo.wrapper.entity;

import com.alibaba.security.realidentity.algo.wrapper.entity.detector.ABDetectType;

public final class ABJniDetectType {
    private final int value;

    public ABJniDetectType(ABDetectType type) {
        value = type == null ? 0 : type.getValue();
    }

    public int getValue() {
        return value;
    }
}
