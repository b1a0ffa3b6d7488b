// Stand-in for the chat kit's AIMMsgContentType (a message's content type, numbered as the first engine numbers it): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMMsgContentType {
    CONTENT_TYPE_UNKNOW(-1),
    CONTENT_TYPE_TEXT(1),
    CONTENT_TYPE_IMAGE(2),
    CONTENT_TYPE_AUDIO(3),
    CONTENT_TYPE_FILE(4),
    CONTENT_TYPE_GEO(5),
    CONTENT_TYPE_STRUCT(6),
    CONTENT_TYPE_AT(7),
    CONTENT_TYPE_CUSTOM(101),
    CONTENT_TYPE_LINK(102),
    CONTENT_TYPE_VIDEO(103);

    private final int value;

    AIMMsgContentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgContentType forValue(int value) {
        for (AIMMsgContentType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
