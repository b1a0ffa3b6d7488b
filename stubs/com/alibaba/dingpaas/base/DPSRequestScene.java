// Stand-in for the chat kit's DPSRequestScene (a value set): the kit is not served.
package com.alibaba.dingpaas.base;


public enum DPSRequestScene {
    SCENE_BACKUP_ADDRESS(0);

    private final int value;

    DPSRequestScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static DPSRequestScene forValue(int value) {
        for (DPSRequestScene v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }
}
