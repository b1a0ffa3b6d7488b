/*
 * Concrete binding for the single-text toast layout. Its public constructor has mapBindings fill a
 * two-slot array: slot 0 the root LinearLayout, kept privately, and slot 1 the text view found by
 * id, passed to the parent's field. The layout has no variables or observed fields, so the binding
 * keeps one dirty bit. invalidateAll sets the bit and requests a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without changing any view. Every override first hands
 * the call to the static $ipChange hook when the hook supports the method's key.
 */
package me.ele.kiwimobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class KiwiToastSingleContentLayoutBindingImpl extends KiwiToastSingleContentLayoutBinding  {
    private static transient IpChange $ipChange;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists only the text view, in slot 1; the root takes slot 0 without an entry.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kiwi_toast_single_text, 1);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public KiwiToastSingleContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 2 covers the root and the one mapped id; mapping another view means raising
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private KiwiToastSingleContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // The parent declares no root field, so the LinearLayout from slot 0 is held here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's tag now that mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after setRootTag so the binding is attached to root before the first rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-440176328")) {
            ipChange.ipc$dispatch("-440176328", new Object[]{this});
            return;
        }
        synchronized(this) {
                // Assigning the lone bit under the lock is the full invalidation.
                mDirtyFlags = 0x1L;
        }
        // Leaves running executeBindings to the library's scheduling.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2064024571")) {
            return (Boolean) ipChange.ipc$dispatch("-2064024571", new Object[]{this});
        }
        // Read under the lock; true until the first executeBindings pass clears the bit.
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
        if (AndroidInstantRuntime.support(ipChange, "-363136445")) {
            return (Boolean) ipChange.ipc$dispatch("-363136445", new Object[]{this, variableId, variable});
        }
        // No variables are declared, so any id returns true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "351939291")) {
            return (Boolean) ipChange.ipc$dispatch("351939291", new Object[]{this, localFieldId, object, fieldId});
        }
        // No observed fields, so the binding never turns dirty through a field change.
        return false;
    }

    @Override
    protected void executeBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-741044453")) {
            ipChange.ipc$dispatch("-741044453", new Object[]{this});
            return;
        }
        long dirtyFlags = 0;
        // Clears the flags in the same locked step that reads them; the copy drives no view, so
        // the pass only resets the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
