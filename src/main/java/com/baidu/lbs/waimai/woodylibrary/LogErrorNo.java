package com.baidu.lbs.waimai.woodylibrary;

/**
 * The error numbers a log line carries: DEFAULT for plain lines, EXCEPTION_ERROR for crashes;
 * CONSOLE marks a line that only goes to the console and is not written to the log file.
 */
public enum LogErrorNo {
    DEFAULT("0"),
    EXCEPTION_ERROR("1"),
    CONSOLE("console");

    public final String value;

    LogErrorNo(String value) {
        this.value = value;
    }
}
