/*
 * Abstract data binding for the kiwi_adapter_databing_wrapper layout. It exposes no views of its
 * own, only the static factories that inflate the layout or bind an existing view. Overloads
 * without a component parameter fill in DataBindingUtil.getDefaultComponent() and forward to the
 * component-taking versions. Those call the ViewDataBinding helpers with
 * R.layout.kiwi_adapter_databing_wrapper, and the helpers build the concrete subclass. The runtime
 * hook in $ipChange is checked first in every factory.
 */
package me.ele.kiwimobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public abstract class KiwiAdapterDatabingWrapperBinding extends ViewDataBinding {
    private static transient IpChange $ipChange;

    /**
     * Takes no view parameters because the layout has no id'd children exposed as fields; the
     * generated subclass is the only caller.
     */
    protected KiwiAdapterDatabingWrapperBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * With attachToRoot true, the new hierarchy is added to root; with false, root only supplies
     * layout parameters.
     */
    public static KiwiAdapterDatabingWrapperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "209509507")) {
            return (KiwiAdapterDatabingWrapperBinding) change.ipc$dispatch("209509507", new Object[]{inflater, root, attachToRoot});
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiAdapterDatabingWrapperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-324132001")) {
            return (KiwiAdapterDatabingWrapperBinding) change.ipc$dispatch("-324132001", new Object[]{inflater, root, attachToRoot, component});
        }
        // The cast holds only if the binding registered for this layout extends this class.
        return (KiwiAdapterDatabingWrapperBinding) ViewDataBinding.inflateInternal(inflater, R.layout.kiwi_adapter_databing_wrapper, root, attachToRoot, component);
    }

    public static KiwiAdapterDatabingWrapperBinding inflate(LayoutInflater inflater) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "244670864")) {
            return (KiwiAdapterDatabingWrapperBinding) change.ipc$dispatch("244670864", new Object[]{inflater});
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiAdapterDatabingWrapperBinding inflate(LayoutInflater inflater, Object component) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1892262100")) {
            return (KiwiAdapterDatabingWrapperBinding) change.ipc$dispatch("-1892262100", new Object[]{inflater, component});
        }
        // This inflates with no parent and no attachment, so the caller must add the returned root
        // view itself.
        return (KiwiAdapterDatabingWrapperBinding) ViewDataBinding.inflateInternal(inflater, R.layout.kiwi_adapter_databing_wrapper, (ViewGroup) null, false, component);
    }

    /**
     * Wraps an already inflated view from this layout instead of inflating a new one.
     */
    public static KiwiAdapterDatabingWrapperBinding bind(View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1638019492")) {
            return (KiwiAdapterDatabingWrapperBinding) change.ipc$dispatch("-1638019492", new Object[]{view});
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiAdapterDatabingWrapperBinding bind(View view, Object component) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2113818376")) {
            return (KiwiAdapterDatabingWrapperBinding) change.ipc$dispatch("-2113818376", new Object[]{view, component});
        }
        // Uses the inherited ViewDataBinding.bind with this layout id to create the concrete
        // binding for the given view.
        return (KiwiAdapterDatabingWrapperBinding) bind(component, view, R.layout.kiwi_adapter_databing_wrapper);
    }
}
