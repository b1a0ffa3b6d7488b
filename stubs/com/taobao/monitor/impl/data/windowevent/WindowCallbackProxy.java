// Stand-in for the performance monitor kit (APM): wraps a window's callback, passes every call on, and tells its listeners of touches and keys first.
package com.taobao.monitor.impl.data.windowevent;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WindowCallbackProxy implements InvocationHandler {
    public interface DispatchEventListener {
        void dispatchTouchEvent(MotionEvent ev);

        void dispatchKeyEvent(KeyEvent ev);
    }

    private final Window.Callback callback;
    private final List<DispatchEventListener> listeners = new CopyOnWriteArrayList<>();

    public WindowCallbackProxy(Window.Callback callback) {
        this.callback = callback;
    }

    public void addListener(DispatchEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DispatchEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (args != null && args.length == 1) {
            if ("dispatchTouchEvent".equals(method.getName()) && args[0] instanceof MotionEvent) {
                for (DispatchEventListener listener : listeners) {
                    listener.dispatchTouchEvent((MotionEvent) args[0]);
                }
            } else if ("dispatchKeyEvent".equals(method.getName()) && args[0] instanceof KeyEvent) {
                for (DispatchEventListener listener : listeners) {
                    listener.dispatchKeyEvent((KeyEvent) args[0]);
                }
            }
        }
        try {
            return method.invoke(callback, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
