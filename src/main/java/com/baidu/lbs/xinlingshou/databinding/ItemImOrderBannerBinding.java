/*
 * Abstract binding for the item_im_order_banner layout that exposes nine views, two LinearLayouts
 * and seven TextViews, and declares no binding variables. The static factories come in pairs: each
 * overload without a component passes DataBindingUtil's default component to its sibling, which
 * calls into ViewDataBinding with R.layout.item_im_order_banner and casts the result. Each factory
 * first checks $ipChange through AndroidInstantRuntime.support and returns the dispatched result
 * when its key is accepted.
 */
package com.baidu.lbs.xinlingshou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public abstract class ItemImOrderBannerBinding extends ViewDataBinding {
    /**
     * Static dispatch slot shared by the factories; when support accepts a factory's key, the
     * factory returns change.ipc$dispatch's result instead of inflating or binding.
     */
    private static transient IpChange $ipChange;
    /**
     * The view references are final and set only in the constructor, so they stay the same for the
     * binding's life.
     */
    @NonNull
    public final LinearLayout llImBannerContainer;
    @NonNull
    public final LinearLayout llImBannerContent;
    @NonNull
    public final TextView tvImBannerComment;
    @NonNull
    public final TextView tvImBannerGoods;
    @NonNull
    public final TextView tvImBannerGreeting;
    @NonNull
    public final TextView tvImBannerSource;
    @NonNull
    public final TextView tvImBannerTag;
    @NonNull
    public final TextView tvImBannerTime;
    @NonNull
    public final TextView tvImBannerTitle;
    /**
     * Parameters follow this class's field order, not the mapping slot order.
     * ItemImOrderBannerBindingImpl reorders its slots to match, so changing this order means
     * changing that call as well.
     */
    protected ItemImOrderBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llImBannerContainer, LinearLayout llImBannerContent, TextView tvImBannerComment
        , TextView tvImBannerGoods, TextView tvImBannerGreeting, TextView tvImBannerSource
        , TextView tvImBannerTag, TextView tvImBannerTime, TextView tvImBannerTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llImBannerContainer = llImBannerContainer;
        this.llImBannerContent = llImBannerContent;
        this.tvImBannerComment = tvImBannerComment;
        this.tvImBannerGoods = tvImBannerGoods;
        this.tvImBannerGreeting = tvImBannerGreeting;
        this.tvImBannerSource = tvImBannerSource;
        this.tvImBannerTag = tvImBannerTag;
        this.tvImBannerTime = tvImBannerTime;
        this.tvImBannerTitle = tvImBannerTitle;
    }

    /**
     * Delegates with the default component, so both overloads end in the same inflateInternal
     * call.
     */
    @NonNull
    public static ItemImOrderBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1276574014")) {
            return (ItemImOrderBannerBinding) change.ipc$dispatch("-1276574014",
                    new Object[]{inflater, root, attachToRoot});
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImOrderBannerBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1597518182")) {
            return (ItemImOrderBannerBinding) change.ipc$dispatch("1597518182",
                    new Object[]{inflater, root, attachToRoot, bindingComponent});
        }
        // Inflates R.layout.item_im_order_banner under root; attachToRoot decides whether the new
        // view is added to root.
        return (ItemImOrderBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_im_order_banner, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemImOrderBannerBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-161737283")) {
            return (ItemImOrderBannerBinding) change.ipc$dispatch("-161737283", new Object[]{inflater});
        }
        // Variant with no parent; it fills in the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImOrderBannerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "38901665")) {
            return (ItemImOrderBannerBinding) change.ipc$dispatch("38901665", new Object[]{inflater, bindingComponent});
        }
        // Null parent with attachToRoot false, so the caller must add the returned root view
        // itself.
        return (ItemImOrderBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_im_order_banner, null, false, bindingComponent);
    }

    @NonNull
    public static ItemImOrderBannerBinding bind(@NonNull View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-665721143")) {
            return (ItemImOrderBannerBinding) change.ipc$dispatch("-665721143", new Object[]{view});
        }
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImOrderBannerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-288244307")) {
            return (ItemImOrderBannerBinding) change.ipc$dispatch("-288244307", new Object[]{view, bindingComponent});
        }
        // Looks up the binding for R.layout.item_im_order_banner on view and casts it to this
        // type.
        return (ItemImOrderBannerBinding)bind(bindingComponent, view, R.layout.item_im_order_banner);
    }

}
