/*
 * Activity lifecycle callbacks that track the current activity and drive the trigger from it. On
 * each callback, the config chooses the timing mode. In the old mode, resume stamps a start time
 * and pause runs detection. In the new mode, resume schedules a delayed detection and pause
 * cancels it. Activity creation forwards the key-element config, and destruction releases the
 * page's config. init must run before any callback arrives.
 */
package me.ele.ewatcher.trigger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import me.ele.ewatcher.common.EWatcherContext;
import me.ele.ewatcher.config.EWatcherConfig;
import me.ele.ewatcher.utils.LogUtils;

/**
 * 生命周期监听
 */
public class EWatcherLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = EWatcherLifecycleMonitor.class.getSimpleName();

    private IEWatcherTrigger trigger;

    /**
     * Weak so a finished activity can be collected; updated on both create and resume.
     */
    private WeakReference<Activity> currentActivityRef;

    /**
     * 初始化
     */
    public void init(IEWatcherTrigger trigger){
        this.trigger = trigger;
        EWatcherContext.instance().context().registerActivityLifecycleCallbacks(this);
    }

    /**
     * 获取当前Activity
     */
    public Activity getCurrentActivity(){
        if (currentActivityRef != null){
            return currentActivityRef.get();
        }
        return null;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivityRef = new WeakReference<Activity>(activity);
        trigger.initKeyElementWhenCreate(EWatcherConfig.getInstance().getKeyElementOrangeConfig());
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Replaced only when a different activity resumes, so returning to the same activity keeps
        // its reference.
        if (currentActivityRef == null || activity != currentActivityRef.get()){
            currentActivityRef = new WeakReference<Activity>(activity);
        }
        if (EWatcherContext.config().disableNewDetectTiming()){
            trigger.trackStartTime(activity);
            LogUtils.logE(TAG, "track page view timeStamp: " + System.currentTimeMillis());
        }else {

            // delayDetect(Object) cancels only detectTask on its own; this call also clears a
            // pending home detection first.
            trigger.removeDetectTask();
            trigger.delayDetect(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtils.logE(TAG, "start detect: " + activity);
        if (EWatcherContext.config().disableNewDetectTiming()){
            trigger.detect(activity);
        }else {

            // Leaving before the interval elapses cancels the detection, so only pages shown for
            // the full interval are detected.
            trigger.removeDetectTask();
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        trigger.removeConfig(activity);
    }
}
