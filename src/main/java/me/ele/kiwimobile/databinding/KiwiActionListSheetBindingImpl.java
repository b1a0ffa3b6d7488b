/*
 * Concrete binding for the action list sheet. It finds the root LinearLayout and the four id'd
 * child views in one mapBindings pass, hands the children to the abstract parent, and then tracks
 * a single dirty flag. The layout declares no variables or observable fields, so executeBindings
 * only clears the flag. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the instance lock. The constructor marks the binding dirty and schedules a rebind once.
 */
package me.ele.kiwimobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class KiwiActionListSheetBindingImpl extends KiwiActionListSheetBinding {
    private static transient IpChange $ipChange;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This maps each view id to the slot it fills in the bindings array, and those slots must
     * match the indices read in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 but is set to 1 by invalidateAll in the constructor, so a new binding always
     * reports pending bindings until executeBindings has run.
     */
    private long mDirtyFlags = -1;
    /**
     * Slot 0 of the bindings array, the layout's root LinearLayout.
     */
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.action_sheet_descrition_ll, 1);
        sViewsWithIds.put(R.id.action_sheet_descrition, 2);
        sViewsWithIds.put(R.id.container_list, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
    }

    public KiwiActionListSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Requests 5 slots: the root at index 0 plus the four id'd views at indices 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private KiwiActionListSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices are taken from sViewsWithIds: slot 2 holds the description text, slot 1 its
        // row, slot 4 the cancel button and slot 3 the list container.
        super(bindingComponent, root, 0, (TextView) bindings[2], (LinearLayout) bindings[1], (Button) bindings[4], (LinearLayout) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag on the root is cleared first, and setRootTag then stores this binding on that
        // view, which lets bind find the binding again later.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2127390035")) {
            change.ipc$dispatch("2127390035", new Object[]{this});
            return;
        }
        synchronized (this) {
            // The write happens under the lock that hasPendingBindings and executeBindings also
            // use, so a rebind cannot miss a concurrent invalidation.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1239752502")) {
            return ((Boolean) change.ipc$dispatch("-1239752502", new Object[]{this})).booleanValue();
        }
        synchronized (this) {
            // Any nonzero value, the initial -1 included, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1379002486")) {
            change.ipc$dispatch("1379002486", new Object[]{this});
            return;
        }
        long dirtyFlags = 0;
        synchronized (this) {
            // The flag is read and reset inside one lock. Since the layout has no expressions to
            // evaluate, clearing the flag is the whole effect.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-308018314")) {
            return ((Boolean) change.ipc$dispatch("-308018314", new Object[]{this, localFieldId, object, fieldId})).booleanValue();
        }
        // No observable fields are registered, so no field change ever causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "727342984")) {
            return ((Boolean) change.ipc$dispatch("727342984", new Object[]{this, variableId, variable})).booleanValue();
        }
        // The binding stores nothing and reports every variable id as accepted.
        return true;
    }
}
