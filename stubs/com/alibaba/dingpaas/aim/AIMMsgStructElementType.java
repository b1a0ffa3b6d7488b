// Stand-in for the chat kit's AIMMsgStructElementType (a value set): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMMsgStructElementType {
    ELEMENT_TYPE_AT(0),
    ELEMENT_TYPE_TEXT(1);

    private final int value;

    AIMMsgStructElementType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgStructElementType forValue(int value) {
        for (AIMMsgStructElementType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
