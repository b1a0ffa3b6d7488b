// Stand-in for the APM monitor kit: the launch values shared by every report.
package com.taobao.monitor.procedure;

public class Header {
    public static volatile String launcherMode = "normal";
}
