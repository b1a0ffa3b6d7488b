/*
 * Wires the draw-tips layout to its binding. A single id entry places the close-dialog ImageView
 * in slot 1 of a two-slot array from mapBindings, the root LinearLayout sits in slot 0, and the
 * constructor passes slot 1 to the superclass field. No variables or observable fields are bound,
 * so the long dirty flag only records whether a rebind is pending. invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings tests it, each under the
 * instance lock.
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

public class MapassembleDrawTipsLayoutBindingImpl extends MapassembleDrawTipsLayoutBinding {
    // Runtime patch hook; when set, calls are redirected to it.
    private static transient IpChange $ipChange;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the bindings[1] cast in the private constructor.
        sViewsWithIds.put(R.id.iv_close_dialog, 1);
    }

    private long mDirtyFlags = -1;

    public MapassembleDrawTipsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and iv_close_dialog at 1.
        this(bindingComponent,root,mapBindings(bindingComponent,root,2,sIncludes,sViewsWithIds));
    }

    private MapassembleDrawTipsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]);

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Marks flag 0 as dirty and schedules the first executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-584049836")) {
            change.ipc$dispatch("-584049836", new Object[]{this});
            return;
        }

        synchronized(this) {
                // A plain assignment rather than a bitwise OR is enough here, because flag 0 is
                // the only flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1733377175")) {
            return (Boolean) change.ipc$dispatch("-1733377175", new Object[]{this});
        }

        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns false only after executeBindings has reset the flags and no invalidateAll has
        // run since.
        return false;
    }
    @Override
    protected void executeBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1564532169")) {
            change.ipc$dispatch("-1564532169", new Object[]{this});
            return;
        }

        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The reset happens under the lock, so an invalidateAll that comes in afterward leaves
            // the flag set and stays pending.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1735636057")) {
            return (Boolean) change.ipc$dispatch("-1735636057", new Object[]{this, variableId, variable});
        }
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "304656119")) {
            return (Boolean) change.ipc$dispatch("304656119", new Object[]{this, localFieldId, object, fieldId});
        }

        // No observable fields are registered (the count passed above is 0), so no field change
        // ever asks for a rebind.
        return false;
    }

    private android.widget.LinearLayout rootLayout;

    /* flag mapping
        flag 0 (0x1L): variable already set but not bound to ui. (default)
    flag mapping end*/
}
