/*
 * Abstract binding for the item_im_order_banner_container layout; it exposes the layout's single
 * WrapContentViewPage and declares no variables. Overloads without a component pass
 * DataBindingUtil's default component on to their siblings, which call ViewDataBinding with
 * R.layout.item_im_order_banner_container and cast the result. Each factory first checks $ipChange
 * through AndroidInstantRuntime.support and returns change.ipc$dispatch's result when its key is
 * accepted.
 */
package com.baidu.lbs.xinlingshou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.conversation.banner.WrapContentViewPage;

public abstract class ItemImOrderBannerContainerBinding extends ViewDataBinding {
    /**
     * Shared static slot, consulted at the top of each factory.
     */
    private static transient IpChange $ipChange;
    @NonNull
    public final WrapContentViewPage idViewpager;
    /**
     * Stores the pager once; ItemImOrderBannerContainerBindingImpl supplies it from mapping slot
     * 1.
     */
    protected ItemImOrderBannerContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WrapContentViewPage idViewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idViewpager = idViewpager;
    }

    /**
     * Delegates with the default component, so both paths share one inflateInternal call.
     */
    @NonNull
    public static ItemImOrderBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1140261160")) {
            return (ItemImOrderBannerContainerBinding) change.ipc$dispatch("1140261160",
                    new Object[]{inflater, root, attachToRoot});
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImOrderBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1200234948")) {
            return (ItemImOrderBannerContainerBinding) change.ipc$dispatch("1200234948",
                    new Object[]{inflater, root, attachToRoot, bindingComponent});
        }
        // Inflates R.layout.item_im_order_banner_container under root; attachToRoot decides
        // whether the new view is added to root.
        return (ItemImOrderBannerContainerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_im_order_banner_container, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemImOrderBannerContainerBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-245995085")) {
            return (ItemImOrderBannerContainerBinding) change.ipc$dispatch("-245995085", new Object[]{inflater});
        }
        // Variant with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImOrderBannerContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-563962481")) {
            return (ItemImOrderBannerContainerBinding) change.ipc$dispatch("-563962481",
                    new Object[]{inflater, bindingComponent});
        }
        // A null parent and attachToRoot false leave the new root detached for the caller to
        // place.
        return (ItemImOrderBannerContainerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_im_order_banner_container, null, false, bindingComponent);
    }

    @NonNull
    public static ItemImOrderBannerContainerBinding bind(@NonNull View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "62392001")) {
            return (ItemImOrderBannerContainerBinding) change.ipc$dispatch("62392001", new Object[]{view});
        }
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImOrderBannerContainerBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "935875357")) {
            return (ItemImOrderBannerContainerBinding) change.ipc$dispatch("935875357",
                    new Object[]{view, bindingComponent});
        }
        // Looks up the binding for R.layout.item_im_order_banner_container on view and casts it to
        // this type.
        return (ItemImOrderBannerContainerBinding)bind(bindingComponent, view, R.layout.item_im_order_banner_container);
    }

}
