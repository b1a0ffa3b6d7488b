/*
 * Relays each Android activity lifecycle callback to the singleton returned by
 * UTAppStatusMonitor.getInstance(), passing the same arguments, and holds no state of its own
 * beyond one lazily created instance. Every callback first asks AndroidInstantRuntime whether
 * $ipChange supports that method's id. If it does, the callback hands this and its arguments to
 * ipc$dispatch and returns, so the monitor does not receive that event.
 */
package com.ut.mini.module.appstatus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * UT SDK ActivityLifeCycle监听
 */
public class UTActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    // 热修复补丁入口，运行时按名称注入
    private static transient IpChange $ipChange;
    /**
     * Set only inside getInstance, under the class lock; starts null until the first call.
     */
    private static UTActivityLifecycleCallbacks mInstance = null;
    /**
     * Private, so callers can get an instance only through getInstance.
     */
    private UTActivityLifecycleCallbacks() {

    }

    public static UTActivityLifecycleCallbacks getInstance() {
        IpChange change = $ipChange;
        // When this id is supported, the dispatched result is cast and returned directly, and
        // mInstance is neither read nor assigned on that path.
        if (AndroidInstantRuntime.support(change, "650359691")) {
            return (UTActivityLifecycleCallbacks) change.ipc$dispatch("650359691", new Object[0]);
        }
        // The outer null check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an object and overwriting mInstance.
        if (mInstance == null) {
            synchronized (UTActivityLifecycleCallbacks.class) {
                if (mInstance == null) {
                    mInstance = new UTActivityLifecycleCallbacks();
                }
            }
        }
        return mInstance;
    }

    /**
     * Called when the Activity calls {@link Activity#onCreate Activity.onCreate(Bundle)}.
     *
     * @param activity           创建的activity
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        IpChange change = $ipChange;
        // The dispatch array lists this first, then the callback's own arguments in declaration
        // order. The same layout is used by every callback below.
        if (AndroidInstantRuntime.support(change, "2076459260")) {
            change.ipc$dispatch("2076459260", new Object[]{this, activity, savedInstanceState});
            // Returning here keeps the monitor from also receiving this creation event.
            return;
        }
        // The monitor singleton is fetched on each call rather than kept in a field.
        UTAppStatusMonitor.getInstance().onActivityCreated(activity, savedInstanceState);
    }

    /**
     * Called when the Activity calls {@link Activity#onDestroy()}.
     *
     * @param activity 即将被销毁的activity
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        IpChange change = $ipChange;
        // Same gate as above, with a different id per callback, so each method can be dispatched
        // independently.
        if (AndroidInstantRuntime.support(change, "-68440953")) {
            change.ipc$dispatch("-68440953", new Object[]{this, activity});
            return;
        }
        UTAppStatusMonitor.getInstance().onActivityDestroyed(activity);
    }

    /**
     * Called when the Activity calls {@link Activity#onPause()}.
     *
     * @param activity 将要暂停的activity
     */
    @Override
    public void onActivityPaused(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2109888832")) {
            change.ipc$dispatch("-2109888832", new Object[]{this, activity});
            return;
        }
        UTAppStatusMonitor.getInstance().onActivityPaused(activity);
    }

    /**
     * Called when the Activity calls {@link Activity#onResume()}.
     *
     * @param activity 将要恢复的activity
     */
    @Override
    public void onActivityResumed(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1370545975")) {
            change.ipc$dispatch("-1370545975", new Object[]{this, activity});
            return;
        }
        UTAppStatusMonitor.getInstance().onActivityResumed(activity);
    }

    /**
     * Called when the Activity saves its instance state.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1356485293")) {
            // Both activity and outState go into the array, so the dispatched handler gets the
            // same bundle the system passed in.
            change.ipc$dispatch("-1356485293", new Object[]{this, activity, outState});
            return;
        }
        UTAppStatusMonitor.getInstance().onActivitySaveInstanceState(activity,outState);
    }

    /**
     * Called when the Activity calls {@link Activity#onStart()}.
     *
     * @param activity 将要启动的activity
     */
    @Override
    public void onActivityStarted(Activity activity) {
        IpChange change = $ipChange;
        // Started and stopped follow the pause/resume pattern, each keyed by its own id.
        if (AndroidInstantRuntime.support(change, "2110165343")) {
            change.ipc$dispatch("2110165343", new Object[]{this, activity});
            return;
        }
        UTAppStatusMonitor.getInstance().onActivityStarted(activity);
    }

    /**
     * Called when the Activity calls {@link Activity#onStop()}.
     *
     * @param activity 将要停止的activity
     */
    @Override
    public void onActivityStopped(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1901333907")) {
            change.ipc$dispatch("1901333907", new Object[]{this, activity});
            return;
        }
        // Reached only when the runtime reports no support for this callback's id.
        UTAppStatusMonitor.getInstance().onActivityStopped(activity);
    }
}
