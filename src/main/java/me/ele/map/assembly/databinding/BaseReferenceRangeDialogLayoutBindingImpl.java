/*
 * Concrete binding for the base reference range dialog. Its public constructor maps the inflated
 * tree into a two-slot array, with the root LinearLayout at slot 0 and the content TextView at
 * slot 1, and passes the TextView to the parent. mDirtyFlags records pending work under the
 * instance lock: invalidateAll sets it to 1 and requests a rebind, executeBindings takes it and
 * clears it, and hasPendingBindings reports whether it is nonzero.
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

public class BaseReferenceRangeDialogLayoutBindingImpl extends BaseReferenceRangeDialogLayoutBinding {
  private static transient IpChange $ipChange;
  /**
   * No included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * Starts at -1 with every bit set, so hasPendingBindings already returns true before the
   * constructor's invalidateAll replaces it with 1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  static {
    sViewsWithIds = new SparseIntArray();
    // Puts R.id.content in slot 1 of the bindings array; slot 0 belongs to the root view.
    sViewsWithIds.put(R.id.content, 1);
  }

  public BaseReferenceRangeDialogLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 2 covers the root slot plus the one mapped id; it must reach slot 1 or the content
    // view has no place in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private BaseReferenceRangeDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's tag is cleared first, then setRootTag records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "424179501")) {
      change.ipc$dispatch("424179501", new Object[]{this});
    } else {
      // The write happens under the same lock that hasPendingBindings and executeBindings use to
      // read, so both see it.
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "-421337296")) {
      return ((Boolean)change.ipc$dispatch("-421337296", new Object[]{this})).booleanValue();
    } else {
      synchronized(this) {
          // Any nonzero value counts as pending, including the initial -1.
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "976219088")) {
      change.ipc$dispatch("976219088", new Object[]{this});
    } else {
      long dirtyFlags = 0;
      // Reads and clears the flags in one locked step; an invalidateAll that arrives afterwards
      // sets the flag again and schedules another pass.
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "1596826704")) {
      return ((Boolean)change.ipc$dispatch("1596826704", new Object[]{this, localFieldId, object, fieldId})).booleanValue();
    } else {
      // The local field count is 0, so no observed field ever reports a change here.
      return false;
    }
  }

  // The layout declares no variables, so every variable is accepted.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "-1971454738")) {
      return ((Boolean)change.ipc$dispatch("-1971454738", new Object[]{this, variableId, variable})).booleanValue();
    } else {
      return true;
    }
  }
}
