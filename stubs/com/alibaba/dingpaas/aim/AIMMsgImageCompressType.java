// Stand-in for the chat kit's AIMMsgImageCompressType (a value set): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMMsgImageCompressType {
    IMAGE_COMPRESS_TYPE_ORIGINAL(0);

    private final int value;

    AIMMsgImageCompressType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgImageCompressType forValue(int value) {
        for (AIMMsgImageCompressType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
