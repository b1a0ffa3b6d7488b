/*
 * Tracks which activity is in the foreground and the hash of its root decor view, using activity
 * lifecycle callbacks, and wires visual auto-tracking and heat-map helpers into each activity as
 * it resumes, pauses, stops and is destroyed. AutoLogSettingsActivity is skipped by every callback
 * that does work, so the settings page never becomes the tracked activity. The shared state is a
 * weak activity reference, a cached root-window hash where -1 means unknown, and the last
 * top-level fragment screen name. closeVisualized, openHeatMap and closeHeatMap flip the AES flags
 * and then apply the change to the current activity at once.
 */
package com.alibaba.aes.autolog;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.alibaba.aes.AES;
import com.alibaba.aes.autolog.activity.AutoLogSettingsActivity;
import com.alibaba.aes.autolog.util.ViewUtil;
import com.alibaba.aes.autolog.visual.AesFloatView;
import com.alibaba.aes.autolog.visual.TrackerPluginAdata;
import com.alibaba.aes.autolog.visual.ViewTreeStatusObservable;
import com.alibaba.aes.log.AESLog;
import com.baidu.lbs.xinlingshou.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import p.r.o.x.y.PrivacyApi;

public class AppStateManager implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "AppStateManager";
    /**
     * volatile pairs with the double-checked locking in getInstance, so a thread that sees a
     * non-null instance also sees it fully constructed.
     */
    private static volatile AppStateManager instance = null;
    /**
     * A weak reference lets a finished activity be garbage-collected even though this singleton
     * points at it; it starts empty, so getForegroundActivity returns null until the first create
     * or resume.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    /**
     * -1 means the root window is unknown; a top-level create or pause resets it, a resume sets
     * it, and getCurrentRootWindowsHashCode fills it lazily.
     */
    private int rootWindowHashCode = -1;
    private String fragmentScreenName = null;

    private AppStateManager() {}

    public static AppStateManager getInstance() {
        if (instance == null) {
            synchronized (AppStateManager.class) {
                if (instance == null) {
                    instance = new AppStateManager();
                }
            }
        }
        return instance;
    }

    public Activity getForegroundActivity() {
        return activityRef.get();
    }

    private void setForegroundActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * getParentFragment is called through reflection, so any fragment class works; when it returns
     * non-null the name is left unchanged, and any exception (no such method, null fragment) is
     * swallowed and keeps the previous name.
     */
    public void setFragmentScreenName(Object fragmentInstance, String screenName) {
        try {
            Method idMethod = fragmentInstance.getClass().getMethod("getParentFragment");
            if (idMethod != null) {
                Object result = PrivacyApi.invoke(idMethod,fragmentInstance);
                if (result == null) {//不设置内嵌fragment的name
                    fragmentScreenName = screenName;
                    AESLog.i(TAG, "setFragmentScreenName | " + screenName + " is not nested fragment and set");
                } else {
                    AESLog.i(TAG, "setFragmentScreenName | " + screenName + " is nested fragment and ignored");
                }
            }
        } catch (Exception ignore) {
        }
    }

    public String getFragmentScreenName() {
        return fragmentScreenName;
    }


    /**
     * When the cache is -1, it computes the value only if the activity is still reachable and its
     * window is active; otherwise it returns -1 and the next call tries again. For example, after
     * a pause resets the cache, a call made while the window is active stores the decor view's
     * hash.
     */
    public int getCurrentRootWindowsHashCode() {
        if (rootWindowHashCode == -1) {
            if (activityRef != null && activityRef.get() != null) {
                Activity foregroundActivity = activityRef.get();
                if (foregroundActivity != null) {
                    Window window = foregroundActivity.getWindow();
                    if (window != null && window.isActive()) {
                        rootWindowHashCode = window.getDecorView().hashCode();
                    }
                }
            }
        }

        return rootWindowHashCode;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Settings page is excluded so it never replaces the activity being tracked.
        if (activity.getClass() == AutoLogSettingsActivity.class) {//选取activity，排除编辑页面
            return;
        }
        setForegroundActivity(activity);
        // Only top-level activities reset the cache; child activities are embedded in a parent's
        // window.
        if (!activity.isChild()) {
            rootWindowHashCode = -1;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

        if (activity.getClass() == AutoLogSettingsActivity.class) {//选取activity，排除编辑页面
            return;
        }
        if (AES.isVisualizedAutoTrackEnabled()) {
            AesFloatView.get().attach(activity);
        }
        if (AES.isHeatMapEnabled() && !TrackerPluginAdata.getInstance().isSwitchPage()) {
            TrackerPluginAdata.getInstance().trackData(activity);
        }
        if (AES.isAutoLogAssist()) {
            AESAssistAutoLog.instance().add(activity);
        }
        // The activity is recorded before its decor view is read, so a failure below still leaves
        // it as the foreground activity.
        setForegroundActivity(activity);

        View decorView = null;
        try {
            Window window = activity.getWindow();
            if (window != null) {
                decorView = window.getDecorView();
            }
            // Listeners are attached only while visualized tracking is on; the tag check in
            // addViewTreeListeners makes repeated resumes register them only once.
            if (decorView != null && AES.isVisualizedAutoTrackEnabled()) {
                addViewTreeListeners(decorView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The hash is taken directly from the decor view read above, so the cache is ready without
        // waiting for the window to become active.
        if (!activity.isChild() && decorView != null) {
            rootWindowHashCode = decorView.hashCode();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.getClass() == AutoLogSettingsActivity.class) {//选取activity，排除编辑页面
            return;
        }
        if (AES.isAutoLogAssist()) {
            AESAssistAutoLog.instance().remove(activity);
        }

        // Removal is skipped when the window is not active, so the tag and listeners may remain
        // until a later removal.
        if (AES.isVisualizedAutoTrackEnabled()) {
            Window window = activity.getWindow();
            if (window != null && window.isActive()) {
                removeViewTreeListeners(window.getDecorView());
            }
        }

        if (!activity.isChild()) {
            rootWindowHashCode = -1;
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.getClass() == AutoLogSettingsActivity.class) {//选取activity，排除编辑页面
            return;
        }

        if (AES.isVisualizedAutoTrackEnabled()) {
            AesFloatView.get().detach(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity.getClass() == AutoLogSettingsActivity.class) {// 选取activity，排除编辑页面
            return;
        }
        ViewTreeStatusObservable.getInstance().onDestroyWindow(activity);
        ViewUtil.clear();
    }

    private void removeViewTreeListeners(View decorView) {
        try {
            if (decorView.getTag(R.id.aes_tag_view_tree_observer_listeners) != null) {
                ViewTreeStatusObservable viewTreeStatusObservable = ViewTreeStatusObservable.getInstance();
                // Before API 16 the layout listener removal method had the older name
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    decorView.getViewTreeObserver().removeGlobalOnLayoutListener(viewTreeStatusObservable);
                } else {
                    decorView.getViewTreeObserver().removeOnGlobalLayoutListener(viewTreeStatusObservable);
                }
                decorView.getViewTreeObserver().removeOnGlobalFocusChangeListener(viewTreeStatusObservable);
                decorView.getViewTreeObserver().removeOnScrollChangedListener(viewTreeStatusObservable);
                // Clearing the tag lets addViewTreeListeners register the listeners again on the
                // next resume.
                decorView.setTag(R.id.aes_tag_view_tree_observer_listeners, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addViewTreeListeners(View decorView) {
        try {
            // The tag marks listeners already attached to this decor view, which prevents adding
            // the same observer twice.
            if (decorView.getTag(R.id.aes_tag_view_tree_observer_listeners) == null) {
                decorView.getViewTreeObserver().addOnGlobalLayoutListener(ViewTreeStatusObservable.getInstance());
                decorView.getViewTreeObserver().addOnScrollChangedListener(ViewTreeStatusObservable.getInstance());
                decorView.getViewTreeObserver().addOnGlobalFocusChangeListener(ViewTreeStatusObservable.getInstance());
                decorView.setTag(R.id.aes_tag_view_tree_observer_listeners, true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is cleared first so later resumes no longer attach the float view or the listeners;
     * the current activity is then cleaned up directly.
     */
    public void closeVisualized() {
        AES.setVisualizedEnabled(false);
        Activity activity = AppStateManager.getInstance().getForegroundActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AesFloatView.get().detach(activity);
        View decorView = null;
        try {
            Window window = activity.getWindow();
            if (window != null) {
                decorView = window.getDecorView();
            }
            if (decorView == null) {
                return;
            }

            removeViewTreeListeners(decorView);
            ViewTreeStatusObservable.getInstance().onDestroyWindow(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks the current activity at once instead of waiting for its next resume.
     */
    public void openHeatMap() {
        AES.setHeatMapEnabled(true);
        Activity activity = AppStateManager.getInstance().getForegroundActivity();
        if (activity != null && !activity.isFinishing()) {
            TrackerPluginAdata.getInstance().trackData(activity);
        }
    }

    /**
     * Besides clearing the flag so onActivityResumed stops calling trackData, it calls
     * onDestroyWindow for the current activity, just as onActivityDestroyed does.
     */
    public void closeHeatMap() {
        AES.setHeatMapEnabled(false);
        Activity activity = AppStateManager.getInstance().getForegroundActivity();
        if (activity != null && !activity.isFinishing()) {
            ViewTreeStatusObservable.getInstance().onDestroyWindow(activity);
        }
    }

}
