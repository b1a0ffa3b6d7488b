/*
 * Holds the two views of the kiwi_toast_layout layout, an icon ImageView and a text TextView, and
 * exposes static factories that inflate the layout or bind an existing tree of it. Every factory
 * begins by asking the static $ipChange hook whether it supports the method's key, and returns the
 * hook's dispatch result when it does. On the normal path, the overloads without a component
 * argument supply DataBindingUtil's default component and call the deprecated overloads. Those
 * overloads hand the layout id to ViewDataBinding to inflate or bind.
 */
package me.ele.kiwimobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public abstract class KiwiToastLayoutBinding extends ViewDataBinding {
    /**
     * Copied into a local at each factory's start, so the check and the dispatch see one hook
     * instance.
     */
    private static transient IpChange $ipChange;
    /**
     * Final view references assigned once by the constructor; they point into the tree this
     * binding was made from.
     */
    public final ImageView kiwiToastIcon;
    public final TextView kiwiToastText;

    /**
     * Only subclasses construct this; the two views arrive already found and cast by the subclass,
     * and _localFieldCount is forwarded untouched.
     */
    protected KiwiToastLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView kiwiToastIcon, TextView kiwiToastText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.kiwiToastIcon = kiwiToastIcon;
        this.kiwiToastText = kiwiToastText;
    }

    public static KiwiToastLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        IpChange ipChange = $ipChange;
        // A supported key diverts the call to the hook with the arguments packed in order, and the
        // cast result is returned as is.
        if (AndroidInstantRuntime.support(ipChange, "-513775015")) {
            return (KiwiToastLayoutBinding) ipChange.ipc$dispatch("-513775015",
                    new Object[]{inflater, root, attachToRoot});
        }
        // Adds the default component and forwards to the four-argument overload, which does the
        // inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiToastLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1187674691")) {
            return (KiwiToastLayoutBinding) ipChange.ipc$dispatch("-1187674691",
                    new Object[]{inflater, root, attachToRoot, component});
        }
        // With attachToRoot true the toast tree is added to root at once; with false it only
        // borrows root's layout parameters.
        return (KiwiToastLayoutBinding) ViewDataBinding.<KiwiToastLayoutBinding>inflateInternal(inflater, R.layout.kiwi_toast_layout, root, attachToRoot, component);
    }

    public static KiwiToastLayoutBinding inflate(LayoutInflater inflater) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1849717762")) {
            return (KiwiToastLayoutBinding) ipChange.ipc$dispatch("1849717762", new Object[]{inflater});
        }
        // Forwards with the default component to the two-argument overload, which inflates with no
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiToastLayoutBinding inflate(LayoutInflater inflater,
            Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1862281434")) {
            return (KiwiToastLayoutBinding) ipChange.ipc$dispatch("-1862281434",
                    new Object[]{inflater, component});
        }
        // No parent is passed, so the XML root's layout_* attributes are not applied at inflation.
        return (KiwiToastLayoutBinding) ViewDataBinding.<KiwiToastLayoutBinding>inflateInternal(inflater, R.layout.kiwi_toast_layout, null, false, component);
    }

    /**
     * For a view already inflated from kiwi_toast_layout; it creates no new views.
     */
    public static KiwiToastLayoutBinding bind(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1580861920")) {
            return (KiwiToastLayoutBinding) ipChange.ipc$dispatch("1580861920", new Object[]{view});
        }
        // Completes the call with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiToastLayoutBinding bind(View view, Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1499394436")) {
            return (KiwiToastLayoutBinding) ipChange.ipc$dispatch("1499394436", new Object[]{view, component});
        }
        // Passing the toast layout id lets the library pick the matching binding class; the cast
        // narrows the library's return to this type.
        return (KiwiToastLayoutBinding)bind(component, view, R.layout.kiwi_toast_layout);
    }
}
