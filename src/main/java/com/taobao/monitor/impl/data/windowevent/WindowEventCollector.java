/*
 * Wraps an Activity window's callback in a dynamic proxy so touch and key events reach this
 * collector, which forwards each one to the window-event dispatcher from APMContext with the
 * current time. The constructor looks up the dispatcher, addWindowProxy installs the proxy, and
 * removeProxy detaches this listener. Events are skipped when no dispatcher of the expected type
 * was found or DispatcherManager.isEmpty reports it empty.
 */
package com.taobao.monitor.impl.data.windowevent;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.taobao.monitor.impl.common.APMContext;
import com.taobao.monitor.impl.trace.DispatcherManager;
import com.taobao.monitor.impl.trace.IDispatcher;
import com.taobao.monitor.impl.trace.WindowEventDispatcher;
import com.taobao.monitor.impl.util.TimeUtils;

import java.lang.reflect.Proxy;

/**
 * 窗口事件采集器
 */
public class WindowEventCollector implements WindowCallbackProxy.DispatchEventListener {

    private final Activity activity;

    private WindowCallbackProxy callbackProxy;

    private WindowEventDispatcher windowEventDispatcher = null;

    public WindowEventCollector(Activity activity) {
        this.activity = activity;
        IDispatcher windowEventDispatcher = APMContext.getDispatcher("WINDOW_EVENT_DISPATCHER");
        // A null or differently typed dispatcher leaves the field null, so later events are not
        // forwarded.
        if (windowEventDispatcher instanceof WindowEventDispatcher) {
            this.windowEventDispatcher = (WindowEventDispatcher) windowEventDispatcher;
        }
    }

    public WindowEventCollector addWindowProxy() {

        if (activity == null) {
            return this;
        }

        Window window = activity.getWindow();

        if (window == null) {
            return this;
        }

        // Repeated calls reuse the existing proxy instead of wrapping the callback again.
        if (callbackProxy == null) {
            Window.Callback callback = window.getCallback();

            // With no existing callback nothing is installed and callbackProxy stays null.
            if (null != callback) {
                callbackProxy = new WindowCallbackProxy(callback);
                // 用动态代理包装原有的 Window.Callback
                try {
                    window.setCallback((Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{Window.Callback.class}, callbackProxy));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callbackProxy.addListener(this);
            }
        }

        return this;
    }

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
        if(!DispatcherManager.isEmpty(windowEventDispatcher)) {
            windowEventDispatcher.onTouch(activity, ev, TimeUtils.currentTimeMillis());
        }
    }

    @Override
    public void dispatchKeyEvent(KeyEvent ev) {
        if(!DispatcherManager.isEmpty(windowEventDispatcher)) {
            windowEventDispatcher.onKey(activity, ev, TimeUtils.currentTimeMillis());
        }
    }

    public void removeProxy() {
        if (null != callbackProxy) {
            callbackProxy.removeListener(this);
            // The window keeps the proxy as its callback; only this collector stops receiving
            // events, and a later addWindowProxy would wrap that proxy.
            callbackProxy = null;
        }
    }

}
