/*
 * Exposes the loading footer layout kiwi_loading_foot_view through two final fields, an ImageView
 * and a TextView, and offers static factories to inflate it or bind an already inflated view. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id
 * and cast what the library returns to this type. Each factory first checks AndroidInstantRuntime
 * for its key and, when it is supported, returns what $ipChange.ipc$dispatch yields without
 * running its own body.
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

public abstract class KiwiLoadingFootViewBinding extends ViewDataBinding {
    /**
     * Checked before anything else in each static factory; the arrays passed to it contain only
     * that call's parameters.
     */
    private static transient IpChange $ipChange;

    @NonNull
    public final ImageView loadingImage;
    @NonNull
    public final TextView loadingText;

    /**
     * Receives the image and text views that the subclass pulled from the inflated tree; being
     * final, they cannot be swapped later.
     */
    protected KiwiLoadingFootViewBinding(Object bindingComponent, View root, int localFieldCount, ImageView loadingImage, TextView loadingText) {
        super(bindingComponent, root, localFieldCount);
        this.loadingImage = loadingImage;
        this.loadingText = loadingText;
    }

    @NonNull
    public static KiwiLoadingFootViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "898611989")) {
            return (KiwiLoadingFootViewBinding) ipChange.ipc$dispatch("898611989", new Object[]{inflater, root, Boolean.valueOf(attachToRoot)});
        }
        // Adds the default component and passes the parent and attach flag through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KiwiLoadingFootViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "824502521")) {
            return (KiwiLoadingFootViewBinding) ipChange.ipc$dispatch("824502521", new Object[]{inflater, root, Boolean.valueOf(attachToRoot), component});
        }
        // LayoutInflater ignores attachToRoot when root is null, so only a non-null root with true
        // puts the footer inside root.
        return (KiwiLoadingFootViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.kiwi_loading_foot_view, root, attachToRoot, component);
    }

    @NonNull
    public static KiwiLoadingFootViewBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1338723778")) {
            return (KiwiLoadingFootViewBinding) ipChange.ipc$dispatch("1338723778", new Object[]{inflater});
        }
        // Uses the default component and the overload without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KiwiLoadingFootViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2055473766")) {
            return (KiwiLoadingFootViewBinding) ipChange.ipc$dispatch("2055473766", new Object[]{inflater, component});
        }
        // Inflated detached, so the caller places the returned root view, for example in a list as
        // a footer, itself.
        return (KiwiLoadingFootViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.kiwi_loading_foot_view, null, false, component);
    }

    public static KiwiLoadingFootViewBinding bind(@NonNull View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1367288420")) {
            return (KiwiLoadingFootViewBinding) ipChange.ipc$dispatch("-1367288420", new Object[]{view});
        }
        // Routes to the two-argument bind with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiLoadingFootViewBinding bind(@NonNull View view, @Nullable Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1922895808")) {
            return (KiwiLoadingFootViewBinding) ipChange.ipc$dispatch("1922895808", new Object[]{view, component});
        }
        // The layout id selects the binding class, so the view is expected to come from
        // kiwi_loading_foot_view for the cast to hold.
        return (KiwiLoadingFootViewBinding) bind(component, view, R.layout.kiwi_loading_foot_view);
    }
}
