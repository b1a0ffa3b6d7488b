/*
 * Wraps a view in a dynamic proxy so a presenter can call it without keeping it alive or reaching
 * it after teardown. The constructor gathers the interfaces of the view class and its
 * superclasses, builds the proxy over them, and keeps the real view only through a weak reference
 * in the invocation handler. Every proxied call and every post checks isInvisible, which becomes
 * true after onDestory or once the view is collected. Subclasses use getView for the proxy and
 * runOnUiThread to post work to the main looper.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.presenter;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.LinkedHashSet;

public class BasePresenter<V> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private V proxyView;

    /**
     * Set only by onDestory and never cleared, so a destroyed presenter stays invisible.
     */
    private boolean isDestory = false;

    private InvocationHandlerImpl<V> proxyHandler;

    public BasePresenter(V v) {
        this.proxyHandler = new InvocationHandlerImpl<V>(v);
        // The proxy implements only the gathered interfaces and is not an instance of the view's
        // class, so V must be one of those interfaces for callers of getView.
        this.proxyView = (V) Proxy.newProxyInstance(
                v.getClass().getClassLoader(),
                getInterfaces(v.getClass()),
                proxyHandler);

    }


    // Forwards view calls to the weakly held view, dropping them once the presenter is no longer visible.
    public class InvocationHandlerImpl<T> implements InvocationHandler {
        public static ChangeQuickRedirect changeQuickRedirect;
        final WeakReference<T> wr;

        InvocationHandlerImpl(Object target) {
            // The weak reference lets the view be collected while the presenter lives; after that
            // wr.get() is null and isInvisible reports true.
            wr = new WeakReference<T>((T) target);
        }

        public Object invoke(Object proxy, Method method, Object[] args)
                throws IllegalAccessException, InvocationTargetException {
            if (PatchProxy.isSupport(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 3697, new Class[]{Object.class, Method.class, Object[].class}, Object.class)) {
                return (Object) PatchProxy.accessDispatch(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 3697, new Class[]{Object.class, Method.class, Object[].class}, Object.class);
            } else {
                // When invisible the call is dropped and null returned; otherwise it is forwarded
                // with the original arguments to the live view.
                return isInvisible() ? null : method.invoke(wr.get(), args);
            }
        }
    }

    /**
     * For a view class A extends B implements UI, where B implements X, this returns [UI, X], each once (the proxy rejects a repeat).
     */
    private Class[] getInterfaces(Class clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, this, changeQuickRedirect, false, 3698, new Class[]{Class.class}, Class[].class)) {
            return (Class[]) PatchProxy.accessDispatch(new Object[]{clazz}, this, changeQuickRedirect, false, 3698, new Class[]{Class.class}, Class[].class);
        } else {
            // getInterfaces returns only interfaces declared directly on the class, hence the walk
            // up the superclasses.
            Class[] classes = clazz.getInterfaces();
            // append the interfaces of every superclass below Object
            for (; clazz.getSuperclass() != Object.class; clazz = clazz.getSuperclass()) {
                Class[] superInterfaces = clazz.getSuperclass().getInterfaces();
                if (superInterfaces.length > 0) {
                    Class[] result = new Class[classes.length + superInterfaces.length];
                    System.arraycopy(classes, 0, result, 0, classes.length);
                    System.arraycopy(superInterfaces, 0, result, classes.length, superInterfaces.length);
                    classes = result;
                }
            }
            // The LinkedHashSet drops repeats, such as an interface declared on both a class and
            // its superclass, and keeps first-seen order.
            return new LinkedHashSet<Class>(Arrays.asList(classes)).toArray(new Class[0]);
        }
    }

    final boolean isInvisible() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3699, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3699, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (isDestory || proxyView == null || proxyHandler == null || proxyHandler.wr.get() == null) {
            return true;
        } else {
            return false;
        }
    }

    public void runOnUiThread(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect, false, 3700, new Class[]{Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect, false, 3700, new Class[]{Runnable.class}, Void.TYPE);
        } else {
            // A zero delay queues the runnable behind pending main-thread work instead of running
            // it inline.
            runOnUiThread(runnable, 0);
        }
    }

    public void runOnUiThread(Runnable runnable, long delay) {
        if (PatchProxy.isSupport(new Object[]{runnable, new Long(delay)}, this, changeQuickRedirect, false, 3701, new Class[]{Runnable.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{runnable, new Long(delay)}, this, changeQuickRedirect, false, 3701, new Class[]{Runnable.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // Checked only at post time; runnables already queued are removed by onDestory instead.
        if (isInvisible()) {
            return;
        }
        if (runnable != null) {
            handler.postDelayed(runnable, delay);
        }
    }

    public V getView() {
        return proxyView;
    }

    public void onDestory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3702, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3702, new Class[0], Void.TYPE);
        } else {
            // A null token clears every pending runnable and message on this handler, so nothing
            // posted earlier runs after teardown.
            handler.removeCallbacksAndMessages(null);
            isDestory = true;
        }
    }
}
