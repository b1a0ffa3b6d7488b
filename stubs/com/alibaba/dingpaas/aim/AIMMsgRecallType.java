// Stand-in for the chat kit's AIMMsgRecallType (a value set): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMMsgRecallType {
    RECALL_TYPE_SENDER(0),
    RECALL_TYPE_GROUP_OWNER(1),
    RECALL_TYPE_SYSTEM(2),
    RECALL_TYPE_SECURITY(3);

    private final int value;

    AIMMsgRecallType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgRecallType forValue(int value) {
        for (AIMMsgRecallType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
