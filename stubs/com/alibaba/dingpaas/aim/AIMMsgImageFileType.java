// Stand-in for the chat kit's AIMMsgImageFileType (a value set): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMMsgImageFileType {
    IMAGE_FILE_TYPE_JPG(0),
    IMAGE_FILE_TYPE_PNG(1);

    private final int value;

    AIMMsgImageFileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgImageFileType forValue(int value) {
        for (AIMMsgImageFileType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
