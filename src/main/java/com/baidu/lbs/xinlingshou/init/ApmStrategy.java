/*
 * Collects app and page timing from the APM library, turns it into tracker events and tells
 * registered callbacks when launch or a page becomes interactive. The singleton registers itself
 * in prepare. A launch status of 2 then fans out to the callbacks on the main thread. For a cold
 * launch it also schedules one startup report and a dump of the "ApplicationInit" stage timings.
 * The static beginProcedure and endProcedure fill the shared procedureModels map that this dump
 * drains, while page start and end events pair up through pageLoadData.
 */
package com.baidu.lbs.xinlingshou.init;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.os.Trace;

import com.baidu.lbs.xinlingshou.utils.AppProcessUtil;
import com.baidu.lbs.xinlingshou.utils.DeviceUtils;
import com.baidu.lbs.xinlingshou.utils.LogUtil;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.taobao.application.common.Apm;
import com.taobao.application.common.ApmManager;
import com.taobao.monitor.ProcedureGlobal;
import com.taobao.monitor.adapter.TBAPMAdapterSubTaskManager;
import com.taobao.monitor.procedure.IProcedure;
import com.taobao.monitor.procedure.ProcedureImpl;
import com.taobao.monitor.procedure.ProcedureProxy;
import com.taobao.monitor.procedure.Value;
import com.taobao.monitor.procedure.model.Stage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * apm 工具类
 */
public class ApmStrategy implements ReactMarker.MarkerListener, Apm.OnAppLaunchListener, Apm.OnPageListener {

    public static final String TAG = "ApmStrategy";

    /**
     * Read once when the class loads and true only when the "enable_perf" setting is exactly "1",
     * so changing the setting later does not change it; in this class it is only sent as the
     * enableOpt tag.
     */
    public static boolean enableOptimization = "1".equals(SettingsManager.getInstance().getString("enable_perf"));

    /**
     * When true, beginProcedure and endProcedure also open and close Systrace sections, and the
     * launch async section is emitted.
     */
    public static boolean enableSystrace = false;

    /**
     * Volatile, so the double-checked locking in get never hands out a partly constructed
     * instance.
     */
    private volatile static ApmStrategy instance = null;

    /**
     * The outer key is a procedure group such as "ApplicationInit" and the inner key a stage
     * alias; beginProcedure adds entries, endProcedure stamps their end time and logStageEvents
     * reports and empties a group.
     */
    private final static Map<String, Map<String, ApmModel>> procedureModels = new HashMap<>();

    /**
     * Maps a page name to its open load measurement; it is added on page event type 0 and removed
     * on type 3, so a name only stays here while its load is in flight.
     */
    public static Map<String, ApmModel> pageLoadData = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Copy-on-write, so a callback can add or remove callbacks while the notify loops are
     * iterating without a ConcurrentModificationException.
     */
    private final List<OnInteractiveCallback> interactiveCallbacks = new CopyOnWriteArrayList<>();

    public interface OnInteractiveCallback {
        /**
         * App可交互，背景成功启动
         *
         * @param launchType 0：冷启动，1：热启动
         */
        void onLaunchInteractive(int launchType);

        /**
         * 页面可交互，页面构建完成，数据加载结束，背景绘制完成
         *
         * @param pageName 页面名称
         */
        void onPageInteractive(String pageName);
    }

    public static ApmStrategy get() {
        if (instance == null) {
            synchronized (ApmStrategy.class) {
                if (instance == null) {
                    instance = new ApmStrategy();
                }
            }
        }
        return instance;
    }

    /**
     * Without this call the listener methods below are never invoked and no interactive callback
     * ever fires.
     */
    public void prepare() {
        ApmManager.addPageListener(this);
        ApmManager.addAppLaunchListener(this);
        ReactMarker.addListener(this);
    }

    @Override
    public void onLaunchChanged(int type, int status) {
        LogUtil.d(TAG, "onLaunchChanged type: %d, status:%d", type, status);
        // Only status 2 drives the interactive notification and startup tracking; every other
        // status is just logged.
        if (status == 2) {
            notifyLaunchInteractive(type);
            scheduleAppInitTracking(type);
        }
    }

    private void scheduleAppInitTracking(int type) {
        // Only launch type 0 (cold, per the callback contract) is tracked. Looper.getQueue exists
        // from API 23, so older devices fall back to a fixed 2 s delay instead of waiting for the
        // main queue to go idle.
        if (type == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        reportAppStartup();
                        logStageEvents("ApplicationInit");
                        // Returning false removes the idle handler, so the report runs once.
                        return false;
                    }
                });
            } else {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reportAppStartup();
                        logStageEvents("ApplicationInit");
                    }
                }, 2000);
            }
        }
    }

    @Override
    public void onPageChanged(String name, int type, long time) {
        // Type 0 records the page start and type 3 its end; a repeated type 0 for the same name
        // overwrites the earlier start.
        if (type == 0) {
            ApmModel model = new ApmModel(name);
            model.t1 = time;
            pageLoadData.put(name, model);
        } else if (type == 3) {
            ApmModel model = pageLoadData.get(name);
            // A type 3 event with no recorded start skips the duration log but still notifies
            // callbacks and clears the entry.
            if (model != null) {
                model.t2 = time;
                logPageLoadDuration(model);
            }
            notifyPageInteractive(name);
            pageLoadData.remove(name);
        }
    }

    /**
     * The duration is end minus start in the page event's own time unit, e.g. start 5000 and end
     * 5350 log 350.
     */
    private void logPageLoadDuration(ApmModel model) {
        LogUtil.e(TAG, "[%s]页面加载耗时: %d", model.key, model.duration());
        Trackers.traceBuilder("page_load_stat")
                // value
                .field("pageLoadDuration", model.duration())
                // dimension
                .tag("apmPage", model.getKey())
                .tag("enableOpt", String.valueOf(enableOptimization))
                .tag("deviceLevel", DeviceUtils.getDeviceLevel())
                .module(TAG)
                .log();
    }

    /**
     * Turns every stage of the given group into one field, named by its alias and holding its
     * duration, all in a single event; a group with no map logs nothing.
     */
    private void logStageEvents(String key) {
        Trackers.TraceBuilder builder = Trackers.traceBuilder("onstageevent");
        Map<String, ApmModel> map = procedureModels.get(key);
        if (map != null) {
            for (Map.Entry<String, ApmModel> entry : map.entrySet()) {
                builder.field(entry.getKey(), entry.getValue().duration());
            }
            builder.tag("enableOpt", String.valueOf(enableOptimization))
                    .tag("deviceLevel", DeviceUtils.getDeviceLevel())
                    .module(TAG)
                    .log();
            // Clearing the group keeps a later call from reporting the same stages again.
            map.clear();
        }
    }

    @Override
    public void logMarker(ReactMarkerConstants name, String tag, int instanceKey) {
    }

    /**
     * Reads the launcher procedure's stage timestamps and measures two spans ending at
     * interactiveTime: launchTime starts at launchStartTime and startUpTime at processStartTime,
     * each -1 when a stage is missing. For example, processStartTime 1000, launchStartTime 1200
     * and interactiveTime 3000 give startupWholeDuration 2000 and startupDuration 1800. Unless the
     * procedure is a ProcedureProxy wrapping a ProcedureImpl, nothing is reported and no retry is
     * made.
     */
    private void reportAppStartup() {
        IProcedure procedure = ProcedureGlobal.PROCEDURE_MANAGER.getLauncherProcedure();
        if (procedure instanceof ProcedureProxy) {
            IProcedure base = ((ProcedureProxy) procedure).base();
            if (base instanceof ProcedureImpl) {
                Value value = ((ProcedureImpl) base).value();
                Map<String, Long> appStageMaps = new HashMap<>();
                // A later stage with the same name replaces an earlier one, so the last timestamp
                // wins.
                for (Stage stage : value.stages()) {
                    appStageMaps.put(stage.name(), stage.timestamp());
                }
                long launchTime = appStageMaps.containsKey("interactiveTime")
                        && appStageMaps.containsKey("launchStartTime") ?
                        appStageMaps.get("interactiveTime") - appStageMaps.get("launchStartTime") :
                        -1;
                long startUpTime = appStageMaps.containsKey("interactiveTime")
                        && appStageMaps.containsKey("processStartTime") ?
                        appStageMaps.get("interactiveTime") - appStageMaps.get("processStartTime") :
                        -1;
                // Both values must be positive; otherwise the stages are not ready yet, and the
                // method re-posts itself every 500 ms until they are.
                if (launchTime > 0 && startUpTime > 0) {
                    Trackers.traceBuilder("app_start_up")
                            .field("startupDuration", launchTime)
                            .field("startupWholeDuration", startUpTime)
                            .tag("enableOpt", String.valueOf(enableOptimization))
                            .tag("deviceLevel", DeviceUtils.getDeviceLevel())
                            .module(TAG)
                            .log();
                    LogUtil.e(TAG, "[%s] 冷启动整体耗时: %d, 冷启动耗时：%d", DeviceUtils.getDeviceLevel(), startUpTime, launchTime);
                } else {
                    // 还未就绪，延迟实现
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reportAppStartup();
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * Uses the "ApplicationInit" group, which is the group drained after a cold launch.
     */
    public static void beginProcedure(String stageName) {
        beginProcedure("ApplicationInit", stageName);
    }

    public static void endProcedure(String stageName) {
        endProcedure("ApplicationInit", stageName);
    }

    /**
     * Starts timing one stage: it stores a model with the uptime start under key and aliasName,
     * informs the sub-task manager, marks "<alias>Begin" on the launcher procedure and, when
     * enabled, opens a Systrace section. A second begin with the same alias replaces the earlier
     * model. Any exception is printed and swallowed, so timing problems never break the caller.
     */
    public static void beginProcedure(String key, String aliasName) {
        try {
            ApmModel m = new ApmModel(aliasName);
            m.t1 = SystemClock.uptimeMillis();
            Map<String, ApmModel> models = procedureModels.get(key);
            if (models == null) {
                models = new HashMap<>();
                procedureModels.put(key, models);
            }
            models.put(aliasName, m);
            TBAPMAdapterSubTaskManager.onStartTask(aliasName);
            ProcedureGlobal.PROCEDURE_MANAGER.getLauncherProcedure().stage(aliasName + "Begin", SystemClock.uptimeMillis());
            if (enableSystrace) {
                Trace.beginSection(aliasName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completes only a stage that beginProcedure opened under the same key and alias; an unmatched
     * call does nothing, which also keeps each Trace.endSection paired with a beginSection.
     * Systrace sections nest per thread, so both calls should run on the same thread.
     */
    public static void endProcedure(String key, String aliasName) {
        try {
            Map<String, ApmModel> models = procedureModels.get(key);
            if (models != null) {
                ApmModel m = models.get(aliasName);
                if (m != null) {
                    m.t2 = SystemClock.uptimeMillis();
                    TBAPMAdapterSubTaskManager.onEndTask(aliasName);
                    ProcedureGlobal.PROCEDURE_MANAGER.getLauncherProcedure().stage(aliasName + "End", SystemClock.uptimeMillis());
                    if (enableSystrace) {
                        Trace.endSection();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the async launch section only in the main process and on API 29 and above; the name
     * and cookie 1000 must match those in endSystraceSection for the section to close.
     */
    public void beginSystraceSection(Context context) {
        if (!enableSystrace || !AppProcessUtil.isMainProcess(context, android.os.Process.myPid())) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Trace.beginAsyncSection("EB_APP_LAUNCH", 1000);
        }
    }

    /**
     * Uses the application context because no context is passed in; it is called after every
     * launch and every page notification.
     */
    public void endSystraceSection() {
        if (!enableSystrace || !AppProcessUtil.isMainProcess(AppUtils.getApplicationContext(), android.os.Process.myPid())) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            Trace.endAsyncSection("EB_APP_LAUNCH", 1000);
        }
    }


    /**
     * Posts to the main thread so callbacks always run there, whichever thread delivered the APM
     * event; an exception in one callback is printed and the remaining callbacks still run.
     */
    private void notifyLaunchInteractive(int launchType) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for(OnInteractiveCallback callback: interactiveCallbacks) {
                    try {
                        callback.onLaunchInteractive(launchType);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                endSystraceSection();
            }
        });
    }

    /**
     * Same dispatch as notifyLaunchInteractive, but for page interactivity.
     */
    private void notifyPageInteractive(String pageName) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for(OnInteractiveCallback callback: interactiveCallbacks) {
                    try {
                        callback.onPageInteractive(pageName);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                endSystraceSection();
            }
        });

    }

    public void addInteractiveCallback(OnInteractiveCallback callback) {
        interactiveCallbacks.add(callback);
    }

    public void removeInteractiveCallback(OnInteractiveCallback callback) {
        interactiveCallbacks.remove(callback);
    }

    /**
     * Joins the class's simple name and the name with an underscore, e.g. InitManager and "load"
     * give "InitManager_load".
     */
    public static String getProcedureKey(Class<?> cls, String name) {
        return String.format("%s_%s", cls.getSimpleName(), name);
    }


    /**
     * One timed span: t1 is the start and t2 the end, both in the caller's clock (uptime
     * milliseconds for procedures, the APM event time for pages).
     */
    public static class ApmModel {
        public long t1;
        public long t2;

        public String key;

        public ApmModel(String key) {
            this.key = key;
        }

        /**
         * End minus start, e.g. t1 1000 and t2 1250 give 250; both fields start at 0, so while t2
         * is unset the result is -t1.
         */
        public long duration() {
            return t2 - t1;
        }

        public String getKey() {
            return key;
        }
    }
}
