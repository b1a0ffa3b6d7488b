// Stand-in for the chat kit's AIMMediaAuthScene (a value set): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMMediaAuthScene {
    MAC_MSG(0);

    private final int value;

    AIMMediaAuthScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMediaAuthScene forValue(int value) {
        for (AIMMediaAuthScene v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
