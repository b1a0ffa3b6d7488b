/*
 * Lets a presenter talk to its view through a dynamic proxy instead of a direct reference. The
 * constructor builds the proxy over the interfaces of the view's class hierarchy, and getView
 * returns it. Each call goes to the weakly held view only while the presenter is attached. After
 * onDestory, or once the view is collected, calls return null and runOnUiThread stops posting.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.presenter;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import p.r.o.x.y.PrivacyApi;

public class BasePresenter<V> {

    /**
     * Tied to the main looper, so work posted from any thread runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Object proxy;
    private BasePresenter<V>.InvocationHandlerImpl<V> invocationHandler;
    private boolean destroyed = false;

    protected BasePresenter(V view) {
        this.invocationHandler = new BasePresenter.InvocationHandlerImpl(view);
        // V must be an interface that the view's class or one of its superclasses implements, or
        // the cast inserted where getView's result is used fails.
        this.proxy = Proxy.newProxyInstance(view.getClass().getClassLoader(), this.getProxyInterfaces(view.getClass()), this.invocationHandler);
    }

    // Collects the interfaces of the class and all its superclasses, without duplicates.
    private Class[] getProxyInterfaces(Class clz) {
        Class[] originList = clz.getInterfaces();

        // Stops when the next superclass is Object, so a view that extends Object directly
        // contributes only its own interfaces.
        for (Class superClz = clz; superClz.getSuperclass() != Object.class; superClz = superClz.getSuperclass()) {
            Class[] superList = superClz.getSuperclass().getInterfaces();
            if (superList.length > 0) {
                Class[] tempList = new Class[originList.length + superList.length];
                System.arraycopy(originList, 0, tempList, 0, originList.length);
                System.arraycopy(superList, 0, tempList, originList.length, superList.length);
                originList = tempList;
            }
        }

        Set<Class> itemList = new HashSet();
        Class[] interfaces = originList;
        int length = originList.length;

        for (int i = 0; i < length; ++i) {
            Class iter = interfaces[i];
            itemList.add(iter);
        }

        return (Class[]) itemList.toArray(new Class[itemList.size()]);
    }

    private boolean isDetached() {
        return this.destroyed || this.proxy == null || this.invocationHandler == null || this.invocationHandler.viewRef.get() == null;
    }

    protected void runOnUiThread(Runnable runnable) {
        this.runOnUiThread(runnable, 0L);
    }

    protected void runOnUiThread(Runnable runnable, long delayMillis) {
        if (!this.isDetached() && runnable != null) {
            // Posts even when called from the main thread, so the runnable runs later rather than
            // inline; a null runnable or a detached presenter is dropped silently.
            this.handler.postDelayed(runnable, delayMillis);
        }

    }

    protected V getView() {
        return (V) this.proxy;
    }

    public void onDestory() {
        // A null token clears every queued runnable and message on this handler.
        this.handler.removeCallbacksAndMessages((Object) null);
        this.destroyed = true;
    }

    public class InvocationHandlerImpl<T> implements InvocationHandler {
        final WeakReference<T> viewRef;

        InvocationHandlerImpl(T view) {
            this.viewRef = new WeakReference(view);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            return BasePresenter.this.isDetached() ? null : PrivacyApi.invoke(method, this.viewRef.get(), args);
        }
    }
}
