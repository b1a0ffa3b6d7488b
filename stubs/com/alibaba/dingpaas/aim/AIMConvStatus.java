// Stand-in for the chat kit's AIMConvStatus (a value set): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMConvStatus {
    CONV_STATUS_HIDE(0),
    CONV_STATUS_NORMAL(1),
    CONV_STATUS_OFFLINE(2),
    CONV_STATUS_KICKED(3);

    private final int value;

    AIMConvStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMConvStatus forValue(int value) {
        for (AIMConvStatus v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
