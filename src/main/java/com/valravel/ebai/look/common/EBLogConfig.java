package com.valravel.ebai.look.common;

/** Keys of a log entry's map, and the names the log stores file entries under. */
public class EBLogConfig {
    public static final String EBLook = "EBLook";
    public static final String EBLook_Count = "EBLook_Count";
    public static final String DEVICE_TYPE = "android";

    public static final String TIMESTAMP = "timestamp";
    public static final String LOG_TYPE = "logType";
    public static final String LOG_NAME = "logName";
    public static final String LOG_DETAIL = "logDetail";
    public static final String LOG_LEVEL = "logLevel";
    public static final String LOG_TAG = "logTag";
    public static final String SERIES_ID = "seriesId";
}
