/*
 * Forwards each log level's call unchanged to the logger adapter held by the layer singleton. The
 * adapter is looked up on the first log call through a Lazy and reused afterwards, so the layer
 * must provide it before logging starts. Every method first lets the $ipChange hook take the call
 * if it claims that method's key, and then returns without logging.
 */
package me.ele.econtainerx.layer.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.econtainerx.layer.EContainerXLayer;
import me.ele.econtainerx.layer.adapter.ILoggerAdapter;

public class LayerLog {

    private static transient IpChange $ipChange;

    /**
     * Shared tag for callers to pass in; the methods here take their tag as an argument and never
     * apply this one themselves.
     */
    public static final String TAG = "Layer";

    private static Lazy<ILoggerAdapter> loggerAdapterLazy = new Lazy<>(LayerLog::getLoggerAdapter);

    private static ILoggerAdapter getLoggerAdapter() {
        EContainerXLayer eContainerXLayer = EContainerXLayer.getInstance();
        return eContainerXLayer.getLoggerAdapter();
    }

    public static void logV(String tag, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1273412764")) {
            change.ipc$dispatch("1273412764", new Object[]{tag, msg});
            return;
        }
        // Each level maps to the adapter method of the same name, with no filtering or formatting
        // done here.
        loggerAdapterLazy.get().logV(tag, msg);
    }

    public static void logI(String tag, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-547258039")) {
            change.ipc$dispatch("-547258039", new Object[]{tag, msg});
            return;
        }
        loggerAdapterLazy.get().logI(tag, msg);
    }

    public static void logD(String tag, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "734776558")) {
            change.ipc$dispatch("734776558", new Object[]{tag, msg});
            return;
        }
        loggerAdapterLazy.get().logD(tag, msg);
    }

    public static void logW(String tag, String msg) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1559974533")) {
            change.ipc$dispatch("-1559974533", new Object[]{tag, msg});
            return;
        }
        loggerAdapterLazy.get().logW(tag, msg);
    }

    public static void logE(String tag, String msg, Throwable tr) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "554485832")) {
            change.ipc$dispatch("554485832", new Object[]{tag, msg, tr});
            return;
        }
        loggerAdapterLazy.get().logE(tag, msg, tr);
    }

}
