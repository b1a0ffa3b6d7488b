package com.valravel.ebai.util.base;

public class Constant {
    /** Units that TimeUtils turns a span of milliseconds into. */
    public enum TimeUnit {
        MSEC, SEC, MIN, HOUR, DAY
    }
}
