// Stand-in for the chat kit's DPSNetType (a value set): the kit is not served.
package com.alibaba.dingpaas.base;


public enum DPSNetType {
;

    private final int value;

    DPSNetType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DPSNetType forValue(int value) {
        for (DPSNetType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
