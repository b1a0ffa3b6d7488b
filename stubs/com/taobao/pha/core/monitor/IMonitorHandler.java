// Stand-in for the PHA web-app container (a container, not rebuilt): reports the container's failures.
package com.taobao.pha.core.monitor;

public interface IMonitorHandler {
    void reportAlarmFail(String module, String point, String arg, String errorCode, String errorMsg);
}
