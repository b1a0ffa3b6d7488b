/*
 * Builds the binding for kiwi_loading_foot_view, whose LinearLayout root holds loading_image and
 * loading_text, and fills the fields of KiwiLoadingFootViewBinding. mapBindings gathers three
 * views into an array: slot 0, the root, is kept here and slots 1 and 2 go to the base
 * constructor. After that the root is tagged with this binding and everything is invalidated.
 * Since nothing is bound to data, the dirty flag, set by invalidateAll, read by hasPendingBindings
 * and cleared by executeBindings under the object lock, is all the state. A supported key in
 * AndroidInstantRuntime makes any method return $ipChange.ipc$dispatch's result instead.
 */
package me.ele.kiwimobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class KiwiLoadingFootViewBindingImpl extends KiwiLoadingFootViewBinding  {
    private static transient IpChange $ipChange;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Begins at -1 with every bit set, so the binding counts as pending before invalidateAll sets
     * it to 1; executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 1 is the image and slot 2 the text; slot 0 is reserved for the root, so mapBindings
        // is asked for 3 entries.
        sViewsWithIds.put(R.id.loading_image, 1);
        sViewsWithIds.put(R.id.loading_text, 2);
    }

    public KiwiLoadingFootViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KiwiLoadingFootViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If either id names a view of another class, these casts throw ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so a later bind on it returns this object.
        setRootTag(root);
        // Sets the flags to 1 and asks for the first rebind once the fields are in place.
        invalidateAll();
    }

    /**
     * Invalidates any left over bindings.
     */
    @Override
    public void invalidateAll() {
        IpChange ipChange = $ipChange;
        // When supported, the dispatched call replaces the body, so the flag stays as it was and
        // no rebind is requested.
        if (AndroidInstantRuntime.support(ipChange, "854572047")) {
            ipChange.ipc$dispatch("854572047", new Object[]{this});
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Only this call schedules executeBindings; the flag alone just marks the need for it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1221418894")) {
            return ((Boolean) ipChange.ipc$dispatch("1221418894", new Object[]{this})).booleanValue();
        }
        synchronized(this) {
            // Any nonzero flag, whether 1 or the starting -1, means pending.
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
        if (AndroidInstantRuntime.support(ipChange, "-2028371918")) {
            ipChange.ipc$dispatch("-2028371918", new Object[]{this});
            return;
        }
        synchronized(this) {
            // The flags are copied and reset in one locked step, and no view is changed afterwards
            // because no expression is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-543972302")) {
            return ((Boolean) ipChange.ipc$dispatch("-543972302", new Object[]{this, Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)})).booleanValue();
        }
        // Answers false, as no observable field is registered with a local field count of 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1552996428")) {
            return ((Boolean) ipChange.ipc$dispatch("1552996428", new Object[]{this, Integer.valueOf(variableId), variable})).booleanValue();
        }
        // Accepts any id with true and keeps no value, since this class has no variable fields.
        return true;
    }
}
