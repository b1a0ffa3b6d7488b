// Stand-in for the chat kit's AIMMsgOrientation (a value set): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMMsgOrientation {
;

    private final int value;

    AIMMsgOrientation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgOrientation forValue(int value) {
        for (AIMMsgOrientation v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
