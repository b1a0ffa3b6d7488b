/*
 * Declares the typed binding for the switch-tab layout. It exposes the cancel and confirm
 * TextViews and provides static inflate and bind factories. The one-argument and three-argument
 * inflate overloads fill in DataBindingUtil's default component and forward to the overloads that
 * take a component. Those overloads call ViewDataBinding with the fixed switch-tab layout resource
 * and cast the returned binding to this type. Before running its own body, each factory checks the
 * patch hook and returns the hook's result when the hook handles the call.
 */
package me.ele.map.assembly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * MapassembleSwitchTabLayoutBindingImpl provides the concrete view lookup and the rebind logic.
 */
public abstract class MapassembleSwitchTabLayoutBinding extends ViewDataBinding {
    // Runtime patch hook; when set, calls are redirected to it.
    private static transient IpChange $ipChange;
    /**
     * Final and assigned once, from the view the subclass found under tv_cancel.
     */
    @NonNull
    public final TextView tvCancel;
    /**
     * Final and assigned once, from the view the subclass found under tv_sure.
     */
    @NonNull
    public final TextView tvSure;

    protected MapassembleSwitchTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView tvCancel, TextView tvSure) {
        // Passes the local field count on so the base class can size its tracking of observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
    }

    @NonNull
    public static MapassembleSwitchTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1407409598")) {
            // The arguments go to the hook in parameter order, and its Object result is cast to
            // this type.
            return (MapassembleSwitchTabLayoutBinding) change.ipc$dispatch("-1407409598", new Object[]{inflater, root, attachToRoot});
        }
        // When attachToRoot is false, root only supplies layout parameters and the view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MapassembleSwitchTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-597212322")) {
            return (MapassembleSwitchTabLayoutBinding) change.ipc$dispatch("-597212322", new Object[]{inflater, root, attachToRoot, bindingComponent});
        }
        // The cast relies on this layout resource being bound by this class.
        return (MapassembleSwitchTabLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mapassemble_switch_tab_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MapassembleSwitchTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-673432695")) {
            return (MapassembleSwitchTabLayoutBinding) change.ipc$dispatch("-673432695", new Object[]{inflater});
        }
        // Forwards to the two-argument overload, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MapassembleSwitchTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "353614053")) {
            return (MapassembleSwitchTabLayoutBinding) change.ipc$dispatch("353614053", new Object[]{inflater, bindingComponent});
        }
        // A null parent with attachToRoot false returns a detached root view whose layout
        // parameters are not resolved against a container.
        return (MapassembleSwitchTabLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mapassemble_switch_tab_layout, null, false, bindingComponent);
    }

    public static MapassembleSwitchTabLayoutBinding bind(@NonNull View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1640712165")) {
            return (MapassembleSwitchTabLayoutBinding) change.ipc$dispatch("-1640712165", new Object[]{view});
        }
        // Use this for a view already inflated from the switch-tab layout, so that it is not
        // inflated a second time.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MapassembleSwitchTabLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-940509961")) {
            return (MapassembleSwitchTabLayoutBinding) change.ipc$dispatch("-940509961", new Object[]{view, bindingComponent});
        }
        // The binding is resolved by layout id against the given view, and the cast requires that
        // id to map to this class.
        return (MapassembleSwitchTabLayoutBinding)bind(bindingComponent, view, R.layout.mapassemble_switch_tab_layout);
    }
}
