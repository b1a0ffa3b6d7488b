/*
 * Holds one process-wide instance that lazily creates and caches a DPSEngine. It also keeps two
 * thread-safe string-to-long maps and an hour-level date formatter. Callers reach it through
 * getInstance().
 */
package me.ele.im.base.utils;

import com.alibaba.dingpaas.base.DPSEngine;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.im.base.log.LogMsg;

public class StatisticUtil {
    /**
     * If a patch dispatcher is set and supports a method's id, that method hands its arguments to
     * the dispatcher and returns its result instead of running its own body.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    public static final boolean isOpen = false;
    private DPSEngine engine;
    private Map<String, Long> mStartMap = new ConcurrentHashMap<>();
    private Map<String, Long> mLoginMap = new ConcurrentHashMap<>();
    /**
     * Formats as year-month-day-hour joined by dashes, using the device's default locale.
     */
    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd-HH", Locale.getDefault());

    public static StatisticUtil getInstance() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1833905749")) {
            return (StatisticUtil) ipChange.ipc$dispatch("1833905749", new Object[0]);
        }
        // The Holder class is initialized only when first touched here, so the instance is built
        // once, on the first call, and JVM class initialization makes that thread-safe.
        return Holder.INSTANCE;
    }

    private static final class Holder {
        static final StatisticUtil INSTANCE = new StatisticUtil();
    }


    /**
     * Synchronized so that concurrent first calls create at most one engine. If createDPSEngine
     * throws, the error is logged, engine stays null and null is returned, so the next call tries
     * again.
     */
    public synchronized DPSEngine getDPSEngine() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1392809902")) {
            return (DPSEngine) ipChange.ipc$dispatch("1392809902", new Object[]{this});
        }
        if (engine != null) {
            return engine;
        }
        try {
            engine = DPSEngine.createDPSEngine();
        } catch (Throwable th) {
            th.printStackTrace();
            LogMsg.buildMsg("getDPSEngine error: " + th.getMessage()).e().submit();
        }
        return engine;
    }

}
