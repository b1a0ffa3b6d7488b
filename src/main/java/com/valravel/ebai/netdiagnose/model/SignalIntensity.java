package com.valravel.ebai.netdiagnose.model;

/** Signal strength in levels 0 (none) to 4 (great), as the system's signal levels; -1 unknown. */
public enum SignalIntensity {
    UNKNOWN(-1, "未知"), NONE(0, "无信号"), POOR(1, "差"), MODERATE(2, "一般"), GOOD(3, "好"), GREAT(4, "很好");

    public final int value;
    public final String des;

    SignalIntensity(int value, String des) {
        this.value = value;
        this.des = des;
    }
}
