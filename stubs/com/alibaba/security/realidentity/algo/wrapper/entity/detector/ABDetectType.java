// Stand-in for the face-verification kit's action types (the kit is not served): each action a
// user can be asked to do, with its numeric code.
package com.alibaba.security.realidentity.algo.wrapper.entity.detector;

public enum ABDetectType {
    NONE(-1), DONE(0), AIMLESS(1), BLINK(2), MOUTH(3), POS_YAW(4), POS_PITCH(5), POS_PITCH_UP(6),
    POS_PITCH_DOWN(7), POS_YAW_LEFT(8), POS_YAW_RIGHT(9), BLINK_STILL(10), MOUTH_STILL(11),
    YAW_STILL(12), PITCH_STILL(13);

    private final int value;

    ABDetectType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with this code, or NONE for an unknown code. */
    public static ABDetectType valueOf(int value) {
        for (ABDetectType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NONE;
    }
}
