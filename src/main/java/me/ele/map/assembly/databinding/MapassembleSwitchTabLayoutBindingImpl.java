/*
 * Wires the switch-tab layout to its binding. Two id entries place the cancel and confirm
 * TextViews in slots 1 and 2 of a three-slot array from mapBindings, the root LinearLayout sits in
 * slot 0, and the constructor passes slots 1 and 2 to the superclass in that order. No variables
 * or observable fields exist, so the dirty flag only signals that a rebind is pending.
 * invalidateAll raises it, executeBindings clears it, and hasPendingBindings reads it, always
 * while holding the instance lock.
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
import com.baidu.lbs.xinlingshou.R;

public class MapassembleSwitchTabLayoutBindingImpl extends MapassembleSwitchTabLayoutBinding {
    // Runtime patch hook; when set, calls are redirected to it.
    private static transient IpChange $ipChange;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 1);
        // The slot numbers 1 and 2 must line up with the order of the casts in the private
        // constructor; swapping them would hand each TextView to the wrong field.
        sViewsWithIds.put(R.id.tv_sure, 2);
    }

    /**
     * Initialized to -1 (all bits set), so the binding counts as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public MapassembleSwitchTabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, tv_cancel at 1 and tv_sure at 2.
        this(bindingComponent,root,mapBindings(bindingComponent,root,3,sIncludes,sViewsWithIds));
    }

    private MapassembleSwitchTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]);

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Sets flag 0 and queues the first rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1098633605")) {
            change.ipc$dispatch("1098633605", new Object[]{this});
            return;
        }

        synchronized(this) {
                // One flag exists, so assigning 0x1 is the same as setting that bit.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings instead of calling it inline.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "283263960")) {
            return (Boolean) change.ipc$dispatch("283263960", new Object[]{this});
        }

        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "586551336")) {
            change.ipc$dispatch("586551336", new Object[]{this});
            return;
        }

        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are swapped to 0 under the lock, so a later invalidateAll still leaves a
            // rebind pending; no view values are written.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1246731670")) {
            return (Boolean) change.ipc$dispatch("1246731670", new Object[]{this, variableId, variable});
        }
        boolean variableSet = true;
        // Accepts any variable id without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1966841176")) {
            return (Boolean) change.ipc$dispatch("-1966841176", new Object[]{this, localFieldId, object, fieldId});
        }

        // No observable fields were registered, since the local field count is 0, so this never
        // triggers a rebind.
        return false;
    }

    private android.widget.LinearLayout rootLayout;

    /* flag mapping
        flag 0 (0x1L): variable already set but not bound to ui. (default)
    flag mapping end*/
}
