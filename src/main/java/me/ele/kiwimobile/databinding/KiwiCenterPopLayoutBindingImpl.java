/*
 * Binds a layout whose LinearLayout root holds one view with an id, container_list, to the typed
 * field of KiwiCenterPopLayoutBinding. The binding has no variables and no observable fields. The
 * constructor maps the view tree into a two-slot array, passes slot 1 to the base class, keeps
 * slot 0 as the root, records this binding on the root and marks itself dirty. Before its own
 * body, each method asks AndroidInstantRuntime whether its key is supported and, if so, returns
 * what $ipChange.ipc$dispatch gives back. Otherwise invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the object's lock.
 */
package me.ele.kiwimobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class KiwiCenterPopLayoutBindingImpl extends KiwiCenterPopLayoutBinding  {
    /**
     * Dispatcher read at the top of every method except the constructors; the instance methods
     * pass this as the first array element.
     */
    private static transient IpChange $ipChange;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts at -1, every bit set, so the binding already counts as pending before the
     * constructor's invalidateAll narrows it to 1; executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        // The value is the slot in the array mapBindings fills: slot 0 is the root and slot 1 this
        // view, which is why 2 is passed as the count below.
        sViewsWithIds.put(R.id.container_list, 1);
    }

    public KiwiCenterPopLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private KiwiCenterPopLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is tracked; the cast throws ClassCastException
        // if the view under container_list is not a LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can return
        // it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Invalidates any left over bindings.
     */
    @Override
    public void invalidateAll() {
        IpChange ipChange = $ipChange;
        // When the key is supported, the dispatched call replaces the whole body, so neither the
        // flag nor requestRebind runs here.
        if (AndroidInstantRuntime.support(ipChange, "1252074744")) {
            ipChange.ipc$dispatch("1252074744", new Object[]{this});
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Asks the base class to schedule executeBindings; setting the flag alone starts no pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1565925445")) {
            return ((Boolean) ipChange.ipc$dispatch("1565925445", new Object[]{this})).booleanValue();
        }
        synchronized(this) {
            // Any nonzero value counts: 1 after invalidateAll, -1 before it; only 0, left by
            // executeBindings, reports no pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2014597851")) {
            ipChange.ipc$dispatch("2014597851", new Object[]{this});
            return;
        }
        // Snapshot and reset happen under one lock, and no view is written afterwards because no
        // expression is bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-809992549")) {
            return ((Boolean) ipChange.ipc$dispatch("-809992549", new Object[]{this, Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)})).booleanValue();
        }
        // Returns false, so no field change asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1448919421")) {
            return ((Boolean) ipChange.ipc$dispatch("-1448919421", new Object[]{this, Integer.valueOf(variableId), variable})).booleanValue();
        }
        // Reports true for any id and stores nothing, since this class holds no variable fields.
        return true;
    }
}
