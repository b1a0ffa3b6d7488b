// Stand-in for the remote config kit (slide): its counters, committed to the app monitor.
package com.taobao.slide.stat;

import com.alibaba.mtl.appmonitor.AppMonitor;

public class Monitor {
    public static void commitCount(String point, String arg) {
        AppMonitor.Counter.commit("slide", point, arg, 1);
    }
}
