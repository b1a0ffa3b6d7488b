// Stand-in for the chat kit's DPSConnectionStatus (a value set): the kit is not served.
package com.alibaba.dingpaas.base;


public enum DPSConnectionStatus {
    CS_AUTHED(0),
    CS_CONNECTED(1),
    CS_UNCONNECTED(2);

    private final int value;

    DPSConnectionStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DPSConnectionStatus forValue(int value) {
        for (DPSConnectionStatus v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
