/*
 * Runs registered start-up tasks through the application's lifecycle phases and drops each task
 * once it is no longer needed. Each phase walks its list in insertion order, calls the task's hook
 * and removes finished tasks through the iterator, so later phases only see the tasks that remain.
 * Tasks in allTasks leave at the phase named by taskRemoveTiming, or at the latest when a cold
 * launch becomes interactive. Hot tasks also sit in hotTasks and leave when their home-activity
 * hook returns true. init must run for ApmStrategy to deliver the interactive callback.
 */
package com.baidu.lbs.xinlingshou.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 初始化任务管理器
 */
public class InitManager implements ApmStrategy.OnInteractiveCallback {
    public static String TAG = InitManager.class.getSimpleName();

    static class InnerHolder {
        private static final InitManager INSTANCE = new InitManager();
    }

    private List<BaseInitTask>                      allTasks = new ArrayList<>();

    private List<HotInitTask>                    hotTasks = new ArrayList<>();

    private InitManager() {
    }

    public static InitManager getInstance() {
        return InnerHolder.INSTANCE;
    }

    /**
     * Passes the manager to InitTaskRegistry and subscribes to interactive events; the launch
     * callback only arrives once ApmStrategy.prepare has registered its listeners.
     */
    public void init() {
        InitTaskRegistry.register(this);
        ApmStrategy.get().addInteractiveCallback(this);
    }

    /**
     * A task that is also a HotInitTask goes into both lists, so removing it from allTasks leaves
     * its home-activity hooks in place.
     */
    public void addTask(BaseInitTask task) {
        allTasks.add(task);
        if (task instanceof HotInitTask) {
            hotTasks.add((HotInitTask) task);
        }
    }

    public void onApplicationAttachBaseContext(Context context) {
        long start = System.currentTimeMillis();
        Iterator<BaseInitTask> iter = allTasks.iterator();
        while (iter.hasNext()) {
            BaseInitTask task = iter.next();
            long taskStart = System.currentTimeMillis();
            task.onApplicationAttachBaseContext(context);
            logTiming(task.getClass().getSimpleName() + " onApplicationAttachBaseContext cost: " + (System.currentTimeMillis() - taskStart));
            // A task removed here never sees onApplicationCreate or onApmInteractive; a task with
            // TIMING_APP_CREATE (2) is kept here and dropped after the next pass.
            if (task.taskRemoveTiming() == BaseInitTask.TIMING_APP_ATTACH_BASE_CONTEXT) {
                iter.remove();
            }
        }
        logTiming("onApplicationAttachBaseContext end and cost: " + (System.currentTimeMillis() - start));
    }

    public void onApplicationCreate(Application application) {
        long start = System.currentTimeMillis();
        Iterator<BaseInitTask> iter = allTasks.iterator();
        while (iter.hasNext()) {
            BaseInitTask task = iter.next();
            long taskStart = System.currentTimeMillis();
            task.onApplicationCreate(application);
            logTiming(task.getClass().getSimpleName() + " onApplicationCreate cost: " + (System.currentTimeMillis() - taskStart));
            // A task with TIMING_APM_INTERACTIVE (3) matches neither this check nor the attach
            // check, so it waits for onLaunchInteractive.
            if (task.taskRemoveTiming() == BaseInitTask.TIMING_APP_CREATE) {
                iter.remove();
            }
        }
        logTiming("onApplicationCreate end and cost: " + (System.currentTimeMillis() - start));
    }

    public void onHomeActivityCreate(Activity ctx) {
        long start = System.currentTimeMillis();
        Iterator<HotInitTask> iter = hotTasks.iterator();
        while (iter.hasNext()) {
            HotInitTask task = iter.next();
            long taskStart = System.currentTimeMillis();
            // True means the task no longer needs the home activity and is dropped; false keeps it
            // for the next create or destroy.
            boolean notNeed = task.onHomeActivityCreate(ctx);
            logTiming(task.getClass().getSimpleName() + " onHomeActivityCreate cost: " + (System.currentTimeMillis() - taskStart));
            if (notNeed) {
                iter.remove();
            }
        }
        logTiming("onHomeActivityCreate end and cost: " + (System.currentTimeMillis() - start));
    }

    public void onHomeActivityDestroy(Activity ctx) {
        long start = System.currentTimeMillis();
        Iterator<HotInitTask> iter = hotTasks.iterator();
        while (iter.hasNext()) {
            HotInitTask task = iter.next();
            long taskStart = System.currentTimeMillis();
            boolean notNeed = task.onHomeActivityDestroy(ctx);
            logTiming(task.getClass().getSimpleName() + " onHomeActivityDestroy cost: " + (System.currentTimeMillis() - taskStart));
            if (notNeed) {
                iter.remove();
            }
        }
        logTiming("onHomeActivityDestroy end and cost: " + (System.currentTimeMillis() - start));
    }

    /**
     * Runs on the main thread because ApmStrategy posts it there.
     */
    @Override
    public void onLaunchInteractive(int launchType) {
        if (1 == launchType) {
            // 热启动不处理
            return;
        }

        // Every remaining task gets its interactive hook and is then removed regardless of its
        // timing value, so this pass empties allTasks and a later cold launch signal finds nothing
        // to run.
        long start = System.currentTimeMillis();
        Iterator<BaseInitTask> iter = allTasks.iterator();
        while (iter.hasNext()) {
            BaseInitTask task = iter.next();
            long taskStart = System.currentTimeMillis();
            task.onApmInteractive((Application) AppUtils.getApplicationContext());
            logTiming(task.getClass().getSimpleName() + " onInteractive cost: " + (System.currentTimeMillis() - taskStart));
            iter.remove();
        }
        logTiming("onApplicationAttachBaseContext end and cost: " + (System.currentTimeMillis() - start));
    }

    private void logTiming(String msg) {
    }

    @Override
    public void onPageInteractive(String pageName) {
    }
}
