/*
 * Builds the binding for the kiwi_image_banner_fragment tree, a LinearLayout root containing
 * img_banner and img_close, and fills the two ImageView fields of KiwiImageBannerFragmentBinding.
 * The constructor has mapBindings collect three views, the root and both images, then passes the
 * images up, keeps the root, tags the root with this binding and invalidates. The layout binds no
 * values, so mDirtyFlags is the whole state: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it, all under synchronized(this). Any method whose key
 * AndroidInstantRuntime supports returns the result of $ipChange.ipc$dispatch in place of its
 * body.
 */
package me.ele.kiwimobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class KiwiImageBannerFragmentBindingImpl extends KiwiImageBannerFragmentBinding  {
    private static transient IpChange $ipChange;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Initial -1 has all bits set, so a freshly built binding already reports pending work;
     * invalidateAll stores 1 and executeBindings stores 0.
     */
    private long mDirtyFlags = -1;

    static {
        // Maps each id to its slot, 1 for the banner and 2 for the close icon, with slot 0 left
        // for the root; hence the count of 3 below.
        sViewsWithIds.put(R.id.img_banner, 1);
        sViewsWithIds.put(R.id.img_close, 2);
    }

    public KiwiImageBannerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KiwiImageBannerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both slots are cast to ImageView; any other view class under those ids throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so bind on the same view can return this instance.
        setRootTag(root);
        // Called last so the binding starts with flags at 1 and a rebind requested.
        invalidateAll();
    }

    /**
     * Invalidates any left over bindings.
     */
    @Override
    public void invalidateAll() {
        IpChange ipChange = $ipChange;
        // On a supported key the dispatched call stands in for everything below, lock and rebind
        // request included.
        if (AndroidInstantRuntime.support(ipChange, "-1437780409")) {
            ipChange.ipc$dispatch("-1437780409", new Object[]{this});
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Without this call the set flag would wait until some other trigger runs executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1918601302")) {
            return ((Boolean) ipChange.ipc$dispatch("1918601302", new Object[]{this})).booleanValue();
        }
        synchronized(this) {
            // True for any nonzero value; only the 0 left by executeBindings reports nothing
            // pending.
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
        if (AndroidInstantRuntime.support(ipChange, "-1660859286")) {
            ipChange.ipc$dispatch("-1660859286", new Object[]{this});
            return;
        }
        synchronized(this) {
            // Takes and clears the flags in one locked step; no view update follows because
            // nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1394224534")) {
            return ((Boolean) ipChange.ipc$dispatch("-1394224534", new Object[]{this, Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)})).booleanValue();
        }
        // With no tracked fields this answers false, so no field change triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1887442196")) {
            return ((Boolean) ipChange.ipc$dispatch("1887442196", new Object[]{this, Integer.valueOf(variableId), variable})).booleanValue();
        }
        // Returns true whatever the id and stores nothing, as this class has no variable fields.
        return true;
    }
}
