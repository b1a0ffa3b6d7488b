package com.valravel.ebai.look.enums;

/** What a log entry is about; getType is the non-zero code written under the entry's log type. */
public enum LogType {
    APP(1), CLICK(2), PAGE(3), NET(4), EXCEPTION(5), NOTICE(6), TACO(7), DEVICE(8), DIAGNOSE(9);

    private final int type;

    LogType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
