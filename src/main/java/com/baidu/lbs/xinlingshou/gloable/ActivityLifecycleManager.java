/*
 * Tracks the app's activities once init registers the singleton as lifecycle callbacks. Created
 * activities are appended to a weakly referenced stack and removed when they are destroyed, and
 * getTopActivity reads that stack from its end. Start and stop events keep a running count that
 * drives the foreground flag. An optional PageRouteCollector receives create and destroy events;
 * getRouteCollector creates it lazily, and only while the usePageCollector setting is true. Every
 * method first asks AndroidInstantRuntime whether its key is supported, and if so hands the call
 * and its arguments to $ipChange instead of running its own body.
 */
package com.baidu.lbs.xinlingshou.gloable;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.gloable.collector.PageRouteCollector;
import com.valravel.ebai.data.SettingsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static and transient, so all instances share it and serialization leaves it out; each method
     * reads it into a local once before testing it.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ActivityLifecycleManager instance;
    /**
     * Counts activities between their start and stop callbacks; foreground turns on when it goes
     * from 0 to 1 and off when it drops to 0 or below.
     */
    private int startedActivityCount;
    private boolean foreground;
    /**
     * Stays null until getRouteCollector creates it, so create and destroy events that arrive
     * earlier are not forwarded; volatile because the callbacks check it without a lock.
     */
    private volatile PageRouteCollector routeCollector;
    // 以弱引用保存的 Activity 栈
    private final List<WeakReference<Activity>> activityStack = new ArrayList<>();



    /**
     * Only getInstance calls this, so every caller shares one tracker.
     */
    private ActivityLifecycleManager() {
        // 私有构造函数，防止外部实例化
    }

    /**
     * 获取单例实例
     *
     * @return 单例实例
     */
    public static ActivityLifecycleManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2119608341")) {
            return (ActivityLifecycleManager) ipChange.ipc$dispatch("-2119608341", new Object[0]);
        }

        // The outer check skips locking once the instance exists; the inner check, under the class
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (ActivityLifecycleManager.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化监听
     *
     * @param application 应用实例
     */
    public void init(Application application) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1062969176")) {
            ipChange.ipc$dispatch("1062969176", new Object[]{this, application});
        } else {
            // Callbacks arrive only after this registration, so activities created or started
            // earlier are missing from both the stack and the started count.
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Activity 创建时回调
     *
     * @param activity 被创建的 Activity
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1944845847")) {
            ipChange.ipc$dispatch("-1944845847", new Object[]{this, activity, savedInstanceState});
            return;
        }

        synchronized (activityStack) {
            activityStack.add(new WeakReference<>(activity));
        }
        if (routeCollector != null) {
            routeCollector.onCreate(activity);
        }
    }

    /**
     * Activity 启动时回调
     *
     * @param activity 被启动的 Activity
     */
    @Override
    public void onActivityStarted(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1211630994")) {
            ipChange.ipc$dispatch("1211630994", new Object[]{this, activity});
            return;
        }

        startedActivityCount++;
        // True only for the 0 to 1 step: starting A and then B moves the count 0→1→2, so only A's
        // start sets foreground.
        boolean isFirstForeground = startedActivityCount - 1 == 0;
        if (isFirstForeground) {
            foreground = true;
        }
    }

    /**
     * Activity 可见时回调（对应接口中的 onActivityResumed）
     *
     * @param activity 可见的 Activity
     */
    @Override
    public void onActivityResumed(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2025886972")) {
            ipChange.ipc$dispatch("2025886972", new Object[]{this, activity});
            return;
        }
    }

    /**
     * Activity 停止时回调
     *
     * @param activity 被停止的 Activity
     */
    @Override
    public void onActivityStopped(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1002799558")) {
            ipChange.ipc$dispatch("1002799558", new Object[]{this, activity});
            return;
        }

        startedActivityCount--;
        // With A and B started, stopping A leaves 1 and keeps foreground, and stopping B leaves 0
        // and clears it; <= 0 also clears it when a stop arrives for an activity whose start came
        // before init, taking the count to -1.
        boolean isBackground = startedActivityCount <= 0;
        if (isBackground) {
            foreground = false;
        }
    }

    /**
     * Activity 暂停时回调
     *
     * @param activity 被暂停的 Activity
     */
    @Override
    public void onActivityPaused(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2138873811")) {
            ipChange.ipc$dispatch("-2138873811", new Object[]{this, activity});
        }
    }

    /**
     * Activity 保存实例状态时回调
     *
     * @param activity 保存状态的 Activity
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1182722560")) {
            ipChange.ipc$dispatch("1182722560", new Object[]{this, activity, outState});
        }
    }

    /**
     * Activity 销毁时回调
     *
     * @param activity 被销毁的 Activity
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-271523846")) {
            ipChange.ipc$dispatch("-271523846", new Object[]{this, activity});
            return;
        }

        synchronized (activityStack) {
            if (!activityStack.isEmpty()) {
                // 遍历 Weak 引用列表，找到对应的 Activity 并移除
                Iterator<WeakReference<Activity>> iterator = activityStack.iterator();
                while (iterator.hasNext()) {
                    WeakReference<Activity> ref = iterator.next();
                    if (ref.get() == activity) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }

        // Forwarded after the stack update, so by then the activity is no longer in the stack.
        if (routeCollector != null) {
            routeCollector.onDestroy(activity);
        }
    }

    /**
     * 应用是否处于前台
     *
     * @return 如果应用在前台返回 true，否则返回 false
     */
    public boolean isForeground() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1618712242")) {
            return (Boolean) ipChange.ipc$dispatch("-1618712242", new Object[]{this});
        } else {
            // Depends only on the start and stop count; resume and pause change nothing, so a
            // started but paused activity still counts as foreground.
            return foreground;
        }
    }

    /**
     * 获取顶层 Activity
     */
    public Activity getTopActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1241526945")) {
            return (Activity) ipChange.ipc$dispatch("-1241526945", new Object[]{this});
        }

        synchronized (activityStack) {
            if (!activityStack.isEmpty()) {
                // 从栈顶开始遍历弱引用列表，寻找第一个未回收的 Activity
                for (int i = activityStack.size() - 1; i >= 0; i--) {
                    WeakReference<Activity> ref = activityStack.get(i);
                    if (ref != null) {
                        Activity activity = ref.get();
                        if (activity != null) {
                            return activity;
                        }
                    }
                }
            }
        }
        return null;
    }

    public PageRouteCollector getRouteCollector() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "391168471")) {
            return (PageRouteCollector) ipChange.ipc$dispatch("391168471", new Object[]{this});
        }

        // The setting is read on each call: while it is false and no collector exists, null is
        // returned. Once a collector is created it is kept, even if the setting later turns false.
        if (SettingsManager.getInstance().getBoolean("usePageCollector", false) && routeCollector == null) {
            // Shares the class lock with getInstance; the repeated null check keeps a single
            // collector when two threads race here.
            synchronized (ActivityLifecycleManager.class) {
                if (routeCollector == null) {
                    routeCollector = new PageRouteCollector();
                }
            }
        }
        return routeCollector;
    }

    public List<WeakReference<Activity>> getActivityStack() {
        IpChange ipChange = $ipChange;
        boolean isSupport = AndroidInstantRuntime.support(ipChange, "-829484493");
        // Returns the same list object the callbacks change under its monitor, not a copy, so its
        // contents shift as activities are created and destroyed.
        return isSupport ? (List) ipChange.ipc$dispatch("-829484493", new Object[]{this}) : activityStack;
    }
}
