// Stand-in for the chat kit's AIMConvTypingCommand (a value set): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMConvTypingCommand {
;

    private final int value;

    AIMConvTypingCommand(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMConvTypingCommand forValue(int value) {
        for (AIMConvTypingCommand v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
