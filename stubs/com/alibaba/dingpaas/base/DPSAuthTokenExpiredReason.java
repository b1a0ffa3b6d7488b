// Stand-in for the chat kit's DPSAuthTokenExpiredReason (a value set): the kit is not served.
package com.alibaba.dingpaas.base;


public enum DPSAuthTokenExpiredReason {
;

    private final int value;

    DPSAuthTokenExpiredReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DPSAuthTokenExpiredReason forValue(int value) {
        for (DPSAuthTokenExpiredReason v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
