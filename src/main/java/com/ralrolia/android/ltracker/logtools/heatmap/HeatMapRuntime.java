/*
 * Tracks whether the app has any started activity, and which activity last resumed, through the
 * application's activity lifecycle callbacks. A count of started activities drives the listener:
 * going from 0 to 1 calls onAppForeground, and falling back to 0 calls onAppBackground.
 * HeatMapManager uses these to resume and pause screenshots. The single instance registers itself
 * when created. destroy unregisters it and drops the listener and activity reference, and initial
 * registers it again.
 */
package com.ralrolia.android.ltracker.logtools.heatmap;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.logtools.utils.ToolsUtils;
import com.ralrolia.android.ltracker.logtools.utils.device.DeviceInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.ref.WeakReference;

/**
 * 热力图运行时管理器
 */
public final class HeatMapRuntime implements Application.ActivityLifecycleCallbacks {

    private static transient IpChange $ipChange;

    /**
     * Built when the class loads, which reads the screen size and registers callbacks, so
     * LTracker.getApplication() must already return the application at that point.
     */
    public static final HeatMapRuntime INSTANCE = new HeatMapRuntime();

    private HeatMapRuntimeListener runtimeListener;
    /**
     * Held weakly so this tracker does not keep a finished activity alive.
     */
    private WeakReference<Activity> currentActivityRef;  // 当前的Activity
    private DeviceInfo deviceInfo;                       // 设备信息
    /**
     * Started minus stopped activities, never below 0; destroy leaves it unchanged.
     */
    private int foregroundCount;                         // 前台数量

    /**
     * 私有构造函数
     */
    private HeatMapRuntime() {
        deviceInfo = ToolsUtils.readScreenSize(LTracker.getApplication());
        initial();
    }

    /**
     * 初始化
     */
    public final void initial() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "710404042")) {
            change.ipc$dispatch("710404042", new Object[]{this});
            return;
        }
        LTracker.getApplication().registerActivityLifecycleCallbacks(this);
    }

    /**
     * 热力图运行时进行销毁
     */
    public void destroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1299405652")) {
            change.ipc$dispatch("1299405652", new Object[]{this});
            return;
        }
        // After this, the old listener receives no further foreground or background events, and
        // getCurActivity returns null until the next resume.
        runtimeListener = null;
        LTracker.getApplication().unregisterActivityLifecycleCallbacks(this);
        if(null != currentActivityRef){
            currentActivityRef.clear();
            currentActivityRef = null;
        }
    }

    /**
     * @return 获取设备信息
     */
    public DeviceInfo getDeviceInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "983800717")) {
            return (DeviceInfo) change.ipc$dispatch("983800717", new Object[]{this});
        }
        return deviceInfo;
    }

    /**
     * @return App是否在前台
     */
    public boolean isAppForground() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-407280665")) {
            return ((Boolean) change.ipc$dispatch("-407280665", new Object[]{this})).booleanValue();
        }
        
        // True while more starts than stops have been seen, counting the simulated start from
        // HeatMapManager.
        return foregroundCount > 0;
    }

    /**
     * @return 获取当前的activity
     */
    public Activity getCurActivity() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1290066469")) {
            return (Activity) change.ipc$dispatch("1290066469", new Object[]{this});
        }

        // Null before any resume, after destroy, or once the activity has been garbage collected.
        return null != currentActivityRef ? currentActivityRef.get() : null;
    }

    /**
     * 设置热力图运行时监听器
     *
     * @param listener 监听器
     */
    public void setHeatMapRuntimeListener(HeatMapRuntimeListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2021637151")) {
            change.ipc$dispatch("-2021637151", new Object[]{this, listener});
            return;
        }
        this.runtimeListener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2106697747")) {
            change.ipc$dispatch("-2106697747", new Object[]{this, activity});
            return;
        }
        // Example: with nothing started, starting A fires onAppForeground and sets the count to 1.
        // Starting B on top only raises it to 2.
        if(foregroundCount == 0 && null != runtimeListener){
            runtimeListener.onAppForeground();
        }
        foregroundCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1292441769")) {
            change.ipc$dispatch("-1292441769", new Object[]{this, activity});
            return;
        }
        currentActivityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1979438113")) {
            change.ipc$dispatch("1979438113", new Object[]{this, activity});
            return;
        }
        // Keeps the count from going negative when a stop arrives without a matching start seen
        // here.
        if(foregroundCount <= 0){
            return;
        }
        foregroundCount--;
        // Continuing the example: stopping A leaves 1, and stopping B reaches 0 and fires
        // onAppBackground.
        if(foregroundCount == 0 && null != runtimeListener){
            runtimeListener.onAppBackground();
        }
    }

    /**
     * Only the started, resumed and stopped callbacks carry logic. This and the other remaining
     * callbacks exist because the interface requires them.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2001707950")) {
            change.ipc$dispatch("2001707950", new Object[]{this, activity, savedInstanceState});
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1975256981")) {
            change.ipc$dispatch("1975256981", new Object[]{this, activity});
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1633408626")) {
            change.ipc$dispatch("1633408626", new Object[]{this, activity});
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "207804805")) {
            change.ipc$dispatch("207804805", new Object[]{this, activity, outState});
        }

    }

    /**
     * 热力图运行时监听器
     */
    interface HeatMapRuntimeListener {

        /**
         * app运行活动状态（APP进入前台）
         */
        void onAppForeground();

        /**
         * app运行挂起状态（APP进入后台）
         */
        void onAppBackground();

    }

}
