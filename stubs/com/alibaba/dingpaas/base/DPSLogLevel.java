// Stand-in for the chat kit's DPSLogLevel (a value set): the kit is not served.
package com.alibaba.dingpaas.base;


public enum DPSLogLevel {
    DPS_LOG_LEVEL_DEBUG(0),
    DPS_LOG_LEVEL_ERROR(1),
    DPS_LOG_LEVEL_INFO(2),
    DPS_LOG_LEVEL_WARNING(3);

    private final int value;

    DPSLogLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DPSLogLevel forValue(int value) {
        for (DPSLogLevel v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
