// Stand-in for the chat kit's DPSLogHandler (a callback): the kit is not served.
package com.alibaba.dingpaas.base;


public interface DPSLogHandler {
    void onLog(DPSLogLevel dpsLogLevel, String msg);
}
