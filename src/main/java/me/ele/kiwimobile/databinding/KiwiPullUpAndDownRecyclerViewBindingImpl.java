/*
 * Concrete binding for the pull-up-and-down recycler layout. Its public constructor has
 * ViewDataBinding.mapBindings collect the layout's views into a two-slot array, with slot 0 the
 * root SwipeRefreshLayout and slot 1 the view with id recycler, and passes them to the parent's
 * fields. The layout declares no variables or observed fields, so the rebind cycle tracks a single
 * dirty bit: invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view. Every override first defers to the static
 * $ipChange hook when the hook reports support.
 */
package me.ele.kiwimobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class KiwiPullUpAndDownRecyclerViewBindingImpl extends KiwiPullUpAndDownRecyclerViewBinding  {
    private static transient IpChange $ipChange;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; the root needs no entry and lands in slot
     * 0, so recycler is given slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler, 1);
    }

    public KiwiPullUpAndDownRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 2 is the array size, one slot for the root plus one for recycler; it must grow with
        // every id added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private KiwiPullUpAndDownRecyclerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The root's tag is cleared after mapBindings has read it, then setRootTag stores this
        // binding on root, where DataBindingUtil.getBinding can read it back.
        this.container.setTag(null);
        setRootTag(root);
        // Ends construction with everything dirty, so the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-920115263")) {
            ipChange.ipc$dispatch("-920115263", new Object[]{this});
            return;
        }
        synchronized(this) {
                // Assigns rather than ORs the flag, which is enough because bit 0x1 is the only
                // one this layout uses.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it in this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1679920356")) {
            return (Boolean) ipChange.ipc$dispatch("-1679920356", new Object[]{this});
        }
        // Reads under the same lock the writers hold, so a flag set on another thread is seen;
        // stays true from construction until executeBindings has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1538586918")) {
            return (Boolean) ipChange.ipc$dispatch("-1538586918", new Object[]{this, variableId, variable});
        }
        // The layout has no variables, so nothing is stored and any id gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-624737564")) {
            return (Boolean) ipChange.ipc$dispatch("-624737564", new Object[]{this, localFieldId, object, fieldId});
        }
        // With no observed fields, no change notice can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1894106980")) {
            ipChange.ipc$dispatch("1894106980", new Object[]{this});
            return;
        }
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step; nothing reads dirtyFlags afterwards, so
        // the pass only resets the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
