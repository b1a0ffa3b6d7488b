/*
 * Concrete binding for the toast layout. Its public constructor lets mapBindings fill a three-slot
 * array: slot 0 the root LinearLayout, slot 1 the icon and slot 2 the text, each placed by its id.
 * The two child views go to the parent's public fields, and the root is kept privately. With no
 * variables or observed fields, binding state is one dirty bit that invalidateAll sets,
 * hasPendingBindings reports and executeBindings clears; no view is changed by a rebind. Each
 * override yields to the $ipChange hook when it supports the method's key.
 */
package me.ele.kiwimobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class KiwiToastLayoutBindingImpl extends KiwiToastLayoutBinding  {
    private static transient IpChange $ipChange;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot map for mapBindings: the icon gets 1 and the text 2, leaving 0 for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kiwi_toast_icon, 1);
        sViewsWithIds.put(R.id.kiwi_toast_text, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public KiwiToastLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids in sViewsWithIds; the count must match the
        // highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KiwiToastLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root has no public field in the parent, so this class keeps its own reference from
        // slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // setRootTag first links this binding to root, then invalidateAll marks it dirty so a
        // first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "666420525")) {
            ipChange.ipc$dispatch("666420525", new Object[]{this});
            return;
        }
        synchronized(this) {
                // Single-bit state: assigning 0x1 under the lock is the whole invalidation.
                mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2020825392")) {
            return (Boolean) ipChange.ipc$dispatch("2020825392", new Object[]{this});
        }
        // Locked read; true from construction until executeBindings has cleared the bit.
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
        if (AndroidInstantRuntime.support(ipChange, "-1661767954")) {
            return (Boolean) ipChange.ipc$dispatch("-1661767954", new Object[]{this, variableId, variable});
        }
        // Nothing to store, since the layout has no variables; any id is accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1886057040")) {
            return (Boolean) ipChange.ipc$dispatch("1886057040", new Object[]{this, localFieldId, object, fieldId});
        }
        // No observed fields exist, so no change notice makes this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1841609168")) {
            ipChange.ipc$dispatch("1841609168", new Object[]{this});
            return;
        }
        long dirtyFlags = 0;
        // Swaps the flags to 0 in one locked step; the copied value drives nothing, so the pass
        // just ends the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
