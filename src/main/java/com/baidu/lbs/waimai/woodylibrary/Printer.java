package com.baidu.lbs.waimai.woodylibrary;

/**
 * Writes log lines at five levels, placed either by a stack frame or by a tag and method name,
 * and statistics lines.
 */
public interface Printer {
    void d(StackTraceElement traceElement, String opCode, String senType, Object subType, String pageId, String isWlogin);

    void e(StackTraceElement traceElement, String opCode, String senType, Object subType, String pageId, String isWlogin);

    void w(StackTraceElement traceElement, String opCode, String senType, Object subType, String pageId, String isWlogin);

    void i(StackTraceElement traceElement, String opCode, String senType, Object subType, String pageId, String isWlogin);

    void v(StackTraceElement traceElement, String opCode, String senType, Object subType, String pageId, String isWlogin);

    void v(String tag, String methodName, String opCode, String senType, Object subType, String pageId, String isWlogin);

    void i(String tag, String methodName, String opCode, String senType, Object subType, String pageId, String isWlogin);

    void d(String tag, String methodName, String opCode, String senType, Object subType, String pageId, String isWlogin);

    void w(String tag, String methodName, String opCode, String senType, Object subType, String pageId, String isWlogin);

    void e(String tag, String methodName, String opCode, String senType, Object subType, String pageId, String isWlogin);

    void statistic(String act, String src, String refer, String ext, String lng, String lat, String net,
                   String mapLat, String mapLng, String citySrc, String cityBaidu);
}
