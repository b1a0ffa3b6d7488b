// Stand-in for the device log kit: what kind of line a log line is; the app writes code log lines only.
package com.taobao.tao.log;

public enum LogCategory {
    CodeLog
}
