/*
 * Concrete binding for item_im_order_banner_container that captures the root FrameLayout and the
 * pager and binds no data. mapBindings fills two slots: the root at 0 and the pager, found by its
 * id, at 1. invalidateAll marks one pending bit, and executeBindings only clears it, since there
 * are no expressions to apply. Each overridden method first defers to $ipChange when
 * AndroidInstantRuntime.support accepts its key.
 */
package com.baidu.lbs.xinlingshou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.im.conversation.banner.WrapContentViewPage;

public class ItemImOrderBannerContainerBindingImpl extends ItemImOrderBannerContainerBinding  {

    private static transient IpChange $ipChange;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.id_viewpager maps to slot 1, which the constructor casts to WrapContentViewPage;
        // slot 0 is left for the root.
        sViewsWithIds.put(R.id.id_viewpager, 1);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ItemImOrderBannerContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 for the root and index 1 for the mapped pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemImOrderBannerContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WrapContentViewPage) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag is cleared now that mboundView0 holds the view; setRootTag then records
        // this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1848393059")) {
            change.ipc$dispatch("1848393059", new Object[]{this});
            return;
        }
        synchronized(this) {
            // A single tracked bit, since there is no variable.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1670419130")) {
            return (Boolean) change.ipc$dispatch("1670419130", new Object[]{this});
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2086360712")) {
            return (Boolean) change.ipc$dispatch("-2086360712", new Object[]{this, variableId, variable});
        }
        // No variables are declared, so any id is accepted with no effect and true is returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1521890182")) {
            return (Boolean) change.ipc$dispatch("1521890182", new Object[]{this, localFieldId, object, fieldId});
        }
        // Always false, because nothing observable is bound.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-449119098")) {
            change.ipc$dispatch("-449119098", new Object[]{this});
            return;
        }
        // Taking and zeroing the flags under the lock is all this pass does; afterwards
        // hasPendingBindings returns false until invalidateAll runs again.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
