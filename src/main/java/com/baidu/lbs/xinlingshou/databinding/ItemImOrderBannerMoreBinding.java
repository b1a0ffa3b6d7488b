/*
 * Gives typed access to the two views of the item_im_order_banner_more layout, llRoot and tvHint,
 * plus static ways to get a binding either by inflating that layout or by binding a view that is
 * already inflated. Each factory that takes no component fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. Those
 * overloads pass the layout id to the data binding runtime, which builds the concrete subclass.
 * Every static method first asks AndroidInstantRuntime whether it supports the method's key; if
 * so, it returns what ipc$dispatch yields and skips its own body.
 */
package com.baidu.lbs.xinlingshou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public abstract class ItemImOrderBannerMoreBinding extends ViewDataBinding {
    /**
     * Read at the top of every static method; what AndroidInstantRuntime.support decides for it
     * chooses between the dispatched path and the normal body.
     */
    private static transient IpChange $ipChange;

    /**
     * Both view fields are final and set once by the constructor from views the subclass has
     * already located in the inflated hierarchy.
     */
    public final LinearLayout llRoot;
    public final TextView tvHint;

    /**
     * localFieldCount is the number of observable fields the subclass tracks; the generated
     * implementation passes 0.
     */
    protected ItemImOrderBannerMoreBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llRoot, TextView tvHint) {
        super(bindingComponent, root, localFieldCount);
        this.llRoot = llRoot;
        this.tvHint = tvHint;
    }

    /**
     * When attachToRoot is true the inflated view is attached to viewGroup. Otherwise viewGroup
     * only supplies layout params.
     */
    public static ItemImOrderBannerMoreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        IpChange ipChange = $ipChange;
        // When a replacement is supported for this key, the arguments are boxed into an array and
        // the dispatched result is cast and returned instead.
        if (AndroidInstantRuntime.support(ipChange, "-1020286036")) {
            return (ItemImOrderBannerMoreBinding) ipChange.ipc$dispatch("-1020286036", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(attachToRoot)});
        }
        // Forwards with the default component so all inflation goes through one overload.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemImOrderBannerMoreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1301311216")) {
            return (ItemImOrderBannerMoreBinding) ipChange.ipc$dispatch("-1301311216", new Object[]{layoutInflater, viewGroup, Boolean.valueOf(attachToRoot), component});
        }
        // The layout id tells the runtime which layout to inflate and which binding to build, so
        // the cast holds only while this id maps to this binding type.
        return (ItemImOrderBannerMoreBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_im_order_banner_more, viewGroup, attachToRoot, component);
    }

    public static ItemImOrderBannerMoreBinding inflate(LayoutInflater layoutInflater) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1244515683")) {
            return (ItemImOrderBannerMoreBinding) ipChange.ipc$dispatch("-1244515683", new Object[]{layoutInflater});
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemImOrderBannerMoreBinding inflate(LayoutInflater layoutInflater, Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-853369407")) {
            return (ItemImOrderBannerMoreBinding) ipChange.ipc$dispatch("-853369407", new Object[]{layoutInflater, component});
        }
        // A null parent and false mean the returned root has no parent and no container layout
        // params; the caller must add it to a hierarchy itself.
        return (ItemImOrderBannerMoreBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_im_order_banner_more, null, false, component);
    }

    public static ItemImOrderBannerMoreBinding bind(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-421265421")) {
            return (ItemImOrderBannerMoreBinding) ipChange.ipc$dispatch("-421265421", new Object[]{view});
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemImOrderBannerMoreBinding bind(View view, Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1015545449")) {
            return (ItemImOrderBannerMoreBinding) ipChange.ipc$dispatch("-1015545449", new Object[]{view, component});
        }
        // Binds an existing view; the layout id selects the binding type the runtime creates for
        // it.
        return (ItemImOrderBannerMoreBinding) bind(component, view, R.layout.item_im_order_banner_more);
    }
}
