// Stand-in for the chat kit's AIMMediaThumbnailFileType (a value set): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMMediaThumbnailFileType {
;

    private final int value;

    AIMMediaThumbnailFileType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMediaThumbnailFileType forValue(int value) {
        for (AIMMediaThumbnailFileType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
