/*
 * Holds process-wide launch-report settings in two volatile static fields: a strict-trigger flag
 * that starts false and a report strategy that starts as ENABLE_REPORT_ALL. Setters may run on any
 * thread, and volatile makes each new value visible to later readers without locking.
 * disableReport is true only for DISABLE_REPORT, so ENABLE_REPORT_ALL and a null strategy both
 * count as reporting enabled. The private constructor leaves only static use.
 */
package com.taobao.monitor.impl.processor.launcher;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 启动报告控制器
 */
public class LauncherReportChooser {
    /**
     * Shared redirect handler checked at the start of each static method before its own body runs.
     */
    private static transient IpChange $ipChange;

    public enum ReportStrategy {
        DISABLE_REPORT,             //不上报
        ENABLE_REPORT_ALL,          //上报所有
    }

    /**
     * 严格触发模式
     */
    private static volatile boolean strictTriggerMode = false;

    /**
     * 默认为上报所有
     */
    private static volatile ReportStrategy reportStrategy = ReportStrategy.ENABLE_REPORT_ALL;

    /**
     * 判断是否为严格触发模式
     */
    public static boolean isStrictTriggerMode() {
        final IpChange ipc$ = $ipChange;
        if (AndroidInstantRuntime.support(ipc$, "178932254")) {
            return ((Boolean) ipc$.ipc$dispatch("178932254", new Object[0])).booleanValue();
        } else {
            return strictTriggerMode;
        }
    }

    /**
     * 设置是否为严格触发模式
     * @param strictTriggerMode 是否设置为严格触发模式
     */
    public static void setStrictTriggerMode(boolean strictTriggerMode) {
        final IpChange ipc$ = $ipChange;
        if (AndroidInstantRuntime.support(ipc$, "-126842884")) {
            ipc$.ipc$dispatch("-126842884", new Object[]{strictTriggerMode});
        } else {
            LauncherReportChooser.strictTriggerMode = strictTriggerMode;
        }
    }

    /**
     * 设置上报策略
     * @param reportStrategy 上报模式设置
     */
    public static void setReportStrategy(ReportStrategy reportStrategy) {
        final IpChange ipc$ = $ipChange;
        if (AndroidInstantRuntime.support(ipc$, "493629785")) {
            ipc$.ipc$dispatch("493629785", new Object[]{reportStrategy});
        } else {
            // No null check here; after setting null, disableReport returns false.
            LauncherReportChooser.reportStrategy = reportStrategy;
        }
    }

    /**
     * 是否不上报
     */
    public static boolean disableReport() {
        final IpChange ipc$ = $ipChange;
        if (AndroidInstantRuntime.support(ipc$, "-467753462")) {
            return ((Boolean) ipc$.ipc$dispatch("-467753462", new Object[0])).booleanValue();
        } else {
            // Reference comparison is enough because each enum constant is a single instance.
            return reportStrategy == ReportStrategy.DISABLE_REPORT;
        }
    }

    private LauncherReportChooser() {}

}
