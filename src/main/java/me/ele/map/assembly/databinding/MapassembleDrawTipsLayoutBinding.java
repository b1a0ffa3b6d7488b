/*
 * Declares the typed binding for the draw-tips layout. It exposes the layout's close-dialog
 * ImageView and offers static factories that either inflate the layout or bind a view that was
 * already inflated. The short overloads add DataBindingUtil's default component and delegate to
 * the longer ones. The longer ones pass the fixed layout resource to ViewDataBinding and cast the
 * result to this type. Each factory first offers its arguments to the patch hook and returns the
 * hook's result when the hook takes the call.
 */
package me.ele.map.assembly.databinding;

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

/**
 * MapassembleDrawTipsLayoutBindingImpl extends this class and supplies the view lookup and the
 * rebind handling.
 */
public abstract class MapassembleDrawTipsLayoutBinding extends ViewDataBinding {
    // Runtime patch hook; when set, calls are redirected to it.
    private static transient IpChange $ipChange;
    /**
     * Assigned once in the constructor; the subclass passes in the view it found under
     * iv_close_dialog.
     */
    @NonNull
    public final ImageView ivCloseDialog;

    protected MapassembleDrawTipsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivCloseDialog) {
        // The local field count tells the base class how many observable fields it must track.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCloseDialog = ivCloseDialog;
    }

    @NonNull
    public static MapassembleDrawTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1436531892")) {
            // The hook receives the arguments in parameter order, and its Object result is cast
            // back to this type.
            return (MapassembleDrawTipsLayoutBinding) change.ipc$dispatch("-1436531892", new Object[]{inflater, root, attachToRoot});
        }
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MapassembleDrawTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "111144048")) {
            return (MapassembleDrawTipsLayoutBinding) change.ipc$dispatch("111144048", new Object[]{inflater, root, attachToRoot, bindingComponent});
        }
        // The cast assumes that the binding built for this layout resource is of this class.
        return (MapassembleDrawTipsLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mapassemble_draw_tips_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MapassembleDrawTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-523082013")) {
            return (MapassembleDrawTipsLayoutBinding) change.ipc$dispatch("-523082013", new Object[]{inflater});
        }
        // Delegates to the two-argument form, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MapassembleDrawTipsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-546375609")) {
            return (MapassembleDrawTipsLayoutBinding) change.ipc$dispatch("-546375609", new Object[]{inflater, bindingComponent});
        }
        // With a null parent and attachToRoot false, the root view comes back detached, and its
        // layout parameters are not resolved against any container.
        return (MapassembleDrawTipsLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mapassemble_draw_tips_layout, null, false, bindingComponent);
    }

    public static MapassembleDrawTipsLayoutBinding bind(@NonNull View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-558066925")) {
            return (MapassembleDrawTipsLayoutBinding) change.ipc$dispatch("-558066925", new Object[]{view});
        }
        // Binds a view that was already inflated from this layout, without inflating it again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MapassembleDrawTipsLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-812091273")) {
            return (MapassembleDrawTipsLayoutBinding) change.ipc$dispatch("-812091273", new Object[]{view, bindingComponent});
        }
        // Looks up the binding by this layout id for the given view; the cast depends on that
        // layout mapping to this class.
        return (MapassembleDrawTipsLayoutBinding)bind(bindingComponent, view, R.layout.mapassemble_draw_tips_layout);
    }
}
