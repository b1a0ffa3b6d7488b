// Stand-in for the chat kit's AIMMsgReadStatus (a value set): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMMsgReadStatus {
;

    private final int value;

    AIMMsgReadStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgReadStatus forValue(int value) {
        for (AIMMsgReadStatus v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
