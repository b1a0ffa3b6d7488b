// Stand-in for the PHA web-app container (a container, not rebuilt): the web app's performance reports
package com.taobao.pha.core.monitor;

public interface IMonitorHandler {
}
