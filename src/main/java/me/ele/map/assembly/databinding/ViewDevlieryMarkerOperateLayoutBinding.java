/*
 * Declares the typed binding for the marker-operate layout. The binding exposes no child views,
 * only the root held by the base class. Static factories either inflate the layout or bind an
 * existing view. The overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one, and those ask ViewDataBinding to inflate or bind the fixed layout
 * resource and cast the result to this type. Every factory first gives the patch hook a chance to
 * handle the call and returns the hook's result if it does.
 */
package me.ele.map.assembly.databinding;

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

/**
 * ViewDevlieryMarkerOperateLayoutBindingImpl is the concrete subclass; it maps only the root view.
 */
public abstract class ViewDevlieryMarkerOperateLayoutBinding extends ViewDataBinding {
    // Runtime patch hook; when set, calls are redirected to it.
    private static transient IpChange $ipChange;

    protected ViewDevlieryMarkerOperateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        // No view fields are declared, so the constructor forwards only the component, the root
        // and the observable field count.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewDevlieryMarkerOperateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1738187982")) {
            // The hook gets the arguments in parameter order, and its result is cast back to this
            // type.
            return (ViewDevlieryMarkerOperateLayoutBinding) change.ipc$dispatch("1738187982", new Object[]{inflater, root, attachToRoot});
        }
        // attachToRoot decides whether the inflated view is added to root or only receives root's
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDevlieryMarkerOperateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1729658034")) {
            return (ViewDevlieryMarkerOperateLayoutBinding) change.ipc$dispatch("1729658034", new Object[]{inflater, root, attachToRoot, bindingComponent});
        }
        // The cast assumes the binding created for this layout resource is an instance of this
        // class.
        return (ViewDevlieryMarkerOperateLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_devliery_marker_operate_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewDevlieryMarkerOperateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1920520131")) {
            return (ViewDevlieryMarkerOperateLayoutBinding) change.ipc$dispatch("1920520131", new Object[]{inflater});
        }
        // Forwards to the overload that takes a component, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewDevlieryMarkerOperateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2123347047")) {
            return (ViewDevlieryMarkerOperateLayoutBinding) change.ipc$dispatch("2123347047", new Object[]{inflater, bindingComponent});
        }
        // The parent is null and attachToRoot is false, so the returned root is detached and its
        // layout parameters are not resolved against a container.
        return (ViewDevlieryMarkerOperateLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_devliery_marker_operate_layout, null, false, bindingComponent);
    }

    public static ViewDevlieryMarkerOperateLayoutBinding bind(@NonNull View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1802210283")) {
            return (ViewDevlieryMarkerOperateLayoutBinding) change.ipc$dispatch("-1802210283", new Object[]{view});
        }
        // Intended for a view already inflated from this layout; no new inflation happens.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewDevlieryMarkerOperateLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1998432313")) {
            return (ViewDevlieryMarkerOperateLayoutBinding) change.ipc$dispatch("1998432313", new Object[]{view, bindingComponent});
        }
        // Resolves the binding by layout id for the view, and the cast requires that id to map to
        // this class.
        return (ViewDevlieryMarkerOperateLayoutBinding)bind(bindingComponent, view, R.layout.view_devliery_marker_operate_layout);
    }
}
