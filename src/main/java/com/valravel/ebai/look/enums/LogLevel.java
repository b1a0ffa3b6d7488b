package com.valravel.ebai.look.enums;

/** Log levels in rising order; getLevel gives 1 (Verbose) to 6 (Assert), as the stores read them. */
public enum LogLevel {
    Verbose(1), Debug(2), Info(3), Warn(4), Error(5), Assert(6);

    private final int level;

    LogLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
