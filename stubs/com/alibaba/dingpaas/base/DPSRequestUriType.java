// Stand-in for the chat kit's DPSRequestUriType (a value set): the kit is not served.
package com.alibaba.dingpaas.base;


public enum DPSRequestUriType {
    REQUEST_URI_UDP(0);

    private final int value;

    DPSRequestUriType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DPSRequestUriType forValue(int value) {
        for (DPSRequestUriType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
