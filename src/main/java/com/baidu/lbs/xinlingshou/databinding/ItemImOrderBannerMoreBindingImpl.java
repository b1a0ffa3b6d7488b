/*
 * Concrete binding for a layout that declares no variables and no bound expressions, so all its
 * bookkeeping is a single dirty flag. The constructor finds the views through mapBindings, stores
 * them in the base fields and invalidates everything. That sets the flag and requests a rebind.
 * executeBindings later only clears the flag, and hasPendingBindings reports whether it is still
 * set. Like the base factories, every override first defers to ipc$dispatch when
 * AndroidInstantRuntime supports its key.
 */
package com.baidu.lbs.xinlingshou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class ItemImOrderBannerMoreBindingImpl extends ItemImOrderBannerMoreBinding {
    private static transient IpChange $ipChange = null;
    /**
     * The layout includes no other layouts, so mapBindings is given null here.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds;
    private long dirtyFlags;

    static {
        // Maps the tv_hint view id to slot 1 of the bindings array; slot 0 holds the root, which
        // the private constructor casts to llRoot.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_hint, 1);
    }

    public ItemImOrderBannerMoreBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // The array size 2 matches the two slots, root at 0 and tv_hint at 1; adding an id to
        // viewIds means raising this count too.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, includedLayouts, viewIds));
    }

    private ItemImOrderBannerMoreBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[0], (TextView) bindings[1]);
        // Starts nonzero so the binding counts as pending even before invalidateAll runs.
        this.dirtyFlags = -1;
        this.llRoot.setTag(null);
        // setRootTag attaches this binding to the root view, so later lookups for the view can
        // find it.
        setRootTag(view);
        // Sets the flag to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1750233359")) {
            ipChange.ipc$dispatch("-1750233359", new Object[]{this});
            return;
        }
        // The flag is written under the lock before requestRebind, so a concurrent
        // hasPendingBindings already sees the pending state.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "764021228")) {
            return ((Boolean) ipChange.ipc$dispatch("764021228", new Object[]{this})).booleanValue();
        }
        synchronized (this) {
            // Any nonzero value counts as pending, including the -1 set during construction.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1280433516")) {
            ipChange.ipc$dispatch("-1280433516", new Object[]{this});
            return;
        }
        synchronized (this) {
            // With no expressions to evaluate, a rebind only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1648695894")) {
            return ((Boolean) ipChange.ipc$dispatch("-1648695894", new Object[]{this, Integer.valueOf(variableId), value})).booleanValue();
        }
        // Accepts any variable id and value and ignores them.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "473772564")) {
            return ((Boolean) ipChange.ipc$dispatch("473772564", new Object[]{this, Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)})).booleanValue();
        }
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }
}
