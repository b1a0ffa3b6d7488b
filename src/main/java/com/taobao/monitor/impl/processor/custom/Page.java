/*
 * Holds the state that a custom monitoring procedure keeps for one page: weak references to its
 * activity, fragment and views, its names and URL, timing values and status flags. One processor,
 * set through setProcessor, is returned both as the page-begin standard and as the data setter,
 * while the render standard and lifecycle callback are stored on their own. setActivity and
 * setFragment also build a trace page from LFullTracer, so whichever of them runs last decides
 * getTracePage. isFinishing merges the activity, the fragment and an explicit flag into one
 * answer. Every method first checks the shared $ipChange hook and, when it is supported, forwards
 * its arguments there instead of running its own body.
 */
package com.taobao.monitor.impl.processor.custom;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralrolia.android.fulltracing.LFullTracer;
import com.ralrolia.android.fulltracing.itrace.ITracePage;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.monitor.procedure.IPage;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 自定义procedure内统计的页面信息
 */
public class Page implements IPage {
    /**
     * Shared by every instance; each method copies it to a local, asks
     * AndroidInstantRuntime.support with a per-method key and, on true, returns what ipc$dispatch
     * gives back for this and the arguments.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    // page回调
    private IPage.PageLifecycleCallback lifecycleCallback;
    /**
     * Set only through setPageRenderStandard; unlike the begin standard and data setter it does
     * not come from the processor.
     */
    private IPage.PageRenderStandard renderStandard;
    // 跟page绑定的processor
    private BasePageProcessor processor;
    // 当前activity或者fragment对应的view
    private WeakReference<View> pageRootView;
    /**
     * Kept exactly as the caller passes it, so unlike the other views it may itself be null or
     * already cleared.
     */
    private WeakReference<View> masterView;
    // 页面名称
    private String pageName = null;
    /**
     * Set and read as is; nothing here derives it from pageName.
     */
    private String fullPageName = null;
    private String parentActivityName;
    /**
     * A flag the caller sets; isFragment returns it, while isFragmentPage instead checks whether a
     * fragment reference is still alive, so the two can disagree.
     */
    private boolean fragmentPage;
    private String pageUrl = null;
    // 页面的Activity对象
    private WeakReference<Activity> activity;
    // 页面的Fragment对象
    private WeakReference<Fragment> fragment;
    /**
     * Overwritten by setActivity, setFragment and setTracePage; the last of these calls wins.
     */
    private ITracePage tracePage;
    // 页面退出标志
    private volatile boolean finishing = false;
    // 是否需要PageLoad页面性能指标的计算
    private boolean needPageLoadCalculate;
    // 页面和Fragment绑定的ID
    private String groupRelatedId;
    // 用来标识页面转场的
    private volatile boolean transitionPage;
    /**
     * -1 means not yet recorded; final, so only its value changes.
     */
    private final AtomicLong onCreateTime = new AtomicLong(-1);
    /**
     * Also starts at -1 meaning not yet recorded; the field is not final but no method here
     * replaces it.
     */
    private AtomicLong firstFrameTime = new AtomicLong(-1);
    /**
     * A plain long, not volatile or atomic like the fields above, so writes from another thread
     * carry no visibility guarantee.
     */
    private long clickResponseDuration;

    // 获取PageRootView对象
    public View getPageRootView() {
        // Same dispatch pattern as every method below: when support is true the dispatched result
        // is cast and returned and the field is never read.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-980050523")) {
            return (View) ipChange.ipc$dispatch("-980050523", new Object[]{this});
        }
        // Null before setPageRootView has run; after that the view may still have been collected,
        // which also yields null.
        WeakReference<View> weakReference = this.pageRootView;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public void setPageRootView(View pageRootView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1533430235")) {
            ipChange.ipc$dispatch("1533430235", new Object[]{this, pageRootView});
        } else {
            // Wraps a new reference on each call; passing null stores a reference whose get
            // returns null rather than clearing the field.
            this.pageRootView = new WeakReference<>(pageRootView);
        }
    }

    @Override
    public IPage.PageLifecycleCallback getPageLifecycleCallback() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "665431492")) {
            return (IPage.PageLifecycleCallback) ipChange.ipc$dispatch("665431492", new Object[]{this});
        }
        return lifecycleCallback;
    }

    public void setLifecycle(IPage.PageLifecycleCallback lifecycleCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1183102610")) {
            ipChange.ipc$dispatch("1183102610", new Object[]{this, lifecycleCallback});
        } else {
            this.lifecycleCallback = lifecycleCallback;
        }
    }

    public void setProcessor(BasePageProcessor processor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1028171262")) {
            ipChange.ipc$dispatch("-1028171262", new Object[]{this, processor});
        } else {
            this.processor = processor;
        }
    }

    @Override
    public IPage.PageBeginStandard getPageBeginStandard() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2048462300")) {
            return (IPage.PageBeginStandard) ipChange.ipc$dispatch("-2048462300", new Object[]{this});
        }
        // The processor doubles as the begin standard, so this is null until setProcessor is
        // called.
        return this.processor;
    }

    @Override
    public IPage.PageRenderStandard getPageRenderStandard() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1447174166")) {
            return (IPage.PageRenderStandard) ipChange.ipc$dispatch("1447174166", new Object[]{this});
        }
        return this.renderStandard;
    }

    public void setPageRenderStandard(IPage.PageRenderStandard renderStandard) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1682685404")) {
            ipChange.ipc$dispatch("-1682685404", new Object[]{this, renderStandard});
        } else {
            this.renderStandard = renderStandard;
        }
    }

    @Override
    public IPage.PageDataSetter getPageDataSetter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1144066410")) {
            return (IPage.PageDataSetter) ipChange.ipc$dispatch("1144066410", new Object[]{this});
        }
        // Returns the same processor as getPageBeginStandard, cast to the data-setter interface.
        return this.processor;
    }

    public WeakReference<View> getMasterView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-812279936")) {
            return (WeakReference) ipChange.ipc$dispatch("-812279936", new Object[]{this});
        }
        // Hands back the reference itself, so callers must check both for null and for a cleared
        // referent.
        return this.masterView;
    }

    public void setMasterView(WeakReference<View> masterView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1932086328")) {
            ipChange.ipc$dispatch("1932086328", new Object[]{this, masterView});
        } else {
            this.masterView = masterView;
        }
    }

    public String getPageName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-608594367")) {
            return (String) ipChange.ipc$dispatch("-608594367", new Object[]{this});
        }
        return this.pageName;
    }

    public void setPageName(String pageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1568884035")) {
            ipChange.ipc$dispatch("-1568884035", new Object[]{this, pageName});
        } else {
            this.pageName = pageName;
        }
    }

    public String getFullPageName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1857408400")) {
            return (String) ipChange.ipc$dispatch("-1857408400", new Object[]{this});
        }
        return this.fullPageName;
    }

    public void setFullPageName(String fullPageName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1347204498")) {
            ipChange.ipc$dispatch("-1347204498", new Object[]{this, fullPageName});
        } else {
            this.fullPageName = fullPageName;
        }
    }

    public void setParentActivityName(String parentActivityName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-331085645")) {
            ipChange.ipc$dispatch("-331085645", new Object[]{this, parentActivityName});
        } else {
            this.parentActivityName = parentActivityName;
        }
    }

    public String getParentActivityName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1394798453")) {
            return (String) ipChange.ipc$dispatch("-1394798453", new Object[]{this});
        }
        return this.parentActivityName;
    }

    public void setIsFragmentPage(boolean fragmentPage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1246342544")) {
            ipChange.ipc$dispatch("1246342544", new Object[]{this, fragmentPage});
        } else {
            this.fragmentPage = fragmentPage;
        }
    }

    public boolean isFragment() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1546430053")) {
            return ((Boolean) ipChange.ipc$dispatch("1546430053", new Object[]{this})).booleanValue();
        }
        // Reports only the flag from setIsFragmentPage, not whether a fragment was attached.
        return this.fragmentPage;
    }

    public String getPageUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-172936465")) {
            return (String) ipChange.ipc$dispatch("-172936465", new Object[]{this});
        }
        return this.pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1612650599")) {
            ipChange.ipc$dispatch("1612650599", new Object[]{this, pageUrl});
        } else {
            this.pageUrl = pageUrl;
        }
    }

    public Activity getActivity() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "63886878")) {
            return (Activity) ipChange.ipc$dispatch("63886878", new Object[]{this});
        }
        // Null until setActivity runs; a collected activity also gives null.
        WeakReference<Activity> weakReference = this.activity;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public void setActivity(Activity activity) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-459829488")) {
            ipChange.ipc$dispatch("-459829488", new Object[]{this, activity});
            // The early return keeps a dispatched call from also building a trace page.
            return;
        }
        // The activity is wrapped first, then a trace page is built from the same activity,
        // replacing any page made earlier from a fragment.
        this.activity = new WeakReference<>(activity);
        this.tracePage = LFullTracer.createTracePage(activity);
    }

    public Fragment getFragment() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1454809349")) {
            return (Fragment) ipChange.ipc$dispatch("1454809349", new Object[]{this});
        }
        WeakReference<Fragment> weakReference = this.fragment;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public void setFragment(Fragment fragment) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "735981653")) {
            ipChange.ipc$dispatch("735981653", new Object[]{this, fragment});
            return;
        }
        this.fragment = new WeakReference<>(fragment);
        // Replaces the trace page even if one was built from an activity, so calling setActivity
        // and then setFragment leaves the fragment's trace page.
        this.tracePage = LFullTracer.createTracePage(fragment);
    }

    public ITracePage getTracePage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1576224020")) {
            return (ITracePage) ipChange.ipc$dispatch("-1576224020", new Object[]{this});
        }
        return this.tracePage;
    }

    public void setTracePage(ITracePage tracePage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1485727292")) {
            ipChange.ipc$dispatch("1485727292", new Object[]{this, tracePage});
        } else {
            this.tracePage = tracePage;
        }
    }

    public boolean isFinishing() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2099574034")) {
            return ((Boolean) ipChange.ipc$dispatch("-2099574034", new Object[]{this})).booleanValue();
        }
        // Both references are read once up front; either may be null if never set or already
        // collected.
        Activity activity = getActivity();
        boolean result = false;
        Fragment fragment = getFragment();
        // A missing activity counts as not finishing.
        boolean activityFinishing = activity != null && activity.isFinishing();
        boolean isRemoving = false;
        if (fragment != null) {
            // A fragment being removed counts as finishing without asking its host activity.
            if (fragment.isRemoving()) {
                isRemoving = true;
            } else {
                Activity fragmentActivity;
                try {
                    // Otherwise the fragment's own host activity decides, which covers a fragment
                    // page whose activity reference was never set.
                    fragmentActivity = fragment.getActivity();
                } catch (Throwable e) {
                    // Any failure here returns true at once, skipping the explicit finishing flag
                    // and the activity result.
                    return true;
                }
                isRemoving = fragmentActivity != null && fragmentActivity.isFinishing();
            }
        }
        // True if any one source says so; for example no activity, a fragment not removing, a host
        // not finishing and the flag false give false, and setting the flag alone turns it true.
        if (activityFinishing || isRemoving || this.finishing) {
            result = true;
        }
        return result;
    }

    public void setFinishing(boolean finishing) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1291962150")) {
            ipChange.ipc$dispatch("1291962150", new Object[]{this, Boolean.valueOf(finishing)});
        } else {
            // Volatile, so a flag set on one thread is seen by isFinishing on another.
            this.finishing = finishing;
        }
    }

    public boolean isNeedPageLoadCalculate() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "670111490")) {
            return ((Boolean) ipChange.ipc$dispatch("670111490", new Object[]{this})).booleanValue();
        }
        // False until setNeedPageLoadCalculate(true) is called.
        return this.needPageLoadCalculate;
    }

    public void setNeedPageLoadCalculate(boolean needPageLoadCalculate) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-192011374")) {
            ipChange.ipc$dispatch("-192011374", new Object[]{this, Boolean.valueOf(needPageLoadCalculate)});
        } else {
            this.needPageLoadCalculate = needPageLoadCalculate;
        }
    }

    public String getGroupRelatedId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1590403602")) {
            return (String) ipChange.ipc$dispatch("-1590403602", new Object[]{this});
        }
        // Null until set; nothing here generates it.
        return this.groupRelatedId;
    }

    public void setGroupRelatedId(String groupRelatedId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1174978128")) {
            ipChange.ipc$dispatch("-1174978128", new Object[]{this, groupRelatedId});
        } else {
            this.groupRelatedId = groupRelatedId;
        }
    }

    public void setOnCreateTime(long onCreateTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "718725599")) {
            ipChange.ipc$dispatch("718725599", new Object[]{this, Long.valueOf(onCreateTime)});
            return;
        }
        // Overwrites unconditionally, so a later call replaces an earlier time rather than keeping
        // the first.
        this.onCreateTime.set(onCreateTime);
    }

    public long getPageOnCreateTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-957763722")) {
            return ((Long) ipChange.ipc$dispatch("-957763722", new Object[]{this})).longValue();
        }
        // Returns -1 if setOnCreateTime was never called; callers must treat that as unset before
        // subtracting.
        return this.onCreateTime.get();
    }

    public void setClickResponseDuration(long clickResponseDuration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2056306756")) {
            ipChange.ipc$dispatch("2056306756", new Object[]{this, Long.valueOf(clickResponseDuration)});
        } else {
            this.clickResponseDuration = clickResponseDuration;
        }
    }

    public long getClickResponseDuration() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2051818136")) {
            return ((Long) ipChange.ipc$dispatch("-2051818136", new Object[]{this})).longValue();
        }
        // Zero until set, since the field has no initializer.
        return clickResponseDuration;
    }

    public long getFirstFrameTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1646234595")) {
            return ((Long) ipChange.ipc$dispatch("1646234595", new Object[]{this})).longValue();
        }
        // -1 until setFirstFrameTime runs; a difference with the create time is only meaningful
        // when both are not -1.
        return this.firstFrameTime.get();
    }

    public void setFirstFrameTime(long firstFrameTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2029906625")) {
            ipChange.ipc$dispatch("2029906625", new Object[]{this, Long.valueOf(firstFrameTime)});
        } else {
            // Like setOnCreateTime, replaces any earlier value.
            this.firstFrameTime.set(firstFrameTime);
        }
    }

    public Context getContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1785157402")) {
            return (Context) ipChange.ipc$dispatch("1785157402", new Object[]{this});
        }
        // The context comes from the root view, not from the activity, so it is null until
        // setPageRootView runs or after the view is collected.
        WeakReference<View> weakReference = this.pageRootView;
        if (weakReference != null) {
            View view = weakReference.get();
            if (view != null) {
                return view.getContext();
            }
        }
        return null;
    }

    public boolean isActivityPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2022919753")) {
            return ((Boolean) ipChange.ipc$dispatch("-2022919753", new Object[]{this})).booleanValue();
        }
        // True only while the activity reference exists and its referent has not been collected.
        if (this.activity == null || this.activity.get() == null) {
            return false;
        }
        return true;
    }

    public boolean isFragmentPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "862406486")) {
            return ((Boolean) ipChange.ipc$dispatch("862406486", new Object[]{this})).booleanValue();
        }
        // Checks the live fragment reference, unlike isFragment, which returns the stored flag.
        if (this.fragment == null || this.fragment.get() == null) {
            return false;
        }
        return true;
    }

    public boolean isTransitionPage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1209868879")) {
            return ((Boolean) ipChange.ipc$dispatch("-1209868879", new Object[]{this})).booleanValue();
        }
        // Volatile like finishing, so a change made by setTransitionPage on one thread is seen on
        // others; false until set.
        return this.transitionPage;
    }

    public void setTransitionPage(boolean isTransitionPage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1852529077")) {
            ipChange.ipc$dispatch("-1852529077", new Object[]{this, Boolean.valueOf(isTransitionPage)});
        } else {
            this.transitionPage = isTransitionPage;
        }
    }
}
