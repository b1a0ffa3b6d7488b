/*
 * Exposes the two ImageViews of the kiwi_image_banner_fragment layout, imgBanner and imgClose, as
 * final fields, and provides static factories that inflate that layout or bind an existing view
 * from it. The convenience overloads supply DataBindingUtil.getDefaultComponent() and call the
 * deprecated overloads that take a component. Those hand the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the library's result to this
 * type. Before doing so, each static method asks AndroidInstantRuntime about its key and, on
 * support, returns the value from $ipChange.ipc$dispatch.
 */
package me.ele.kiwimobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public abstract class KiwiImageBannerFragmentBinding extends ViewDataBinding {
    /**
     * Dispatcher checked first in each static factory; its argument arrays hold only the call's
     * own parameters.
     */
    private static transient IpChange $ipChange;

    @NonNull
    public final ImageView imgBanner;
    @NonNull
    public final ImageView imgClose;

    /**
     * The concrete subclass finds both ImageViews in the inflated tree and hands them in here
     * once; the final fields keep those references.
     */
    protected KiwiImageBannerFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgBanner, ImageView imgClose) {
        super(bindingComponent, root, localFieldCount);
        this.imgBanner = imgBanner;
        this.imgClose = imgClose;
    }

    @NonNull
    public static KiwiImageBannerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-717044187")) {
            return (KiwiImageBannerFragmentBinding) ipChange.ipc$dispatch("-717044187", new Object[]{inflater, root, Boolean.valueOf(attachToRoot)});
        }
        // Same parent and attach flag, with the default component filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KiwiImageBannerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1767784439")) {
            return (KiwiImageBannerFragmentBinding) ipChange.ipc$dispatch("-1767784439", new Object[]{inflater, root, Boolean.valueOf(attachToRoot), component});
        }
        // With a non-null root and attachToRoot true, the inflated tree is added to root; with a
        // null root it stays detached regardless of the flag, as LayoutInflater works.
        return (KiwiImageBannerFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.kiwi_image_banner_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static KiwiImageBannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "815947714")) {
            return (KiwiImageBannerFragmentBinding) ipChange.ipc$dispatch("815947714", new Object[]{inflater});
        }
        // Forwards to the overload that takes a component, using the default one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static KiwiImageBannerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1848314982")) {
            return (KiwiImageBannerFragmentBinding) ipChange.ipc$dispatch("1848314982", new Object[]{inflater, component});
        }
        // No parent and no attachment, so the returned binding's root view has to be placed in a
        // container by the caller.
        return (KiwiImageBannerFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.kiwi_image_banner_fragment, null, false, component);
    }

    public static KiwiImageBannerFragmentBinding bind(@NonNull View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2117049132")) {
            return (KiwiImageBannerFragmentBinding) ipChange.ipc$dispatch("2117049132", new Object[]{view});
        }
        // Supplies the default component to the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KiwiImageBannerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1081343664")) {
            return (KiwiImageBannerFragmentBinding) ipChange.ipc$dispatch("-1081343664", new Object[]{view, component});
        }
        // The layout id tells the library which binding class the view belongs to; the cast
        // assumes the view was inflated from kiwi_image_banner_fragment.
        return (KiwiImageBannerFragmentBinding) bind(component, view, R.layout.kiwi_image_banner_fragment);
    }
}
