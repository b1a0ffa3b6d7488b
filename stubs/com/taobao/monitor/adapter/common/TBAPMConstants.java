// Stand-in for the performance monitor kit (APM): its adapter switches.
package com.taobao.monitor.adapter.common;

public class TBAPMConstants {
    public static boolean needTBExecutor = true;
}
