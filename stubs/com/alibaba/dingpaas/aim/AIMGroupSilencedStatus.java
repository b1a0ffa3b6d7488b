// Stand-in for the chat kit's AIMGroupSilencedStatus (a value set): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMGroupSilencedStatus {
    GROUP_SILENCE_STATUS_IN_BLACKLIST(0),
    GROUP_SILENCE_STATUS_IN_WHITELIST(1);

    private final int value;

    AIMGroupSilencedStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMGroupSilencedStatus forValue(int value) {
        for (AIMGroupSilencedStatus v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
