/*
 * Concrete binding for item_im_order_banner that only captures its views. mapBindings fills nine
 * slots: the root at slot 0 and eight child views, found by id, at slots 1 to 8. The private
 * constructor hands these to the parent in the parent's parameter order. There are no variables or
 * expressions, so invalidateAll marks a pass pending and executeBindings only clears the dirty
 * flags without touching any view. Each overridden method first defers to $ipChange when
 * AndroidInstantRuntime.support accepts its key.
 */
package com.baidu.lbs.xinlingshou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class ItemImOrderBannerBindingImpl extends ItemImOrderBannerBinding  {

    private static transient IpChange $ipChange;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot; the root is not listed and takes slot 0. Example:
        // R.id.tv_im_banner_title goes to slot 2, which the constructor passes on as
        // tvImBannerTitle.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_im_banner_content, 1);
        sViewsWithIds.put(R.id.tv_im_banner_title, 2);
        sViewsWithIds.put(R.id.tv_im_banner_tag, 3);
        sViewsWithIds.put(R.id.tv_im_banner_time, 4);
        sViewsWithIds.put(R.id.tv_im_banner_goods, 5);
        sViewsWithIds.put(R.id.tv_im_banner_comment, 6);
        sViewsWithIds.put(R.id.tv_im_banner_greeting, 7);
        sViewsWithIds.put(R.id.tv_im_banner_source, 8);
    }

    public ItemImOrderBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 9 covers slot 0 plus the highest mapped slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemImOrderBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast by position, so bindings[6] becomes tvImBannerComment and bindings[1]
        // becomes llImBannerContent, matching the id map above.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // Only the root's tag is cleared, because the children are located through sViewsWithIds
        // by id.
        this.llImBannerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1338587450")) {
            change.ipc$dispatch("-1338587450", new Object[]{this});
            return;
        }
        synchronized(this) {
            // A single bit is tracked, since there is no variable to flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1218670391")) {
            return (Boolean) change.ipc$dispatch("1218670391", new Object[]{this});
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
        if (AndroidInstantRuntime.support(change, "1833415285")) {
            return (Boolean) change.ipc$dispatch("1833415285", new Object[]{this, variableId, variable});
        }
        // No variables are declared, so any id is accepted without being stored, and true is
        // returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-297194135")) {
            return (Boolean) change.ipc$dispatch("-297194135", new Object[]{this, localFieldId, object, fieldId});
        }
        // No observable fields exist, so this always returns false.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-825706199")) {
            change.ipc$dispatch("-825706199", new Object[]{this});
            return;
        }
        // Clears the pending flags under the lock. With no expressions there is nothing to write
        // to the views, but hasPendingBindings reports false afterwards.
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
