/*
 * Concrete binding for the delivery map screen. Its public constructor calls mapBindings to
 * collect the tree into a 19-slot array. Slot 0 holds the root LinearLayout, and slots 1 to 18
 * hold the views listed in sViewsWithIds. The constructor then passes those slots to the parent in
 * its parameter order. Dirty state lives in mDirtyFlags under the instance lock: invalidateAll
 * sets it to 1 and requests a rebind, executeBindings takes it and clears it, and
 * hasPendingBindings reports whether it is nonzero.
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

public class BrowserDeliveryMapActivityLayoutBindingImpl extends BrowserDeliveryMapActivityLayoutBinding {
  private static transient IpChange $ipChange;
  /**
   * No included layouts, so mapBindings receives null for them.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  /**
   * Holds -1 until the constructor's invalidateAll replaces it with 1; either value makes
   * hasPendingBindings return true.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  static {
    // Maps each view id to a fixed slot in the bindings array, numbered 1 to 18; slot 0 belongs to
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_map_back, 1);
    sViewsWithIds.put(R.id.tv_map_title, 2);
    sViewsWithIds.put(R.id.tv_map_save, 3);
    // The MapView takes slot 4, which the private constructor casts to com.amap.api.maps.MapView.
    sViewsWithIds.put(R.id.map, 4);
    sViewsWithIds.put(R.id.rl_switch_tab, 5);
    sViewsWithIds.put(R.id.ll_switch_tab, 6);
    sViewsWithIds.put(R.id.tv_tab_circle, 7);
    sViewsWithIds.put(R.id.tv_tab_multilateral, 8);
    sViewsWithIds.put(R.id.rl_edit_path, 9);
    sViewsWithIds.put(R.id.iv_count_down, 10);
    sViewsWithIds.put(R.id.iv_icon_jianhao, 11);
    sViewsWithIds.put(R.id.ll_edit_text, 12);
    sViewsWithIds.put(R.id.et_circle_radius, 13);
    sViewsWithIds.put(R.id.iv_count_up, 14);
    sViewsWithIds.put(R.id.iv_icon_jiahao, 15);
    sViewsWithIds.put(R.id.reset_operate, 16);
    sViewsWithIds.put(R.id.tv_operate_prompt, 17);
    sViewsWithIds.put(R.id.tv_operate_range, 18);
  }

  public BrowserDeliveryMapActivityLayoutBindingImpl(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 19 is the root slot plus 18 mapped ids; the size must reach the highest slot, 18,
    // for every view to have a place in the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private BrowserDeliveryMapActivityLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The casts reorder slots into the parent's alphabetical parameter order; for example,
    // et_circle_radius in slot 13 is passed first, and tv_map_back in slot 1 is passed twelfth.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[13]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[6]
        , (com.amap.api.maps.MapView) bindings[4]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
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
    if(AndroidInstantRuntime.support(change, "355874505")) {
      change.ipc$dispatch("355874505", new Object[]{this});
    } else {
      // The write happens under the same lock that hasPendingBindings and executeBindings use to
      // read.
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "1323862292")) {
      return ((Boolean)change.ipc$dispatch("1323862292", new Object[]{this})).booleanValue();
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
    if(AndroidInstantRuntime.support(change, "-240372628")) {
      change.ipc$dispatch("-240372628", new Object[]{this});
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
    if(AndroidInstantRuntime.support(change, "-285508116")) {
      return ((Boolean)change.ipc$dispatch("-285508116", new Object[]{this, localFieldId, object, fieldId})).booleanValue();
    } else {
      // The local field count is 0, so no observed field reports a change.
      return false;
    }
  }

  // The layout declares no variables, so every variable is accepted.
  @Override
  public boolean setVariable(int variableId, Object variable) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "-422844206")) {
      return ((Boolean)change.ipc$dispatch("-422844206", new Object[]{this, variableId, variable})).booleanValue();
    } else {
      return true;
    }
  }
}
