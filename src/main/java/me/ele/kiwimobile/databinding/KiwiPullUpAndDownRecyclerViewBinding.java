/*
 * Holds the views of the kiwi_pull_up_and_down_recycler_view layout: a SwipeRefreshLayout and a
 * RecyclerView. It offers static factories that either inflate that layout or bind a view tree
 * already inflated from it. Each factory first checks the static $ipChange hook. When the hook
 * reports support for the method's key, the factory returns whatever the hook's dispatch gives
 * back and skips its body. Otherwise the three-argument inflate, the one-argument inflate and the
 * one-argument bind fill in DataBindingUtil's default component and pass the work to their
 * deprecated overloads. Those overloads do the inflating or binding through ViewDataBinding, using
 * this layout's id.
 */
package me.ele.kiwimobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public abstract class KiwiPullUpAndDownRecyclerViewBinding extends ViewDataBinding {
    /**
     * Every factory below reads this once into a local, so the support check and the dispatch use
     * the same instance even if the field is reassigned between them.
     */
    private static transient IpChange $ipChange;
    /**
     * Both view fields are final and set only by the constructor, from the views a subclass found
     * in the layout; callers reach the refresh container and the list through them.
     */
    public final SwipeRefreshLayout container;
    public final RecyclerView recycler;

    /**
     * Protected, so instances come only from a subclass; _localFieldCount goes straight to
     * ViewDataBinding as the number of observed fields, which the subclass in this package passes
     * as 0.
     */
    protected KiwiPullUpAndDownRecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SwipeRefreshLayout container, RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recycler = recycler;
    }

    public static KiwiPullUpAndDownRecyclerViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        IpChange ipChange = $ipChange;
        // When the hook supports this key, the arguments are boxed into an Object array, the
        // hook's result is cast and returned, and the delegation below never runs.
        if (AndroidInstantRuntime.support(ipChange, "915898097")) {
            return (KiwiPullUpAndDownRecyclerViewBinding) ipChange.ipc$dispatch("915898097",
                    new Object[]{inflater, root, attachToRoot});
        }
        // Fills in the library's default component and leaves the actual inflation to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiPullUpAndDownRecyclerViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1214806101")) {
            return (KiwiPullUpAndDownRecyclerViewBinding) ipChange.ipc$dispatch("1214806101",
                    new Object[]{inflater, root, attachToRoot, component});
        }
        // Inflates the layout against root; with attachToRoot false the new tree takes root's
        // layout parameters but is not added, so the caller must add getRoot() itself.
        return (KiwiPullUpAndDownRecyclerViewBinding) ViewDataBinding.<KiwiPullUpAndDownRecyclerViewBinding>inflateInternal(inflater, R.layout.kiwi_pull_up_and_down_recycler_view, root, attachToRoot, component);
    }

    public static KiwiPullUpAndDownRecyclerViewBinding inflate(LayoutInflater inflater) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1926482558")) {
            return (KiwiPullUpAndDownRecyclerViewBinding) ipChange.ipc$dispatch("-1926482558",
                    new Object[]{inflater});
        }
        // Same default-component delegation as the three-argument form, but with no parent given.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiPullUpAndDownRecyclerViewBinding inflate(LayoutInflater inflater,
            Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1090325670")) {
            return (KiwiPullUpAndDownRecyclerViewBinding) ipChange.ipc$dispatch("1090325670",
                    new Object[]{inflater, component});
        }
        // A null parent with attachToRoot false means LayoutInflater ignores the layout_*
        // attributes of the XML root until the view is added somewhere.
        return (KiwiPullUpAndDownRecyclerViewBinding) ViewDataBinding.<KiwiPullUpAndDownRecyclerViewBinding>inflateInternal(inflater, R.layout.kiwi_pull_up_and_down_recycler_view, null, false, component);
    }

    /**
     * Wraps a view that is already inflated, instead of inflating a new one; view should be the
     * root of this layout.
     */
    public static KiwiPullUpAndDownRecyclerViewBinding bind(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1271019320")) {
            return (KiwiPullUpAndDownRecyclerViewBinding) ipChange.ipc$dispatch("1271019320",
                    new Object[]{view});
        }
        // Supplies the default component and defers to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiPullUpAndDownRecyclerViewBinding bind(View view,
            Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1483322148")) {
            return (KiwiPullUpAndDownRecyclerViewBinding) ipChange.ipc$dispatch("-1483322148",
                    new Object[]{view, component});
        }
        // The layout id tells the library which binding class to build for this view; the result
        // is cast back to this abstract type.
        return (KiwiPullUpAndDownRecyclerViewBinding)bind(component, view, R.layout.kiwi_pull_up_and_down_recycler_view);
    }
}
