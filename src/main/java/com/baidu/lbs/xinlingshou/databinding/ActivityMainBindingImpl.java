/*
 * Concrete binding for activity_main that keeps the TextView's text in step with the content
 * string. setContent records a dirty bit, notifies property listeners and requests a rebind.
 * executeBindings later takes and clears the dirty bits under the object's lock and, if the
 * content bit or the initial-pass bit is set, writes content into clickableTextView. invalidateAll
 * runs from the constructor and sets the initial-pass bit, so the first pass always writes the
 * text, even while content is still null. Each overridden method first defers to $ipChange when
 * AndroidInstantRuntime.support accepts its key.
 */
package com.baidu.lbs.xinlingshou.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    private static transient IpChange $ipChange;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-to-slot map, mapBindings can only place views that
        // carry binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for two slots: slot 0 holds the root ConstraintLayout and slot 1 the
        // TextView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        // The tags used to find these views are cleared now that the fields hold the views;
        // setRootTag then tags the root with this binding.
        this.clickableTextView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the first pass pending, so the text is applied without any setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2017757433")) {
            change.ipc$dispatch("2017757433", new Object[]{this});
            return;
        }
        synchronized(this) {
            // Overwrites rather than ORs. 0x2 is the initial-pass bit, and together with the
            // content bit 0x1 it forms the 0x3 mask that executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-471460636")) {
            return (Boolean) change.ipc$dispatch("-471460636", new Object[]{this});
        }
        synchronized(this) {
            // True while any dirty bit is set, for example right after setContent until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-683262814")) {
            return (Boolean) change.ipc$dispatch("-683262814", new Object[]{this, variableId, variable});
        }
        boolean variableSet = true;
        // Variable id 1 is the only one handled, and it maps to content. A value that is not a
        // String fails the cast with ClassCastException; any other id returns false with no
        // change.
        if (1 == variableId) {
            setContent((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContent(@Nullable String Content) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1000399294")) {
            change.ipc$dispatch("1000399294", new Object[]{this, Content});
            return;
        }
        // The field is written before the dirty bit is set, so the pass that the bit triggers
        // reads the new value.
        this.mContent = Content;
        synchronized(this) {
            // ORs in 0x1 so that bits already pending, such as 0x2 from invalidateAll, are kept.
            // For example, 0x2 | 0x1 = 0x3, and 0x3 & 0x3 is non-zero, so a single pass writes the
            // text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1705322468")) {
            return (Boolean) change.ipc$dispatch("-1705322468", new Object[]{this, localFieldId, object, fieldId});
        }
        // No observable fields are bound, so a field change never triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-898712932")) {
            change.ipc$dispatch("-898712932", new Object[]{this});
            return;
        }
        // Copies and zeroes the flags in one locked step. A setContent that lands after this point
        // sets a fresh bit and is picked up by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String content = mContent;
        // Example: after only setContent the flags are 0x1, and 0x1 & 0x3 = 0x1, so the text is
        // written; with flags at 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.clickableTextView, content);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/
}
