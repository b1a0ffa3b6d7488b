// Stand-in for the performance monitor kit (APM): its adapter switches.
package com.taobao.monitor.adapter.common;

public class TBAPMConstants {
    public static boolean needTBExecutor = true;
    /** Whether page records go out through the analytics kit; a remote setting may turn it off. */
    public static boolean needUpdateDataByUT = true;
    /** Start parameter: whether to check for the speed edition. */
    public static final String KEY_NEED_TBSPEED = "needTBSpeed";
    public static boolean needLaunchVisibleCalculateChange = false;
    public static boolean needDatahub = false;
    public static com.taobao.monitor.impl.common.PageVisibleAlgorithm defaultPageVisibleAlgorithm =
            com.taobao.monitor.impl.common.PageVisibleAlgorithm.CANVAS;
}
