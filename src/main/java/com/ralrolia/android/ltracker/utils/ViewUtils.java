/*
 * Resolves which page object a Context, Activity, Fragment, Dialog or View should be tracked
 * under, and caches that answer for each view. getPageContext and convertPageObject choose the
 * page from the object's owning Activity and its ITrackSwitch flags. savePageContext walks the
 * view tree under a Fragment, Dialog, View or each view held by a NULLActivity, and records the
 * page for every view in contextViewMap. traversePageContext reads that cache for an event's view,
 * climbs parents until it finds a bound ancestor, and copies that page onto the views it passed.
 * Every method first defers to $ipChange when AndroidInstantRuntime.support accepts its key, and
 * returns that result instead.
 */
package com.ralrolia.android.ltracker.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralrolia.android.ltracker.PageInfo;
import com.ralrolia.android.ltracker.TrackerHelper;
import com.ralrolia.android.ltracker.UTMonitor.LTracker;
import com.ralrolia.android.ltracker.ext.ITrackPage;
import com.ralrolia.android.ltracker.ext.ITrackSwitch;
import com.ralrolia.android.ltracker.ext.TrackPageMng;
import com.ralrolia.android.ltracker.switcher.UTMonitorSwitcher;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * @description 一些view的方法
 */
public class ViewUtils {

    /**
     * Checked at the start of every method; when support accepts the key, the call is dispatched
     * through it and the body below is skipped.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Maps a view's Context to a map from each bound view to a weak reference to its page
     * object. Weak keys let entries go once the context or view is no longer referenced. Each
     * inner map is locked on every read and write.
     */
    private static final WeakHashMap<Object, WeakHashMap<Object, Object>> contextViewMap = new WeakHashMap<>();

    private ViewUtils() {
    }

    /**
     * 获取正确的页面上下文，如果是Activity返回Activity，如果是Fragment、Dialog或View，需要根据它的Activity的追踪开关判断
     */
    public static Object getPageContext(Object context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "80455534")) {
            return ipChange.ipc$dispatch("80455534", new Object[]{context});
        } else if (isActivityInstance(context)) {
            return context;
        } else if (!(context instanceof Fragment) && !(context instanceof Dialog) && !(context instanceof View)) {
            return context;
        } else {
            // The owning Activity comes from Fragment.getActivity, Dialog.getOwnerActivity or by
            // unwrapping the view's Context, and may be null, for example for a detached fragment.
            Activity activity;
            if (context instanceof Fragment) {
                activity = ((Fragment) context).getActivity();
            } else if (context instanceof Dialog) {
                activity = ((Dialog) context).getOwnerActivity();
            } else {
                activity = getActivity((View) context);
            }
            boolean alreadyEnterPage = TrackerHelper.instance.getPageInfoByView(activity) != null;
            // The Activity wins only if it implements ITrackSwitch with tracking on, and, while
            // the fix_fulltracing_before switch is on, only once it already has a PageInfo.
            // Example: a Fragment in a tracking-enabled Activity whose PageInfo exists resolves to
            // that Activity.
            if ((!UTMonitorSwitcher.isLTrackerEnable("fix_fulltracing_before") || alreadyEnterPage) && (activity instanceof ITrackSwitch) && ((ITrackSwitch) activity).isPageTrackEnable()) {
                return activity;
            } else if ((context instanceof ITrackSwitch) && !((ITrackSwitch) context).isPageTrackEnable()) {
                return activity;
            } else {
                return context;
            }
        }
    }

    /**
     * 将当前的context转换为在业务侧利于另次调用这个context上报的对象
     */
    public static Object convertPageObject(Object context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1685262433")) {
            return ipChange.ipc$dispatch("-1685262433", new Object[]{context});
        }
        // A NULLActivity is returned as is and skips page resolution.
        if (context instanceof TrackPageMng.NULLActivity) {
            return context;
        }
        // 获取当前上下文的生命周期
        Object pageContext = ViewUtils.getPageContext(context);
        Object pageObject = pageContext;
        // An ITrackPage may name another object to report under, but that choice is dropped when
        // it is an ITrackSwitch with tracking off, and the resolved page context is used instead.
        if (context instanceof ITrackPage) {
            pageObject = ((ITrackPage) context).trackContext();
            if (pageObject instanceof ITrackSwitch && !((ITrackSwitch) pageObject).isPageTrackEnable()) {
                pageObject = pageContext;
            }
        }
        // The final choice between the candidate and the resolved page context is left to
        // TrackPageMng.
        return TrackPageMng.inst.getTrackPageObject(pageObject, pageContext);
    }

    /**
     * 保存当前的能获取PageInfo的上下文，绑定给对应的view
     */
    public static void savePageContext(Object context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-853637039")) {
            ipChange.ipc$dispatch("-853637039", new Object[]{context});
            return;
        }
        // Views are bound to the ITrackPage's trackContext when there is one, else to the object
        // itself.
        Object pageObject = context;
        if (context instanceof ITrackPage) {
            pageObject = ((ITrackPage) context).trackContext();
        }
        // A NULLActivity carries a set of views to bind; a null or empty set binds nothing, and
        // null entries are skipped.
        if (context instanceof TrackPageMng.NULLActivity) {
            Set<Object> trackViewSet = ((TrackPageMng.NULLActivity) context).getTrackViewSet();
            if (trackViewSet == null || trackViewSet.isEmpty()) {
                return;
            }
            Iterator<Object> iterator = trackViewSet.iterator();
            while (iterator.hasNext()) {
                Object entry = iterator.next();
                if (entry != null) {
                    bindPageContext(entry, pageObject);
                }
            }
        } else {
            bindPageContext(context, pageObject);
        }
    }

    /**
     * 把保存的view以及已经收集的view绑定给对象
     */
    private static void bindPageContext(Object context, Object pageContext) {
        // Fragments bind from their root view (nothing if it does not exist yet) and Dialogs from
        // their window's decor view; other types are ignored. A Dialog without a window makes
        // requireNonNull throw NullPointerException.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1879629645")) {
            ipChange.ipc$dispatch("-1879629645", new Object[]{context, pageContext});
        } else if (context instanceof Fragment) {
            bindPageToChildren(((Fragment) context).getView(), pageContext);
        } else if (context instanceof View) {
            bindPageToChildren((View) context, pageContext);
        } else if (context instanceof Dialog) {
            bindPageToChildren(Objects.requireNonNull(((Dialog) context).getWindow()).getDecorView(), pageContext);
        }
    }

    /**
     * 绑定pageContext给view
     *
     * @param target View
     * @param context Object
     */
    private static void bindPageToView(View target, Object context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "572735462")) {
            ipChange.ipc$dispatch("572735462", new Object[]{target, context});
        } else if (target != null && context != null) {
            // Bindings are grouped by the view's Context, so a lookup needs only the view; a view
            // without a Context is not bound.
            Context mc = target.getContext();
            if (mc == null) {
                return;
            }
            // The inner map is created on first use for each Context.
            WeakHashMap<Object, Object> viewMap = contextViewMap.get(mc);
            if (viewMap == null) {
                viewMap = new WeakHashMap<>();
                contextViewMap.put(mc, viewMap);
            }
            synchronized (viewMap) {
                // Stored as a WeakReference so the map does not keep the page object reachable; a
                // later binding for the same view replaces the earlier one.
                viewMap.put(target, new WeakReference<>(context));
            }
        }
    }

    /**
     * 根据当前的view里查找已经绑定的生命周期
     */
    private static Object findPageContext(View target) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "601136860")) {
            return ipChange.ipc$dispatch("601136860", new Object[]{target});
        }
        if (target == null) {
            return null;
        }
        // Looks in the same Context bucket that bindPageToView used; a missing bucket or entry
        // gives null.
        Context mc = target.getContext();
        if (mc == null) {
            return null;
        }
        WeakHashMap<Object, Object> viewMap = contextViewMap.get(mc);
        if (viewMap != null) {
            synchronized (viewMap) {
                Object value = viewMap.get(target);
                // A cleared reference yields null, so a collected page reads as unbound.
                return value instanceof WeakReference ? ((WeakReference<?>) value).get() : value;
            }
        }
        return null;
    }

    /**
     * 子View继承绑定父view的PageInfo
     */
    private static void bindPageToChildren(View view, Object context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1857089725")) {
            ipChange.ipc$dispatch("-1857089725", new Object[]{view, context});
        } else if (view != null) {
            bindPageToView(view, context);
            if (!(view instanceof ViewGroup)) {
                return;
            }
            ViewGroup vg = (ViewGroup) view;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                bindPageToChildren(vg.getChildAt(i), context);
            }
        }
    }

    /**
     * 遍历当前对象，获取当前事件所在的页面上下文
     */
    public static Object traversePageContext(View target) {
        Object context;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-940268278")) {
            return ipChange.ipc$dispatch("-940268278", new Object[]{target});
        }
        if (target == null) {
            return target;
        }
        context = findPageContext(target); // 首先单次view检索
        if (context != null) {
            return context;
        }
        // viewSet collects the target and each unbound ancestor passed on the way up, so that all
        // of them can be filled in once a page is found.
        View view = target;
        Set<View> viewSet = new HashSet<>();
        viewSet.add(view);
        // Climbs parents while they are Views, stopping at the first ancestor with a binding or at
        // the root.
        while (view != null && (view.getParent() instanceof View)) {
            view = (View) view.getParent();
            if (view == null) {
                continue;
            }
            context = findPageContext(view);
            if (context == null) { // 上一级不存在，保存，作为兜底
                viewSet.add(view);
                continue;
            }
            break;
        }
        if (context != null) {
            // 绑定生命周期给所有未绑定view
            for (View entry : viewSet) {
                bindPageToView(entry, context);
            }
            return context;
        }
        // 如果没有找到生命周期，返回顶层页面或Activity
        Activity activity = getActivity(target);
        // With no bound ancestor, LTracker's top page is used only if the owning Activity has no
        // PageInfo and a top page exists; otherwise the Activity is returned, which may be null.
        PageInfo pageInfo = TrackerHelper.instance.getPageInfoByView(activity);
        if (pageInfo == null && LTracker.getTopPage() != null) {
            return LTracker.getTopPage();
        }
        return getActivity(target);
    }

    /**
     * 通过View的context向上透传
     *
     * @param context 一般为android.content.Context的子类，Activity，Fragment等
     */
    public static Context getContext(Object context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1668958323")) {
            return (Context) ipChange.ipc$dispatch("-1668958323", new Object[]{context});
        }
        // A Context is returned unchanged; a Fragment gives its own Context, null when it is not
        // attached; a View gives its Activity rather than its own Context; anything else gives
        // null.
        if (context instanceof Context) {
            return (Context) context;
        }
        if (context instanceof Fragment) {
            return ((Fragment) context).getContext();
        }
        if (context instanceof View) {
            return getActivity((View) context);
        }
        return null;
    }

    /**
     * 通过View的context向上透传
     */
    public static Activity getActivity(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-746199575")) {
            return (Activity) ipChange.ipc$dispatch("-746199575", new Object[]{view});
        } else if (view == null) {
            return null;
        } else {
            return getActivity(view.getContext());
        }
    }

    /**
     * 获取Activity
     */
    public static Activity getActivity(Context ctx) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "748715635")) {
            return (Activity) ipChange.ipc$dispatch("748715635", new Object[]{ctx});
        } else if (ctx instanceof Activity) {
            return (Activity) ctx;
        } else if (ctx instanceof ContextWrapper) {
            return getActivityFromWrapper((ContextWrapper) ctx);
        } else {
            return null;
        }
    }

    /**
     * 获取Activity
     */
    private static Activity getActivityFromWrapper(ContextWrapper ctx) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1725098281")) {
            return (Activity) ipChange.ipc$dispatch("1725098281", new Object[]{ctx});
        }
        // Recurses one wrapper level per call, and a null base stops the search.
        Context base = ctx.getBaseContext();
        if (base == null) {
            return null;
        } else if (base instanceof Activity) {
            return (Activity) base;
        } else if (base instanceof ContextWrapper) {
            return getActivityFromWrapper((ContextWrapper) base);
        } else {
            return null;
        }
    }

    /**
     * 判断当前的context是Activity的实例，并且不是NULLActivity
     *
     * @param context Object
     */
    public static boolean isActivityInstance(Object context) {
        IpChange ipChange = $ipChange;
        // NULLActivity instances are excluded, so getPageContext does not return them at its first
        // check.
        return AndroidInstantRuntime.support(ipChange, "-155533020") ? ((Boolean) ipChange.ipc$dispatch("-155533020", new Object[]{context})).booleanValue() : (context instanceof Activity) && !(context instanceof TrackPageMng.NULLActivity);
    }
}
