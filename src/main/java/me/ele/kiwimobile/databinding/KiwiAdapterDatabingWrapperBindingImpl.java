/*
 * Concrete binding for the adapter wrapper layout. Its only bound view is the root FootView, and
 * the layout has no variables or observable fields. Dirty tracking uses one flag, shared under the
 * instance lock by invalidateAll, hasPendingBindings and executeBindings. The constructor marks
 * the binding dirty and schedules a first rebind, and that rebind only clears the flag.
 */
package me.ele.kiwimobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.kiwimobile.components.list.FootView;

public class KiwiAdapterDatabingWrapperBindingImpl extends KiwiAdapterDatabingWrapperBinding {
    private static transient IpChange $ipChange;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because no child view has an id to bind, so mapBindings fills only the root
     * slot.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Begins at -1 and is then set to 1 by invalidateAll in the constructor, so a new binding
     * reports pending work until its first executeBindings.
     */
    private long mDirtyFlags = -1;
    private final FootView mboundView0;

    public KiwiAdapterDatabingWrapperBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A single slot is enough because only the root view is bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private KiwiAdapterDatabingWrapperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast requires the layout's root element to be a FootView; any other root type fails
        // here with a ClassCastException.
        this.mboundView0 = (FootView) bindings[0];
        this.mboundView0.setTag((Object) null);
        // After the root's tag is cleared, setRootTag stores this binding on the root so that a
        // later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2044958130")) {
            change.ipc$dispatch("2044958130", new Object[]{this});
            return;
        }
        synchronized (this) {
            // The flag is set under the same lock as the reads in hasPendingBindings and
            // executeBindings, so an invalidation cannot be lost during a rebind.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1015082037")) {
            return ((Boolean) change.ipc$dispatch("-1015082037", new Object[]{this})).booleanValue();
        }
        synchronized (this) {
            // Any nonzero value counts as pending, the initial -1 included.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-528646891")) {
            change.ipc$dispatch("-528646891", new Object[]{this});
            return;
        }
        long dirtyFlags = 0;
        synchronized (this) {
            // The flag is read and reset under the lock; there are no binding expressions to
            // apply, so the reset is the whole effect.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-595243435")) {
            return ((Boolean) change.ipc$dispatch("-595243435", new Object[]{this, localFieldId, object, fieldId})).booleanValue();
        }
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1267538185")) {
            return ((Boolean) change.ipc$dispatch("1267538185", new Object[]{this, variableId, variable})).booleanValue();
        }
        // Any variable id is reported as set, though none is stored.
        return true;
    }
}
