package com.baidu.lbs.waimai.woodylibrary;

/** The level of a log line. */
public enum LogType {
    Verbose,
    Debug,
    Info,
    Warn,
    Error
}
