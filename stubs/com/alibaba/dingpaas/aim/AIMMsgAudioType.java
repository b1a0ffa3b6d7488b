// Stand-in for the chat kit's AIMMsgAudioType (a value set): the kit is not served.
package com.alibaba.dingpaas.aim;


public enum AIMMsgAudioType {
    AUDIO_TYPE_AMR(0);

    private final int value;

    AIMMsgAudioType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgAudioType forValue(int value) {
        for (AIMMsgAudioType v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
