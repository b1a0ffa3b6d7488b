/*
 * Binds the marker-operate layout, which has no child views with ids, so mapBindings fills a
 * single slot holding the root RelativeLayout. No variables or observable fields are bound. The
 * long dirty flag therefore only marks whether a rebind is pending: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it, each inside a
 * lock on the instance.
 */
package me.ele.map.assembly.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ViewDevlieryMarkerOperateLayoutBindingImpl extends ViewDevlieryMarkerOperateLayoutBinding {
    // Runtime patch hook; when set, calls are redirected to it.
    private static transient IpChange $ipChange;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id table, the only view that gets mapped is the root.
        sViewsWithIds = null;
    }

    /**
     * Starts with all bits set (-1), so the binding reads as pending before the constructor
     * narrows it to flag 0.
     */
    private long mDirtyFlags = -1;

    public ViewDevlieryMarkerOperateLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, index 0, for the root RelativeLayout.
        this(bindingComponent,root,mapBindings(bindingComponent,root,1,sIncludes,sViewsWithIds));
    }

    private ViewDevlieryMarkerOperateLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );

        // The cast requires the layout's root to be a RelativeLayout; any other root type throws
        // ClassCastException here.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Sets flag 0 and schedules the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1721470765")) {
            change.ipc$dispatch("-1721470765", new Object[]{this});
            return;
        }

        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings instead of running it immediately.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1100940618")) {
            return (Boolean) change.ipc$dispatch("1100940618", new Object[]{this});
        }

        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns false only once executeBindings has reset the flags.
        return false;
    }
    @Override
    protected void executeBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "590615542")) {
            change.ipc$dispatch("590615542", new Object[]{this});
            return;
        }

        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting under the lock means an invalidateAll arriving afterward keeps a rebind
            // pending; nothing else is applied.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1061929992")) {
            return (Boolean) change.ipc$dispatch("1061929992", new Object[]{this, variableId, variable});
        }
        boolean variableSet = true;
        // Accepts any variable id and stores nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1245557002")) {
            return (Boolean) change.ipc$dispatch("-1245557002", new Object[]{this, localFieldId, object, fieldId});
        }

        // No observable fields are registered, because the local field count is 0, so no change
        // causes a rebind.
        return false;
    }

    private android.widget.RelativeLayout rootLayout;

    /* flag mapping
        flag 0 (0x1L): variable already set but not bound to ui. (default)
    flag mapping end*/
}
