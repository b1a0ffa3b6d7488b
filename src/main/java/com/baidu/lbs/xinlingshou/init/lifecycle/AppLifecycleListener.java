/*
 * Relays the app-wide start and stop lifecycle events as foreground and background events on the
 * default EventBus for subscribers to handle.
 */
package com.baidu.lbs.xinlingshou.init.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.greenrobot.eventbus.EventBus;

public class AppLifecycleListener implements LifecycleObserver {
    /**
     * Each call posts a new event object; the listener keeps no state.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForeground() {
        EventBus.getDefault().post(new AppLifecycleEvent.OnAppForeground());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        EventBus.getDefault().post(new AppLifecycleEvent.OnAppBackground());
    }
}
