/*
 * Gives typed access to the two named views of the kiwi_dialog_loading layout, an ImageView and a
 * TextView, and supplies the static entry points that build or look up such a binding. The inflate
 * and bind overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to their deprecated twins. Those pass the layout id to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind, and the library picks the concrete binding for that id, so the result
 * is cast to this type. Every static method first checks AndroidInstantRuntime for its key and,
 * when it is supported, returns the result of $ipChange.ipc$dispatch instead.
 */
package me.ele.kiwimobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public abstract class KiwiDialogLoadingBinding extends ViewDataBinding {
    /**
     * Consulted at the top of each static method; the argument arrays carry no receiver because
     * the methods are static.
     */
    private static transient IpChange $ipChange;

    @NonNull
    public final ImageView kiwiLoadingIcon;
    @NonNull
    public final TextView kiwiLoadingText;

    /**
     * Subclasses pass in the views they found in the inflated tree; the fields are final, so they
     * name the same views for the binding's whole life.
     */
    protected KiwiDialogLoadingBinding(Object bindingComponent, View root, int localFieldCount, ImageView kiwiLoadingIcon, TextView kiwiLoadingText) {
        super(bindingComponent, root, localFieldCount);
        this.kiwiLoadingIcon = kiwiLoadingIcon;
        this.kiwiLoadingText = kiwiLoadingText;
    }

    @NonNull
    public static KiwiDialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1863428703")) {
            return (KiwiDialogLoadingBinding) ipChange.ipc$dispatch("1863428703", new Object[]{inflater, root, Boolean.valueOf(attachToRoot)});
        }
        // Fills in the default component and keeps the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KiwiDialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "264382979")) {
            return (KiwiDialogLoadingBinding) ipChange.ipc$dispatch("264382979", new Object[]{inflater, root, Boolean.valueOf(attachToRoot), component});
        }
        // Parent and attach follow LayoutInflater rules, so a null root means the tree is returned
        // unattached whatever attachToRoot says.
        return (KiwiDialogLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.kiwi_dialog_loading, root, attachToRoot, component);
    }

    @NonNull
    public static KiwiDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-578557278")) {
            return (KiwiDialogLoadingBinding) ipChange.ipc$dispatch("-578557278", new Object[]{inflater});
        }
        // Delegates to the two-argument overload with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KiwiDialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-239337594")) {
            return (KiwiDialogLoadingBinding) ipChange.ipc$dispatch("-239337594", new Object[]{inflater, component});
        }
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return (KiwiDialogLoadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.kiwi_dialog_loading, null, false, component);
    }

    public static KiwiDialogLoadingBinding bind(@NonNull View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1393691034")) {
            return (KiwiDialogLoadingBinding) ipChange.ipc$dispatch("-1393691034", new Object[]{view});
        }
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiDialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1129062986")) {
            return (KiwiDialogLoadingBinding) ipChange.ipc$dispatch("1129062986", new Object[]{view, component});
        }
        // Passing the layout id lets the library choose the binding class for a view already
        // inflated from kiwi_dialog_loading.
        return (KiwiDialogLoadingBinding) bind(component, view, R.layout.kiwi_dialog_loading);
    }
}
