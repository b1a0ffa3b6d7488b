// Stand-in for the chat kit's DPSRpcDataType (a value set): the kit is not served.
package com.alibaba.dingpaas.base;


public enum DPSRpcDataType {
    DT_MSGPACK(0);

    private final int value;

    DPSRpcDataType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DPSRpcDataType forValue(int value) {
        for (DPSRpcDataType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
