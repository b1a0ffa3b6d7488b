/*
 * Binds the kiwi_dialog_loading view tree, whose LinearLayout root holds kiwi_loading_icon and
 * kiwi_loading_text, to the typed fields of KiwiDialogLoadingBinding. Construction runs
 * mapBindings into a three-slot array, hands slots 1 and 2 to the base constructor, keeps slot 0
 * as the root, records this binding on the root and marks itself dirty. With no variables or
 * observable fields, the dirty bookkeeping in invalidateAll, hasPendingBindings and
 * executeBindings is the only state, and the object's monitor guards it. Each method defers to
 * $ipChange.ipc$dispatch whenever AndroidInstantRuntime supports its key.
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

public class KiwiDialogLoadingBindingImpl extends KiwiDialogLoadingBinding  {
    private static transient IpChange $ipChange;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * -1 sets every bit, so hasPendingBindings reports true from the moment the object exists;
     * invalidateAll then lowers it to 1 and executeBindings to 0.
     */
    private long mDirtyFlags = -1;

    static {
        // Slots index the array mapBindings returns: 0 is the root, 1 the icon and 2 the text, so
        // the count passed below is 3.
        sViewsWithIds.put(R.id.kiwi_loading_icon, 1);
        sViewsWithIds.put(R.id.kiwi_loading_text, 2);
    }

    public KiwiDialogLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KiwiDialogLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another class under either id makes these casts throw ClassCastException
        // during construction.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so bind on that view finds it instead of building a
        // new one.
        setRootTag(root);
        // Leaves the flags at 1 and requests the first rebind pass.
        invalidateAll();
    }

    /**
     * Invalidates any left over bindings.
     */
    @Override
    public void invalidateAll() {
        IpChange ipChange = $ipChange;
        // A supported key replaces the whole body, so in that case the flag is not touched here
        // and no rebind is requested.
        if (AndroidInstantRuntime.support(ipChange, "-1796979926")) {
            ipChange.ipc$dispatch("-1796979926", new Object[]{this});
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Schedules executeBindings through the base class; setting the flag by itself would not
        // start a pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1951919789")) {
            return ((Boolean) ipChange.ipc$dispatch("-1951919789", new Object[]{this})).booleanValue();
        }
        synchronized(this) {
            // Any nonzero value reports pending, so both 1 and the starting -1 do.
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
        if (AndroidInstantRuntime.support(ipChange, "1040755853")) {
            ipChange.ipc$dispatch("1040755853", new Object[]{this});
            return;
        }
        synchronized(this) {
            // Reads and zeroes under the same lock invalidateAll uses; nothing is written to the
            // views afterwards because no expression is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1121939507")) {
            return ((Boolean) ipChange.ipc$dispatch("-1121939507", new Object[]{this, Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)})).booleanValue();
        }
        // Returns false because no listener is registered when the local field count is 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1253968529")) {
            return ((Boolean) ipChange.ipc$dispatch("1253968529", new Object[]{this, Integer.valueOf(variableId), variable})).booleanValue();
        }
        // Returns true for any id and keeps nothing, since this class has no variable fields.
        return true;
    }
}
