/*
 * Registers AppMonitor points under the PerfMonitor module and turns battery, per-thread battery,
 * memory, CPU and H5 page-load figures into flat maps, each handed to TrackUtils.track19997Event
 * under an event name. init registers the battery, thread battery, memory and CPU points, while
 * the H5 point is registered lazily on the first H5 commit behind the volatile h5Registered flag.
 * The polling type and downgrade flag are shared static state: the setters write them and each
 * battery commit reads them at the moment of the call. Every method first offers its id and
 * arguments to the IpChange hook and skips its own body when AndroidInstantRuntime.support accepts
 * it.
 */
package me.ele.napos.sdk.apm.util;

import android.os.SystemClock;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.napos.sdk.apm.NaposApmManager;
import me.ele.napos.sdk.apm.batterycanary.monitor.BatteryStats;
import me.ele.napos.sdk.apm.batterycanary.monitor.ThreadBatteryStats;

public class MonitorUtil {
    /**
     * Static hook shared by all methods here; each method passes it with its own id string to
     * AndroidInstantRuntime.support and runs its own body only when that check fails.
     */
    private static transient IpChange $ipChange;
    private static final String KEY_MINUTE = "minute";
    private static final String KEY_JIFFIES = "jiffies";
    private static final String KEY_AVG_JIFFIES = "avgJiffies";
    private static final String KEY_THREAD_JIFFIES = "threadJiffies";
    private static final String KEY_AVG_THREAD_JIFFIES = "avgThreadJiffies";
    private static final String KEY_INC_THREAD_NUM = "incThreadNum";
    private static final String KEY_CUR_THREAD_NUM = "curThreadNum";

    /**
     * Point names passed to AppMonitor.register by registerMemoryTrack and registerCpuTrack; the
     * matching commits send their maps under the event names PerformMonitor-memory and
     * PerformMonitor-CPU, not under these point names.
     */
    private static final String MEMORY_TRACK_POINT = "memoryTrack";
    private static final String CPU_TRACK_POINT = "cpuTrack";
    /**
     * The trackType entry set to page or timing is what tells page reports (commit*PageTrack)
     * apart from timing reports (commit*TimingTrack) within the same memory or CPU event.
     */
    private static final String KEY_TRACK_TYPE = "trackType";
    private static final String TRACK_TYPE_PAGE = "page";
    private static final String TRACK_TYPE_TIMING = "timing";
    private static final String KEY_PAGE_NAME = "pageName";
    /**
     * Module name for every registered point; passing it with MONITOR_POINT_BATTERY_CANARY to
     * commitBatteryCanary yields the event name PerfMonitor.BatteryCanary.
     */
    public static final String MONITOR_MODULE = "PerfMonitor";
    public static final String MONITOR_POINT_BATTERY_CANARY = "BatteryCanary";
    public static final String MONITOR_POINT_H5 = "PerfMonitorH5Open";
    public static final String MONITOR_POINT_THREAD_BATTERY_CANARY = "ThreadBatteryCanary";
    private static final String KEY_MEMORY_USAGE = "memoryUsage";
    private static final String KEY_FREE_MEMORY = "freeMemory";
    private static final String KEY_DEVIATION = "deviation";
    private static final String KEY_THREAD_NUM = "threadNum";
    private static final String KEY_AVERAGE_USAGE = "averageUsage";
    private static final String KEY_FIFTY_PERCENT = "fiftyPercent";
    private static final String KEY_NINETY_PERCENT = "ninetyPercent";

    private static final String KEY_GC_COUNT = "gcCount";
    private static final String KEY_MEMORY_WARNING_COUNT = "memoryWarningCount";

    private static final String KEY_URL = "url";
    private static final String KEY_POLLING_TYPE = "pollingType";
    private static final String KEY_POLLING_DOWN_GRADE = "pollingDownGrade";
    /**
     * Reported as the pollingType entry of each battery commit; stays "thread" until
     * setPollingType replaces it, and a null passed to the setter is stored and put into the map
     * as is.
     */
    private static String pollingType = "thread";
    private static final String LOG_TAG = "MonitorUtil";

    /**
     * Kept as the text "true" or "false" so commitBatteryCanary can put it into the map unchanged;
     * starts as "false".
     */
    private static String pollingDownGrade = "false";

    /**
     * Runs the four eager registrations in sequence. Nothing records that it ran, so each call
     * repeats all four AppMonitor.register calls, and no commit method calls it on its own.
     */
    public static void init() {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "659362061")) {
            iPatchIncrementalChange.ipc$dispatch("659362061", new Object[0]);
            return;
        }
        registerBatteryCanary();
        registerThreadBatteryCanary();
        registerMemoryTrack();
        registerCpuTrack();
    }

    /**
     * Declares seven dimensions and nine measures for the ThreadBatteryCanary point.
     * commitThreadBattery fills a map with these same names plus a platform entry that is not
     * declared as a dimension here.
     */
    private static void registerThreadBatteryCanary() {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "-886998771")) {
            iPatchIncrementalChange.ipc$dispatch("-886998771", new Object[0]);
            return;
        }
        List<String> dimensions = new ArrayList<>();
        dimensions.add("appStatus");
        dimensions.add("charging");
        dimensions.add("pid");
        dimensions.add("tid");
        dimensions.add("threadName");
        dimensions.add("isNewAdded");
        dimensions.add("threadState");

        List<String> measures = new ArrayList<>();
        measures.add("during");
        measures.add("minute");
        measures.add("startUpDuring");
        measures.add("jiffies");
        measures.add("avgJiffies");
        measures.add("threadJiffies");
        measures.add("avgThreadJiffies");
        measures.add("incThreadNum");
        measures.add("curThreadNum");

        AppMonitor.register(MonitorUtil.MONITOR_MODULE, MonitorUtil.MONITOR_POINT_THREAD_BATTERY_CANARY, MeasureSet.create(measures), DimensionSet.create(dimensions));
    }

    /**
     * Takes effect only for battery commits made after it; commits already made copied the old
     * value into their maps.
     */
    public static void setPollingType(String pollingType) {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "1146931628")) {
            iPatchIncrementalChange.ipc$dispatch("1146931628", new Object[] {pollingType});
            return;
        }
        MonitorUtil.pollingType = pollingType;
    }

    /**
     * Converts the flag to text, e.g. true becomes "true", which later battery commits report as
     * pollingDownGrade.
     */
    public static void setPollingDownGrade(boolean isDowngrade) {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "-661711621")) {
            iPatchIncrementalChange.ipc$dispatch("-661711621", new Object[] {isDowngrade});
            return;
        }
        MonitorUtil.pollingDownGrade = isDowngrade ? "true" : "false";
    }

    /**
     * Declares five dimensions and sixteen measures for the BatteryCanary point;
     * commitBatteryCanary puts exactly these 21 keys in its map, with platform fixed to android.
     */
    private static void registerBatteryCanary() {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "-1671136917")) {
            iPatchIncrementalChange.ipc$dispatch("-1671136917", new Object[0]);
            return;
        }
        List<String> dimensions = new ArrayList<>();
        dimensions.add("platform");
        dimensions.add("appStatus");
        dimensions.add("charging");
        dimensions.add("pollingType");
        dimensions.add("pollingDownGrade");

        List<String> measures = new ArrayList<>();
        measures.add("temperature");
        measures.add("during");
        measures.add("startUpDuring");
        measures.add("capacity");
        measures.add("curBatteryLevel");
        measures.add("batteryChange");
        measures.add("jiffies");
        measures.add("wakeLockTime");
        measures.add("btScanCnt");
        measures.add("wifiScanCnt");
        measures.add("wifiQueryCnt");
        measures.add("locScanCnt");
        measures.add("wifiRx");
        measures.add("wifiTx");
        measures.add("mobileRx");
        measures.add("mobileTx");

        AppMonitor.register(MonitorUtil.MONITOR_MODULE, MonitorUtil.MONITOR_POINT_BATTERY_CANARY, MeasureSet.create(measures), DimensionSet.create(dimensions));
    }

    /**
     * Declares four dimensions and six measures for the memoryTrack point; the page commit fills
     * all ten keys, while the timing commit leaves out gcCount and memoryWarningCount.
     */
    private static void registerMemoryTrack() {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "-335090151")) {
            iPatchIncrementalChange.ipc$dispatch("-335090151", new Object[0]);
            return;
        }
        List<String> dimensions = new ArrayList<>();
        dimensions.add("platform");
        dimensions.add("trackType");
        dimensions.add("pageName");
        dimensions.add("url");

        List<String> measures = new ArrayList<>();
        measures.add("memoryUsage");
        measures.add("freeMemory");
        measures.add("deviation");
        measures.add("startUpDuring");
        measures.add("gcCount");
        measures.add("memoryWarningCount");

        AppMonitor.register(MonitorUtil.MONITOR_MODULE, MonitorUtil.MEMORY_TRACK_POINT, MeasureSet.create(measures), DimensionSet.create(dimensions));
    }

    /**
     * Uses the same four dimensions as the memory point with five CPU measures; both CPU commits
     * fill all nine keys.
     */
    private static void registerCpuTrack() {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "-361469016")) {
            iPatchIncrementalChange.ipc$dispatch("-361469016", new Object[0]);
            return;
        }
        List<String> dimensions = new ArrayList<>();
        dimensions.add("platform");
        dimensions.add("trackType");
        dimensions.add("pageName");
        dimensions.add("url");

        List<String> measures = new ArrayList<>();
        measures.add("threadNum");
        measures.add("averageUsage");
        measures.add("fiftyPercent");
        measures.add("ninetyPercent");
        measures.add("startUpDuring");

        AppMonitor.register(MonitorUtil.MONITOR_MODULE, MonitorUtil.CPU_TRACK_POINT, MeasureSet.create(measures), DimensionSet.create(dimensions));
    }

    /**
     * Copies a BatteryStats snapshot into a map and sends it as module.point. The second parameter
     * shadows the MONITOR_POINT_BATTERY_CANARY constant, so the event name comes from the
     * argument, e.g. PerfMonitor and BatteryCanary give PerfMonitor.BatteryCanary. A null bs
     * throws NullPointerException at the first field read after the log line.
     */
    public static void commitBatteryCanary(String module, String MONITOR_POINT_BATTERY_CANARY, BatteryStats bs) {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "142448577")) {
            iPatchIncrementalChange.ipc$dispatch("142448577", new Object[] {module, MONITOR_POINT_BATTERY_CANARY, bs});
            return;
        }
        MatrixLog.i("MonitorUtil1.commitBatteryCanary", JSONObject.toJSONString(bs));
        Map map = new HashMap<>();
        map.put("platform", "android");
        map.put("appStatus", bs.appStatus);
        // Booleans are spelled out as "true" or "false"; numeric fields become text by
        // concatenation with the empty string, e.g. a value of 42 becomes "42".
        map.put("charging", bs.charging ? "true" : "false");
        // These two entries come from the shared static fields, not from bs, so they reflect the
        // setters' last writes at commit time.
        map.put("pollingType", pollingType);
        map.put("pollingDownGrade", pollingDownGrade);
        map.put("temperature", "" + bs.temperature);
        map.put("during", "" + bs.during);
        map.put("startUpDuring", "" + bs.startUpDuring);
        map.put("capacity", "" + bs.capacity);
        map.put("curBatteryLevel", "" + bs.curBatteryLevel);
        map.put("batteryChange", "" + bs.batteryChange);
        map.put("jiffies", "" + bs.jiffies);

        map.put("wakeLockTime", "" + bs.wakeLockTime);
        map.put("btScanCnt", "" + bs.btScanCnt);
        map.put("wifiScanCnt", "" + bs.wifiScanCnt);
        map.put("wifiQueryCnt", "" + bs.wifiQueryCnt);
        map.put("locScanCnt", "" + bs.locScanCnt);
        map.put("wifiRx", "" + bs.wifiRx);
        map.put("wifiTx", "" + bs.wifiTx);

        map.put("mobileRx", "" + bs.mobileRx);
        map.put("mobileTx", "" + bs.mobileTx);
        TrackUtils.track19997Event(module + "." + MONITOR_POINT_BATTERY_CANARY, map);
    }

    /**
     * Same flow as commitBatteryCanary for a ThreadBatteryStats snapshot, with the event name
     * again built from the module and point arguments joined by a dot.
     */
    public static void commitThreadBattery(String module, String MONITOR_POINT_THREAD_BATTERY_CANARY, ThreadBatteryStats bs) {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "1014793525")) {
            iPatchIncrementalChange.ipc$dispatch("1014793525", new Object[] {module, MONITOR_POINT_THREAD_BATTERY_CANARY, bs});
            return;
        }
        MatrixLog.i("MonitorUtil2.commitThreadBattery", JSONObject.toJSONString(bs));
        Map map = new HashMap<>();
        map.put("platform", "android");
        map.put("appStatus", bs.appStatus);
        map.put("charging", bs.charging ? "true" : "false");

        // These four fields go in without string conversion, unlike the counts and durations
        // below, so the map holds whatever types those fields have.
        map.put("pid", bs.pid);
        map.put("tid", bs.tid);
        map.put("threadName", bs.threadName);
        map.put("isNewAdded", bs.isNewAdded ? "true" : "false");
        map.put("threadState", bs.threadState);

        map.put("during", "" + bs.during);
        map.put("startUpDuring", "" + bs.startUpDuring);
        // minute, like every other measure below, is sent as text.
        map.put("minute", "" + bs.minute);

        map.put("jiffies", "" + bs.jiffies);
        map.put("avgJiffies", "" + bs.avgJiffies);
        map.put("threadJiffies", "" + bs.threadJiffies);
        map.put("avgThreadJiffies", "" + bs.avgThreadJiffies);
        map.put("incThreadNum", "" + bs.incThreadNum);
        map.put("curThreadNum", "" + bs.curThreadNum);

        TrackUtils.track19997Event(module + "." + MONITOR_POINT_THREAD_BATTERY_CANARY, map);
    }

    /**
     * Sends one page-level memory sample tagged trackType page. startUpDuring is
     * SystemClock.elapsedRealtime minus NaposApmManager.startUpTime, so it is only meaningful when
     * startUpTime comes from the same clock; e.g. a start of 10000 and a call at 25500 give 15500.
     */
    public static void commitMemoryPageTrack(String pageName, float memoryUsage, float freeMemory, float deviation, int gcCount, int trimMemoryCount, String url) {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "1287302007")) {
            iPatchIncrementalChange.ipc$dispatch("1287302007", new Object[] {pageName, memoryUsage, freeMemory, deviation, gcCount, trimMemoryCount, url});
            return;
        }
        long startUpDuring = SystemClock.elapsedRealtime() - NaposApmManager.startUpTime;
        // Only the log is skipped for a null pageName; the sample is still sent with a null
        // pageName entry.
        if (pageName != null) {
            MatrixLog.i(LOG_TAG, "report Memory page track," + "\n" +
                    "pageName: " + pageName + "\n" +
                    "startUpDuring: " + startUpDuring + "\n" +
                    "memoryUsage: " + memoryUsage + "\n" +
                    "freeMemory: " + freeMemory + "\n" +
                    "deviation: " + deviation + "\n" +
                    "gcCount: " + gcCount + "\n" +
                    "trimMemoryCount: " + trimMemoryCount);
        }
        Map map = new HashMap<>();
        map.put("platform", "android");
        map.put(KEY_TRACK_TYPE, TRACK_TYPE_PAGE);
        map.put(KEY_PAGE_NAME, pageName);
        map.put(KEY_URL, url);
        map.put("startUpDuring", "" + startUpDuring);
        map.put("memoryUsage", "" + memoryUsage);
        map.put("freeMemory", "" + freeMemory);
        map.put("deviation", "" + deviation);
        map.put("gcCount", "" + gcCount);
        // trimMemoryCount is reported under memoryWarningCount, the measure name
        // registerMemoryTrack declares.
        map.put("memoryWarningCount", "" + trimMemoryCount);
        // Both memory commits share this event name and are told apart only by their trackType
        // entry.
        TrackUtils.track19997Event("PerformMonitor-memory", map);
    }

    /**
     * Timing-type memory sample: unlike the page variant it logs even for a null pageName, and it
     * carries no GC or trim counts. pageName and url come last in the parameter list here.
     */
    public static void commitMemoryTimingTrack(float memoryUsage, float freeMemory, float deviation, String pageName, String url) {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "-1624036848")) {
            iPatchIncrementalChange.ipc$dispatch("-1624036848", new Object[] {memoryUsage, freeMemory, deviation, pageName, url});
            return;
        }
        long startUpDuring = SystemClock.elapsedRealtime() - NaposApmManager.startUpTime;
        MatrixLog.i(LOG_TAG, "report Memory timing track," + "\n" +
                "memoryUsage: " + memoryUsage + "\n" +
                "startUpDuring: " + startUpDuring + "\n" +
                "freeMemory: " + freeMemory + "\n" +
                "deviation: " + deviation);
        Map map = new HashMap<>();
        map.put("platform", "android");
        map.put(KEY_TRACK_TYPE, TRACK_TYPE_TIMING);
        map.put(KEY_PAGE_NAME, pageName);
        map.put(KEY_URL, url);
        map.put("startUpDuring", "" + startUpDuring);
        map.put("memoryUsage", "" + memoryUsage);
        map.put("freeMemory", "" + freeMemory);
        map.put("deviation", "" + deviation);
        TrackUtils.track19997Event("PerformMonitor-memory", map);
    }

    /**
     * Page-level CPU sample; as with the memory page commit, a null pageName skips only the log.
     * Float values become float text, e.g. a threadNum of 12 is sent as "12.0".
     */
    public static void commitCpuPageTrack(String pageName, float threadNum, float averageUsage, float fiftyPercent, float ninetyPercent, String url) {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "1738990150")) {
            iPatchIncrementalChange.ipc$dispatch("1738990150", new Object[] {pageName, threadNum, averageUsage, fiftyPercent, ninetyPercent, url});
            return;
        }
        long startUpDuring = SystemClock.elapsedRealtime() - NaposApmManager.startUpTime;
        if (pageName != null) {
            MatrixLog.i(LOG_TAG, "report cpu page track," + "\n" +
                    "pageName: " + pageName + "\n" +
                    "startUpDuring: " + startUpDuring + "\n" +
                    "threadNum: " + threadNum + "\n" +
                    "averageUsage: " + averageUsage + "\n" +
                    "fiftyPercent: " + fiftyPercent + "\n" +
                    "nineTyPercent: " + ninetyPercent);
        }
        Map map = new HashMap<>();
        map.put("platform", "android");
        map.put(KEY_TRACK_TYPE, TRACK_TYPE_PAGE);
        map.put(KEY_PAGE_NAME, pageName);
        map.put(KEY_URL, url);
        map.put("startUpDuring", "" + startUpDuring);
        map.put("threadNum", "" + threadNum);
        map.put("averageUsage", "" + averageUsage);
        map.put("fiftyPercent", "" + fiftyPercent);
        map.put("ninetyPercent", "" + ninetyPercent);
        TrackUtils.track19997Event("PerformMonitor-CPU", map);
    }

    /**
     * Timing-type counterpart of commitCpuPageTrack with pageName and url moved to the end of the
     * parameter list; it logs unconditionally and sends the same nine keys under
     * PerformMonitor-CPU.
     */
    public static void commitCpuTimingTrack(float threadNum, float averageUsage, float fiftyPercent, float ninetyPercent, String pageName, String url) {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "652949697")) {
            iPatchIncrementalChange.ipc$dispatch("652949697", new Object[] {threadNum, averageUsage, fiftyPercent, ninetyPercent, pageName, url});
            return;
        }
        long startUpDuring = SystemClock.elapsedRealtime() - NaposApmManager.startUpTime;
        MatrixLog.i(LOG_TAG, "report cpu timing track," + "\n" +
                "threadNum: " + threadNum + "\n" +
                "averageUsage: " + averageUsage + "\n" +
                "fiftyPercent: " + fiftyPercent + "\n" +
                "startUpDuring: " + startUpDuring + "\n" +
                "nineTyPercent: " + ninetyPercent);
        Map map = new HashMap<>();
        map.put("platform", "android");
        map.put(KEY_TRACK_TYPE, TRACK_TYPE_TIMING);
        map.put(KEY_PAGE_NAME, pageName);
        map.put(KEY_URL, url);
        map.put("startUpDuring", "" + startUpDuring);
        map.put("threadNum", "" + threadNum);
        map.put("averageUsage", "" + averageUsage);
        map.put("fiftyPercent", "" + fiftyPercent);
        map.put("ninetyPercent", "" + ninetyPercent);
        TrackUtils.track19997Event("PerformMonitor-CPU", map);
    }

    private static final String KEY_BUSINESS_URL = "businessUrl";
    private static final String KEY_HTML_ZCACHE_STATE = "htmlZCacheState";
    private static final String KEY_FIRST_OPEN_H5 = "firstOpenH5";
    private static final String KEY_HIT_DATA_PREFETCH = "hitDataPrefetch";
    private static final String KEY_ISPHA = "ispha";
    private static final String KEY_PHA_PRERENDER = "phaprerender";
    private static final String KEY_INIT_TIME = "initTime";
    private static final String KEY_LOAD_TIME = "loadTime";
    private static final String KEY_RESPONSE_START_TIME = "responseStartTime";
    private static final String KEY_DRAW_START_TIME = "drawStartTime";
    private static final String KEY_T2_TIME = "t2Time";
    private static final String KEY_JST2 = "jst2";
    private static final String KEY_FCP_TIME = "fcpTime";
    private static final String KEY_FP_TIME = "fpTime";
    private static final String KEY_LCP_TIME = "lcpTime";

    /**
     * Set only by registerH5Open after AppMonitor.register returns; volatile so the unlocked check
     * in commitH5MainLinkPerform sees the write made under the lock.
     */
    private static volatile boolean h5Registered = false;

    /**
     * Synchronized and rechecks h5Registered, so several first commits racing on different threads
     * register the PerfMonitorH5Open point once. If AppMonitor.register throws, the flag stays
     * false and the next commit tries again.
     */
    private static synchronized void registerH5Open() {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "559756345")) {
            iPatchIncrementalChange.ipc$dispatch("559756345", new Object[0]);
            return;
        }

        if (!h5Registered) {
            List<String> dimensions = new ArrayList<>();
            dimensions.add(KEY_BUSINESS_URL);
            dimensions.add(KEY_HTML_ZCACHE_STATE);
            dimensions.add(KEY_FIRST_OPEN_H5);
            dimensions.add(KEY_HIT_DATA_PREFETCH);
            dimensions.add(KEY_ISPHA);
            dimensions.add(KEY_PHA_PRERENDER);

            List<String> measures = new ArrayList<>();
            measures.add(KEY_INIT_TIME);
            measures.add(KEY_LOAD_TIME);
            measures.add(KEY_RESPONSE_START_TIME);
            measures.add(KEY_DRAW_START_TIME);
            measures.add(KEY_T2_TIME);
            measures.add(KEY_JST2);
            measures.add(KEY_FCP_TIME);
            measures.add(KEY_FP_TIME);
            measures.add(KEY_LCP_TIME);

            AppMonitor.register(MonitorUtil.MONITOR_MODULE, MONITOR_POINT_H5, MeasureSet.create(measures), DimensionSet.create(dimensions));
            h5Registered = true;
        }
    }

    /**
     * Registers the H5 point on first use, then sends fifteen values under
     * NaposPerformMonitorH5Open. Int flags become decimal text through String.valueOf and float
     * times become float text, e.g. 1 gives "1" and 350 gives "350.0". responseStartTime and
     * drawStartTime come before loadTime in the parameters, unlike the measure order in
     * registerH5Open, so callers must follow this signature.
     */
    public static void commitH5MainLinkPerform(String businessUrl, int htmlZCacheState, int firstOpenH5, int hitDataPrefetch, int ispha, int phaprerender, float initTime, float responseStartTime, float drawStartTime, float loadTime, float t2Time, float jst2, float fcpTime, float fpTime, float lcpTime) {
        IpChange iPatchIncrementalChange = $ipChange;
        if (AndroidInstantRuntime.support(iPatchIncrementalChange, "1323580714")) {
            iPatchIncrementalChange.ipc$dispatch("1323580714", new Object[] {businessUrl, htmlZCacheState, firstOpenH5, hitDataPrefetch, ispha, phaprerender, initTime, responseStartTime, drawStartTime, loadTime, t2Time, jst2, fcpTime, fpTime, lcpTime});
            return;
        }
        // Unlocked check that avoids taking the class lock once registration has happened;
        // registerH5Open checks again under the lock.
        if (!h5Registered) {
            registerH5Open();
        }
        Map map = new HashMap<>();
        map.put(KEY_BUSINESS_URL, businessUrl);
        map.put(KEY_HTML_ZCACHE_STATE, String.valueOf(htmlZCacheState));
        map.put(KEY_FIRST_OPEN_H5, String.valueOf(firstOpenH5));
        map.put(KEY_HIT_DATA_PREFETCH, String.valueOf(hitDataPrefetch));
        map.put(KEY_ISPHA, String.valueOf(ispha));
        map.put(KEY_PHA_PRERENDER, String.valueOf(phaprerender));
        map.put(KEY_INIT_TIME, "" + initTime);
        map.put(KEY_RESPONSE_START_TIME, "" + responseStartTime);
        map.put(KEY_DRAW_START_TIME, "" + drawStartTime);
        map.put(KEY_LOAD_TIME, "" + loadTime);
        map.put(KEY_T2_TIME, "" + t2Time);
        map.put(KEY_JST2, "" + jst2);
        map.put(KEY_FCP_TIME, "" + fcpTime);
        map.put(KEY_FP_TIME, "" + fpTime);
        map.put(KEY_LCP_TIME, "" + lcpTime);
        TrackUtils.track19997Event("NaposPerformMonitorH5Open", map);
    }

}
