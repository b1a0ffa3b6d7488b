// Stand-in for the performance monitor kit (APM): its runtime switches.
package com.taobao.monitor.impl.common;

public class DynamicConstants {
    public static boolean runtimeFlag = true;
    public static boolean needFragment = true;
    public static boolean isFixWindowHookError = false;
}
