/*
 * Maps backing-view type strings to the Context-taking constructors of view classes named at
 * registration, and creates views from them on demand through a single lazily created instance. A
 * failure to load a class or to construct a view is logged, not thrown. The lookup and create
 * methods then answer false or null.
 */
package com.lorrezo.android.mist.backingview;

import android.content.Context;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.lorrezo.android.mist.util.KbdLog;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackingViewManager {
    private static transient IpChange $ipChange;
    private static final Object lock = new Object();
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * manager.
     */
    private static volatile BackingViewManager instance = null;
    /**
     * ConcurrentHashMap rejects null keys, so a null type throws NullPointerException in
     * hasDefaultBackingView and createDefaultBackingViewByType.
     */
    private Map<String, Constructor> constructors = new ConcurrentHashMap();

    public static BackingViewManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-244834617")) {
            return (BackingViewManager) ipChange.ipc$dispatch("-244834617", new Object[0]);
        }
        if (instance == null) {
            synchronized (lock) {
                // Checked again under the lock because another thread may have created the
                // instance after the first check.
                if (instance == null) {
                    instance = new BackingViewManager();
                }
            }
        }
        return instance;
    }

    private BackingViewManager() {
    }

    public void registerBackingView(String type, String cls) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-282011554")) {
            ipChange.ipc$dispatch("-282011554", new Object[]{this, type, cls});
            return;
        }
        try {
            Class clz = Class.forName(cls);
            // The class must have a public constructor taking exactly one Context. Otherwise
            // getConstructor throws, the error is logged, and any earlier mapping for the type
            // stays unchanged.
            Constructor<?> ctor = clz.getConstructor(new Class[]{Context.class});
            // A repeat registration for the same type replaces the earlier constructor.
            this.constructors.put(type, ctor);
        } catch (Throwable e) {
            KbdLog.e("error occur while load backing-view class.", e);
        }
    }

    public boolean hasDefaultBackingView(String type) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1387864764") ? ((Boolean) ipChange.ipc$dispatch("1387864764", new Object[]{this, type})).booleanValue() : this.constructors.containsKey(type);
    }

    public View createDefaultBackingViewByType(Context context, String backingViewType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "157422653")) {
            return (View) ipChange.ipc$dispatch("157422653", new Object[]{this, context, backingViewType});
        }
        Constructor<?> ctor = this.constructors.get(backingViewType);
        if (ctor == null) {
            return null;
        }
        try {
            // Exceptions from the view's constructor are caught below, and so is a failed cast
            // when the class is not a View. In each case the method returns null.
            View inView = (View) ctor.newInstance(new Object[]{context});
            return inView;
        } catch (Throwable e) {
            KbdLog.e("error occur while load backing-view class.", e);
            return null;
        }
    }
}
