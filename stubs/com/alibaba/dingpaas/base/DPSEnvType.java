// Stand-in for the chat kit's DPSEnvType (a value set): the kit is not served.
package com.alibaba.dingpaas.base;


public enum DPSEnvType {
;

    private final int value;

    DPSEnvType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DPSEnvType forValue(int value) {
        for (DPSEnvType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
