// Stand-in for the chat kit's AIMImageSizeType (a value set): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMImageSizeType {
    IST_120X120(0),
    IST_ORIGIN(1),
    IST_THUMB(2);

    private final int value;

    AIMImageSizeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMImageSizeType forValue(int value) {
        for (AIMImageSizeType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
