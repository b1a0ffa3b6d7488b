/*
 * Collects CPU and memory samples and turns them into two kinds of report: periodic timing reports
 * over everything sampled since the previous report, and per-page reports sent when an activity
 * pauses. putCpuUsage and putMemoryUsage append each sample to a global timing list. When the
 * current activity has a page list, the sample also goes there. Lifecycle callbacks create those
 * page lists at pre-creation, follow the current activity on resume, and report and then drop the
 * lists on pause. A Handler on a background looper runs the timing loop between startTimingReport
 * and stopTimingReport, while GC and trim-memory callbacks keep per-activity counts that go out
 * with page memory reports.
 */
package me.ele.napos.sdk.apm.batterycanary.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.napos.sdk.apm.util.CollectionUtils;
import me.ele.napos.sdk.apm.util.LogUtil;
import me.ele.napos.sdk.apm.util.MatrixHandlerThread;
import me.ele.napos.sdk.apm.util.MonitorUtil;

public class MonitorStatistics implements Handler.Callback {
    /**
     * Every method first asks AndroidInstantRuntime.support whether a replacement is registered
     * for its key. When one is, the call goes to ipc$dispatch with the receiver and arguments, and
     * the method's own body is skipped. Nothing in this class assigns the field.
     */
    private static transient IpChange $ipChange;
    /**
     * Interval between timing reports until setReportTime changes it, here 30 000 ms.
     */
    private static final int DEFAULT_REPORT_TIME_MS = 30 * 1000;
    private static final int MILLIS_PER_SECOND = 1000;
    private static final String TAG = "PerfMonitor";
    /**
     * Message code used only for the timing-report loop, so removeMessages and hasMessages touch
     * nothing else on the shared looper.
     */
    private static final int REPORT_MESSAGE_WHAT = 998;

    private int sampleCount = 0;
    /**
     * Page lists are keyed by activity.hashCode(). Each exists only from onActivityPreCreated
     * until that activity's first pause or its destruction, and putCpuUsage or putMemoryUsage only
     * append to lists that already exist.
     */
    private Map<Integer, List<Float>> cpuPageCaches = new ConcurrentHashMap();
    private Map<Integer, List<Float>> memoryPageCaches = new ConcurrentHashMap();
    /**
     * Counted per activity hash by recordGc and recordTrimMemory. Pausing and destroying remove
     * only the two sample maps, so these counts stay in place and keep growing across visits of
     * the same instance.
     */
    private Map<Integer, Integer> gcCountPerPage = new ConcurrentHashMap<>();
    private Map<Integer, Integer> trimMemoryCounts = new ConcurrentHashMap<>();
    private final ComponentCallbacks2 componentCallbacks;
    private final OnGCCallback gcCallback;
    /**
     * Stays 0 until setMaxMemory is called; getRemainingMemory subtracts from it.
     */
    private float maxMemory;
    /**
     * Filled by putMemoryUsage and putCpuUsage and drained from the head by reportTimingData on
     * the handler thread. Copy-on-write lists let the report copy them while other threads keep
     * appending.
     */
    private List<Float> memoryUsageCache = new CopyOnWriteArrayList();
    private List<Float> cpuUsageCache = new CopyOnWriteArrayList();
    private int reportTimeMillis = DEFAULT_REPORT_TIME_MS;

    private Handler handler;

    private final StatisticsLifecycleCallBack lifecycleCallback;
    /**
     * Written under this object's lock in startTimingReport and stopTimingReport and read under it
     * in handleMessage, so the loop and start/stop see one consistent state.
     */
    private boolean reporting;

    private MonitorStatistics() {
        this.lifecycleCallback = new StatisticsLifecycleCallBack();
        this.componentCallbacks = new StatisticsComponentCallbacks();
        this.gcCallback = new OnGCCallback();
        // Messages run on the looper of MatrixHandlerThread's default thread with this object as
        // the callback, so timing reports never run on the thread that started them. The first
        // getInstance therefore needs that thread's looper.
        this.handler = new Handler(MatrixHandlerThread.getDefaultHandlerThread().getLooper(), this);
    }

    /**
     * Built on the first getInstance call. JVM class initialisation makes the constructor run
     * exactly once, even when several threads race.
     */
    private static class InstanceHandler {
        private static final MonitorStatistics instance = new MonitorStatistics();
    }

    public static MonitorStatistics getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1607111327")) {
            return (MonitorStatistics) ipChange.ipc$dispatch("1607111327", new Object[0]);
        }
        return InstanceHandler.instance;
    }

    public void init(Application application) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-919928236")) {
            ipChange.ipc$dispatch("-919928236", new Object[]{this, application});
            return;
        }
        // Until these registrations happen there is no current activity, so samples reach only the
        // timing lists and no page reports, GC counts or trim counts are produced.
        application.registerActivityLifecycleCallbacks(this.lifecycleCallback);
        application.registerComponentCallbacks(this.componentCallbacks);
        GCWatcherInternal.addGcWatcher(this.gcCallback);
    }

    private void reportTimingData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1394511133")) {
            ipChange.ipc$dispatch("1394511133", new Object[]{this});
            return;
        }
        // The page name defaults to the activity's simple class name, or "" when none is current.
        // An activity implementing NaposPerMonitorCustomParams supplies url, which replaces the
        // name only when non-empty. A null or empty url is still passed on as url, and if getUrl
        // throws, url keeps the class name.
        Activity activity = getCurrentActivity();
        String pageName = activity != null ? activity.getClass().getSimpleName() : "";
        String url = pageName;
        try {
            if (activity != null && (activity instanceof NaposPerMonitorCustomParams)) {
                url = ((NaposPerMonitorCustomParams) activity).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    pageName = url;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The copy fixes the set being reported. Average, remaining memory and growth are computed
        // from that copy, while new samples can still land in the live list.
        if (this.memoryUsageCache.size() > 0) {
            List<Float> memoryUsage = new ArrayList<>(this.memoryUsageCache);
            float average = getAverage(memoryUsage);
            MonitorUtil.commitMemoryTimingTrack(average, getRemainingMemory(average), getMemoryGrowth(memoryUsage), pageName, url);
            // Removes exactly as many head elements as were copied. With 4 samples copied and 1
            // appended meanwhile, 4 are removed and the late one is left first in line.
            for (int i = 0; i < memoryUsage.size(); i++) {
                this.memoryUsageCache.remove(0);
            }
            if (LogUtil.enableLocalLog) {
                Log.d(TAG, "MonitorStatistics timing report, memoryUsageCache: " + memoryUsage.toString());
            }
        }

        if (this.cpuUsageCache.size() > 0) {
            List<Float> cpuUsage = new ArrayList<>(this.cpuUsageCache);
            float averageCpu = getAverage(cpuUsage);
            // The average is taken before sorting; the percentile helpers need the sorted order.
            Collections.sort(cpuUsage);
            // The first argument is always passed as 0 here and in the page report.
            MonitorUtil.commitCpuTimingTrack(0, averageCpu, getPercentile50(cpuUsage), getPercentile90(cpuUsage), pageName, url);
            for (int i = 0; i < cpuUsage.size(); i++) {
                this.cpuUsageCache.remove(0);
            }
            if (LogUtil.enableLocalLog) {
                Log.d(TAG, "MonitorStatistics timing report, cpuUsageCache: " + cpuUsage.toString());
            }
        }

        // Only the reported samples leave the timing windows; samples added meanwhile wait for the
        // next report.
    }

    private void reportActivityStatistics(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-218395757")) {
            ipChange.ipc$dispatch("-218395757", new Object[]{this, activity});
            return;
        }
        // A null activity reports nothing and leaves all maps untouched.
        if (activity != null) {
            String pageName = activity.getClass().getSimpleName();
            String url = pageName;
            try {
                if (activity instanceof NaposPerMonitorCustomParams) {
                    url = ((NaposPerMonitorCustomParams) activity).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        pageName = url;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null when no page list exists for this hash, for example on a second pause after
            // resuming without a new pre-creation; nothing is then committed for CPU.
            List<Float> cpuPageCache = this.cpuPageCaches.get(activity.hashCode());
            if (CollectionUtils.isNotEmpty(cpuPageCache)) {
                List<Float> cpuUsage = new ArrayList<>(cpuPageCache);
                float averageCpu = getAverage(cpuUsage);
                // Stay 0 if sorting or interpolation throws, for instance on a null element, and
                // the average is still committed.
                float cpuPercentile50 = 0;
                float cpuPercentile90 = 0;
                try {
                    Collections.sort(cpuUsage);
                    cpuPercentile50 = getPercentile50(cpuUsage);
                    cpuPercentile90 = getPercentile90(cpuUsage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MonitorUtil.commitCpuPageTrack(pageName, 0, averageCpu, cpuPercentile50, cpuPercentile90, url);
            }
            List<Float> memoryPageCache = this.memoryPageCaches.get(activity.hashCode());
            if (CollectionUtils.isNotEmpty(memoryPageCache)) {
                List<Float> memoryUsage = new ArrayList<>(memoryPageCache);
                float averageMemory = getAverage(memoryUsage);
                float remainingMemory = getRemainingMemory(averageMemory);
                float memoryGrowth = getMemoryGrowth(memoryUsage);
                // A page with no recorded GC or trim events reports 0 rather than null.
                Integer trimMemoryCount = this.trimMemoryCounts.get(activity.hashCode());
                Integer gcCount = this.gcCountPerPage.get(activity.hashCode());
                if (trimMemoryCount == null) {
                    trimMemoryCount = 0;
                }
                if (gcCount == null) {
                    gcCount = 0;
                }
                MonitorUtil.commitMemoryPageTrack(pageName, averageMemory, remainingMemory, memoryGrowth, gcCount, trimMemoryCount, url);
            }
            // Removing after the commit ends page sampling for this activity; a key that is
            // already missing is a no-op.
            this.cpuPageCaches.remove(activity.hashCode());
            this.memoryPageCaches.remove(activity.hashCode());
        }
    }


    /**
     * Expects a list sorted ascending, as both callers sort before calling.
     */
    private float getPercentile90(List<Float> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1944478659")) {
            return ((Float) ipChange.ipc$dispatch("1944478659", new Object[]{this, list})).floatValue();
        } else {
            return getPercentile(list, 0.9f);
        }
    }

    private float getPercentile50(List<Float> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1450161540")) {
            return ((Float) ipChange.ipc$dispatch("-1450161540", new Object[]{this, list})).floatValue();
        } else {
            return getPercentile(list, 0.5f);
        }
    }

    /**
     * Sums in double and divides by the count: [10, 20, 30] gives 60 / 3 = 20. An empty or null
     * list gives 0, and a null element throws inside the try and also yields 0.
     */
    private float getAverage(List<Float> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2072371670")) {
            return ((Float) ipChange.ipc$dispatch("2072371670", new Object[]{this, list})).floatValue();
        } else if (CollectionUtils.isEmpty(list)) {
            return 0;
        } else {
            double sum = 0;
            try {
                for (Float f : list) {
                    sum += f.floatValue();
                }
                return (float) (sum / list.size());
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    // Linear interpolation between the two nearest ranks of a sorted list
    private static float getPercentile(List<Float> list, float percentile) {
        // As a static method, the dispatch passes the list and the boxed percentile without a
        // receiver.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1650863421")) {
            return ((Float) ipChange.ipc$dispatch("-1650863421", new Object[]{list, Float.valueOf(percentile)})).floatValue();
        }
        try {
            if (CollectionUtils.isNotEmpty(list)) {
                // For 5 sorted values [1, 2, 3, 4, 5] at 0.9, index = 0.9 × 4 = 3.6, lowInt = 3
                // and p = 0.6. The result is 0.6 × 5 + 0.4 × 4 = 4.6. At 0.5, index = 2.0, so the
                // exact element 3 is returned.
                float index = percentile * (list.size() - 1);
                int lowInt = (int) index;
                float p = index - ((float) lowInt);
                // An exact rank, which includes every single-element list since its index is 0, is
                // returned directly without reading a neighbour.
                if (p == 0) {
                    return list.get(lowInt).floatValue();
                }
                // Since p > 0 and index ≤ size − 1 for percentiles up to 1, lowInt + 1 is still a
                // valid position.
                return (p * list.get(lowInt + 1).floatValue()) + ((1 - p) * list.get(lowInt).floatValue());
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private float getMemoryGrowth(List<Float> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1799793457")) {
            return ((Float) ipChange.ipc$dispatch("1799793457", new Object[]{this, list})).floatValue();
        }
        try {
            if (CollectionUtils.isNotEmpty(list)) {
                // Last sample minus first in arrival order, so [100, 120, 110] gives 10. The
                // result is negative when memory fell over the window, and it is 0 for a single
                // sample.
                return list.get(list.size() - 1).floatValue() - list.get(0).floatValue();
            }
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private float getRemainingMemory(float averageMemory) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-19263772")) {
            return ((Float) ipChange.ipc$dispatch("-19263772", new Object[]{this, Float.valueOf(averageMemory)})).floatValue();
        }
        // With maxMemory 512 and average 200 this gives 312. Before setMaxMemory it is simply the
        // negated average.
        return this.maxMemory - averageMemory;
    }

    protected void putCpuUsage(float usedRatio) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1405434759")) {
            ipChange.ipc$dispatch("-1405434759", new Object[]{this, Float.valueOf(usedRatio)});
            return;
        }
        // Every sample joins the timing list, whether or not an activity is current.
        this.cpuUsageCache.add(usedRatio);
        Integer currentActivityHash = getCurrentActivityHash();
        if (currentActivityHash != null) {
            try {
                // Only appends to an existing page list; it never creates one, so page lists are
                // created solely by createPageCacheList. Re-putting the same list leaves the map
                // unchanged.
                if (this.cpuPageCaches.get(currentActivityHash) != null) {
                    List<Float> pageList = this.cpuPageCaches.get(currentActivityHash);
                    pageList.add(Float.valueOf(usedRatio));
                    this.cpuPageCaches.put(currentActivityHash, pageList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void putMemoryUsage(float usedMemory) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1126048438")) {
            ipChange.ipc$dispatch("1126048438", new Object[]{this, Float.valueOf(usedMemory)});
            return;
        }
        // Same routing as putCpuUsage: the timing list always, and the page list only if one
        // already exists for the current activity.
        this.memoryUsageCache.add(usedMemory);
        Integer currentActivityHash = getCurrentActivityHash();
        if (currentActivityHash != null) {
            try {
                if (this.memoryPageCaches.get(currentActivityHash) != null) {
                    List<Float> pageList = this.memoryPageCaches.get(currentActivityHash);
                    pageList.add(Float.valueOf(usedMemory));
                    this.memoryPageCaches.put(currentActivityHash, pageList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void createPageCacheList(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1034920460")) {
            ipChange.ipc$dispatch("1034920460", new Object[]{this, activity});
            return;
        }
        // Replaces any earlier lists under the same hash with empty ones, so a re-created page
        // starts fresh. A null activity throws here.
        this.cpuPageCaches.put(activity.hashCode(), new ArrayList());
        this.memoryPageCaches.put(activity.hashCode(), new ArrayList());
    }

    public boolean handleMessage(Message message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "411532263")) {
            return ((Boolean) ipChange.ipc$dispatch("411532263", new Object[]{this, message})).booleanValue();
        }
        // Runs on the handler thread and reports first; rescheduling happens only afterwards, so
        // intervals are measured from the end of one report to the next.
        if (message.what == REPORT_MESSAGE_WHAT) {
            reportTimingData();
            // Each report schedules the next, so the loop keeps going until stopTimingReport
            // clears the flag and removes the pending message; a start made meanwhile has queued
            // its own. A new reportTimeMillis applies from the next scheduling.
            synchronized (this) {
                if (this.reporting && !this.handler.hasMessages(REPORT_MESSAGE_WHAT)) {
                    this.handler.sendEmptyMessageDelayed(REPORT_MESSAGE_WHAT, this.reportTimeMillis);
                }
            }
        }
        // Returning false lets Handler also run its own handleMessage, as Handler.Callback
        // defines.
        return false;
    }

    public static class StatisticsLifecycleCallBack implements Application.ActivityLifecycleCallbacks {
        private static transient IpChange $ipChange;
        /**
         * Set on pre-creation and resume and never cleared by pause or destroy. After the last
         * activity goes away it still refers to that activity, and samples keep being tied to its
         * hash.
         */
        private Activity currentActivity;

        public Activity getCurrentActivity() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "641124935")) {
                return (Activity) ipChange.ipc$dispatch("641124935", new Object[]{this});
            }
            return this.currentActivity;
        }

        public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1081303454")) {
                ipChange.ipc$dispatch("-1081303454", new Object[]{this, activity, savedInstanceState});
                return;
            }
            // The current activity is set before its page lists exist, so samples taken in between
            // go to the timing lists only.
            this.currentActivity = activity;
            MonitorStatistics.getInstance().createPageCacheList(activity);
            // While timing reports are running, a new page triggers one memory and one CPU
            // tracking call on CpuMemoryMonitorCore.
            if (MonitorStatistics.getInstance().reporting) {
                CpuMemoryMonitorCore.getInstance().trackMemoryOnce();
                CpuMemoryMonitorCore.getInstance().trackCpuOnce();
            }
        }

        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1534325083")) {
                ipChange.ipc$dispatch("-1534325083", new Object[]{this, activity, savedInstanceState});
            }
        }

        public void onActivityStarted(Activity activity) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1590191530")) {
                ipChange.ipc$dispatch("-1590191530", new Object[]{this, activity});
            }
        }

        public void onActivityResumed(Activity activity) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-775935552")) {
                ipChange.ipc$dispatch("-775935552", new Object[]{this, activity});
                return;
            }
            // Resuming only moves the current activity; it does not recreate page lists that a
            // previous pause removed.
            this.currentActivity = activity;
        }

        public void onActivityPaused(Activity activity) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1788617449")) {
                ipChange.ipc$dispatch("1788617449", new Object[]{this, activity});
            } else {
                // Pausing ends the page window: its averages and percentiles are committed and its
                // sample lists dropped.
                MonitorStatistics.getInstance().reportActivityStatistics(activity);
            }
        }

        public void onActivityStopped(Activity activity) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1799022966")) {
                ipChange.ipc$dispatch("-1799022966", new Object[]{this, activity});
            }
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "961231804")) {
                ipChange.ipc$dispatch("961231804", new Object[]{this, activity, outState});
            }
        }

        public void onActivityDestroyed(Activity activity) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "121525182")) {
                ipChange.ipc$dispatch("121525182", new Object[]{this, activity});
            } else {
                // Drops page lists of an activity that was destroyed without a prior pause report.
                MonitorStatistics.getInstance().removeActivityCache(activity);
            }
        }
    }

    public static class StatisticsComponentCallbacks implements ComponentCallbacks2 {
        private static transient IpChange $ipChange;

        private StatisticsComponentCallbacks() {}

        public void onTrimMemory(int level) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2133353232")) {
                ipChange.ipc$dispatch("2133353232", new Object[]{this, Integer.valueOf(level)});
                return;
            }
            // Trim levels reach recordTrimMemory, which attributes them to the current activity.
            MonitorStatistics.getInstance().recordTrimMemory(level);
        }

        public void onConfigurationChanged(Configuration newConfig) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-117753640")) {
                ipChange.ipc$dispatch("-117753640", new Object[]{this, newConfig});
            }
        }

        public void onLowMemory() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-650509249")) {
                ipChange.ipc$dispatch("-650509249", new Object[]{this});
            }
        }
    }

    /**
     * Calling it again while reporting does nothing, so at most one loop message is pending. The
     * first report comes one full interval after the start.
     */
    public synchronized void startTimingReport() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1242600207")) {
            ipChange.ipc$dispatch("1242600207", new Object[]{this});
        } else if (!this.reporting) {
            this.reporting = true;
            this.handler.sendEmptyMessageDelayed(REPORT_MESSAGE_WHAT, this.reportTimeMillis);
            if (LogUtil.enableLocalLog) {
                Log.d(TAG, "MonitorStatistics timing report start, report time: " + this.reportTimeMillis);
            }
        }
    }

    public synchronized void stopTimingReport() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1564588613")) {
            ipChange.ipc$dispatch("-1564588613", new Object[]{this});
        } else if (this.reporting) {
            this.reporting = false;
            // Removing the pending message together with clearing the flag stops the loop. A
            // report already running sees the flag off and does not reschedule.
            this.handler.removeMessages(REPORT_MESSAGE_WHAT);
            if (LogUtil.enableLocalLog) {
                Log.d(TAG, "MonitorStatistics timing report stop, report time: " + this.reportTimeMillis);
            }
        }
    }

    /**
     * Converts seconds to milliseconds, so 60 becomes 60 000. It is not synchronised and affects
     * only later scheduling. 0 makes reports follow each other as fast as the looper runs them,
     * and values above 2 147 483 overflow int and wrap.
     */
    public void setReportTime(int timeSeconds) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-121979945")) {
            ipChange.ipc$dispatch("-121979945", new Object[]{this, Integer.valueOf(timeSeconds)});
        } else {
            this.reportTimeMillis = timeSeconds * 1000;
        }
    }

    public Integer getCurrentActivityHash() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1616207170")) {
            return (Integer) ipChange.ipc$dispatch("1616207170", new Object[]{this});
        } else if (this.lifecycleCallback.getCurrentActivity() != null) {
            return Integer.valueOf(this.lifecycleCallback.getCurrentActivity().hashCode());
        } else {
            return null;
        }
    }

    public Activity getCurrentActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1110176385")) {
            return (Activity) ipChange.ipc$dispatch("-1110176385", new Object[]{this});
        }
        return this.lifecycleCallback.getCurrentActivity();
    }

    /**
     * Removes only the two sample maps for this hash; the GC and trim counts stay.
     */
    public void removeActivityCache(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "900535698")) {
            ipChange.ipc$dispatch("900535698", new Object[]{this, activity});
        } else if (activity != null) {
            this.cpuPageCaches.remove(activity.hashCode());
            this.memoryPageCaches.remove(activity.hashCode());
        }
    }

    public void setMaxMemory(float maxMemory) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1624110824")) {
            ipChange.ipc$dispatch("1624110824", new Object[]{this, Float.valueOf(maxMemory)});
        } else {
            this.maxMemory = maxMemory;
        }
    }

    private void recordTrimMemory(int level) {
        Integer currentActivityHash;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "405635178")) {
            ipChange.ipc$dispatch("405635178", new Object[]{this, Integer.valueOf(level)});
        } else if (level != 20 && (currentActivityHash = getCurrentActivityHash()) != null) {
            // The first event for a hash stores 1 and returns; later events read and store count +
            // 1, so three events give 3.
            if (this.trimMemoryCounts.get(currentActivityHash) == null) {
                this.trimMemoryCounts.put(currentActivityHash, 1);
                return;
            }
            int count = this.trimMemoryCounts.get(currentActivityHash).intValue();
            this.trimMemoryCounts.put(currentActivityHash, count + 1);
        }
    }

    public static class OnGCCallback implements Runnable {
        private static transient IpChange $ipChange;

        private OnGCCallback() {}

        /**
         * Registered with GCWatcherInternal in init; each run counts one GC for whichever activity
         * is current.
         */
        public void run() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1616513162")) {
                ipChange.ipc$dispatch("-1616513162", new Object[]{this});
                return;
            }
            MonitorStatistics.getInstance().recordGc();
        }
    }

    private void recordGc() {
        Integer currentActivityHash;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "902111520")) {
            ipChange.ipc$dispatch("902111520", new Object[]{this});
        } else {
            // Same counting as recordTrimMemory but for every call, with no level filter: first GC
            // 1, then 2, and so on.
            if ((currentActivityHash = getCurrentActivityHash()) != null) {
                if (this.gcCountPerPage.get(currentActivityHash) == null) {
                    this.gcCountPerPage.put(currentActivityHash, 1);
                } else {
                    int count = this.gcCountPerPage.get(currentActivityHash).intValue();
                    this.gcCountPerPage.put(currentActivityHash, count + 1);
                }
            }
        }
    }
}
