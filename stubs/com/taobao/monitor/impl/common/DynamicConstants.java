// Stand-in for the performance monitor kit (APM): its runtime switches (ParamCache loads them from the "apm" preferences).
package com.taobao.monitor.impl.common;

public class DynamicConstants {
    public static boolean runtimeFlag = true;
    public static boolean needFragment = true;
    public static boolean isFixWindowHookError = false;
    public static boolean needActivityPage = true;
    public static boolean needPageLoad = true;
    public static boolean needCustomPage = true;
    public static PageVisibleAlgorithm defaultAlgorithm = PageVisibleAlgorithm.CANVAS;
    public static boolean needCanvasAlgorithm = true;
    public static boolean needSpecificViewAreaAlgorithm = false;
    public static boolean needShadowAlgorithm = false;
    public static boolean needFps = false;
    public static boolean needBlockWatcher = false;
    public static boolean needLooperMonitor = false;
    public static boolean needWeexProcedureParent = false;
    public static boolean endWeexProcedureInf2b = false;
    public static boolean supportMasterView = false;
    public static boolean needDispatchStandard = true;
    public static boolean needFrameMetrics = false;
    public static boolean needRollbackFps = false;
    public static boolean needFirstFrame = false;
    public static boolean openBadTokenHook = true;
}
