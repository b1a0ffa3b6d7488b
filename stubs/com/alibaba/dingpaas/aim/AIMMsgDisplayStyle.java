// Stand-in for the chat kit's AIMMsgDisplayStyle (how a message is shown): the kit is not served.
package com.alibaba.dingpaas.aim;

public enum AIMMsgDisplayStyle {
    DISPLAY_STYLE_USER(1),
    DISPLAY_STYLE_SYSTEM(2);

    private final int value;

    AIMMsgDisplayStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgDisplayStyle forValue(int value) {
        for (AIMMsgDisplayStyle v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
