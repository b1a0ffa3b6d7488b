/*
 * Holds the single TextView of the kiwi_toast_single_content_layout layout and offers static
 * factories that either inflate that layout or bind a view already inflated from it. Each factory
 * first checks the static $ipChange hook and, if the hook supports the method's key, returns the
 * hook's dispatch result and skips its own body. On the normal path, the factories that take no
 * component add DataBindingUtil's default component and call their deprecated counterparts. Those
 * counterparts pass the layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package me.ele.kiwimobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public abstract class KiwiToastSingleContentLayoutBinding extends ViewDataBinding {
    /**
     * Each factory copies this into a local first, so one hook instance serves both the support
     * check and the dispatch.
     */
    private static transient IpChange $ipChange;
    /**
     * The only view exposed; final and assigned once from the view the subclass looked up.
     */
    public final TextView kiwiToastSingleText;

    /**
     * Reachable only from subclasses; the text view is handed in already cast, and the local field
     * count is forwarded unchanged.
     */
    protected KiwiToastSingleContentLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView kiwiToastSingleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.kiwiToastSingleText = kiwiToastSingleText;
    }

    public static KiwiToastSingleContentLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        IpChange ipChange = $ipChange;
        // A supported key sends the call, with its arguments in an Object array, to the hook; the
        // hook's result is cast and returned.
        if (AndroidInstantRuntime.support(ipChange, "-330533949")) {
            return (KiwiToastSingleContentLayoutBinding) ipChange.ipc$dispatch("-330533949",
                    new Object[]{inflater, root, attachToRoot});
        }
        // Fills in the default component and leaves inflation to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiToastSingleContentLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "388726303")) {
            return (KiwiToastSingleContentLayoutBinding) ipChange.ipc$dispatch("388726303",
                    new Object[]{inflater, root, attachToRoot, component});
        }
        // Inflates the single-content layout against root; attachToRoot decides whether the tree
        // is added to root or just takes its layout parameters.
        return (KiwiToastSingleContentLayoutBinding) ViewDataBinding.<KiwiToastSingleContentLayoutBinding>inflateInternal(inflater, R.layout.kiwi_toast_single_content_layout, root, attachToRoot, component);
    }

    public static KiwiToastSingleContentLayoutBinding inflate(LayoutInflater inflater) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "922901700")) {
            return (KiwiToastSingleContentLayoutBinding) ipChange.ipc$dispatch("922901700",
                    new Object[]{inflater});
        }
        // Forwards with the default component to the overload that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiToastSingleContentLayoutBinding inflate(LayoutInflater inflater,
            Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-549222176")) {
            return (KiwiToastSingleContentLayoutBinding) ipChange.ipc$dispatch("-549222176",
                    new Object[]{inflater, component});
        }
        // A null parent means the layout_* attributes on the XML root are ignored until the view
        // is placed in a parent.
        return (KiwiToastSingleContentLayoutBinding) ViewDataBinding.<KiwiToastSingleContentLayoutBinding>inflateInternal(inflater, R.layout.kiwi_toast_single_content_layout, null, false, component);
    }

    public static KiwiToastSingleContentLayoutBinding bind(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "372418524")) {
            return (KiwiToastSingleContentLayoutBinding) ipChange.ipc$dispatch("372418524",
                    new Object[]{view});
        }
        // Binds an existing tree of this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiToastSingleContentLayoutBinding bind(View view,
            Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2062533128")) {
            return (KiwiToastSingleContentLayoutBinding) ipChange.ipc$dispatch("-2062533128",
                    new Object[]{view, component});
        }
        // The layout id passed here lets the library choose the binding class; the cast returns it
        // as this abstract type.
        return (KiwiToastSingleContentLayoutBinding)bind(component, view, R.layout.kiwi_toast_single_content_layout);
    }
}
