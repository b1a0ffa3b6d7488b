package me.ele.im.base.constant;

/**
 * A message's send state as the first engine numbers it.
 */
public enum EIMMsgStateEnum {
    UNKNOWN(0),
    SENT(1),
    OFFLINE(2);

    private final int value;

    EIMMsgStateEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static EIMMsgStateEnum forNumber(int value) {
        for (EIMMsgStateEnum state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return UNKNOWN;
    }
}
