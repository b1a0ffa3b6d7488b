// Stand-in for the chat kit's DPSErrDomain (a value set): the kit is not served.
package com.alibaba.dingpaas.base;


public enum DPSErrDomain {
    DPS_ERR_DOMAIN_CLIENT(0);

    private final int value;

    DPSErrDomain(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DPSErrDomain forValue(int value) {
        for (DPSErrDomain v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
