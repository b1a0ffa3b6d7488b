// Stand-in for the chat kit's AIMMsgSourceType (a value set): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMMsgSourceType {
    SOURCE_TYPE_RECV_OFFLINE(0),
    SOURCE_TYPE_SEND(1);

    private final int value;

    AIMMsgSourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgSourceType forValue(int value) {
        for (AIMMsgSourceType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
