// Stand-in for the chat kit's DPSMediaHostType (a value set): the kit is not served.
package com.alibaba.dingpaas.base;


public enum DPSMediaHostType {
    MEDIA_HOST_TYPE_AUTH(0);

    private final int value;

    DPSMediaHostType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DPSMediaHostType forValue(int value) {
        for (DPSMediaHostType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
