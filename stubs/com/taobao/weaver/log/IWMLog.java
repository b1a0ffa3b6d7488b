// Stand-in for the web prefetch kit (weaver): takes its log lines.
package com.taobao.weaver.log;

public interface IWMLog {
    void writeLog(String tag, String logString, WMLogLevel level);
}
