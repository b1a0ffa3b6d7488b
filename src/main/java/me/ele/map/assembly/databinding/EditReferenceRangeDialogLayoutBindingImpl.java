/*
 * Connects an inflated dialog layout to its binding. A view-id table places three child views in
 * slots 1 to 3 of the array that mapBindings fills, and the root LinearLayout takes slot 0; the
 * constructor hands slots 1 to 3 to the superclass fields in that order. No variables are bound,
 * so the dirty flag only records whether a rebind is pending, and every access to it runs under
 * the instance lock.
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

public class EditReferenceRangeDialogLayoutBindingImpl extends EditReferenceRangeDialogLayoutBinding {
    // Runtime patch hook; when set, calls are redirected to it.
    private static transient IpChange $ipChange;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each value is the slot that view takes in the bindings array, and the casts in the
        // private constructor depend on these indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.distance, 1);
        sViewsWithIds.put(R.id.enable_reference_range_bg, 2);
        sViewsWithIds.put(R.id.enable_reference_range_ck, 3);
    }

    /**
     * Starts as -1, with every bit set, so a binding is pending even before the constructor's
     * invalidateAll narrows it to flag 0.
     */
    private long mDirtyFlags = -1;

    public EditReferenceRangeDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers slot 0 for the root plus the three ids mapped above, and it sets the
        // size of the array that mapBindings fills.
        this(bindingComponent,root,mapBindings(bindingComponent,root,4,sIncludes,sViewsWithIds));
    }

    private EditReferenceRangeDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false. A view whose type no longer matches its cast fails here
        // with ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[1], (android.widget.LinearLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]);

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so later lookups from that view return it.
        setRootTag(root);

        invalidateAll();
    }

    public void invalidateAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1936219180")) {
            change.ipc$dispatch("-1936219180", new Object[]{this});
            return;
        }

        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1596492521")) {
            return (Boolean) change.ipc$dispatch("1596492521", new Object[]{this});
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
        if (AndroidInstantRuntime.support(change, "375818935")) {
            change.ipc$dispatch("375818935", new Object[]{this});
            return;
        }

        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole effect, because there are no expressions to apply;
            // after this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1927883993")) {
            return (Boolean) change.ipc$dispatch("-1927883993", new Object[]{this, variableId, variable});
        }
        // Every variable id is reported as accepted, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1762199689")) {
            return (Boolean) change.ipc$dispatch("-1762199689", new Object[]{this, localFieldId, object, fieldId});
        }

        return false;
    }

    private android.widget.LinearLayout rootLayout;

    /* flag mapping
        flag 0 (0x1L): variable already set but not bound to ui. (default)
    flag mapping end*/
}
