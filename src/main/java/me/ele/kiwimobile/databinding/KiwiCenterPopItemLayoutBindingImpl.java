/*
 * Builds the pop item binding from an inflated root view. mapBindings places the root LinearLayout
 * in slot 0 and the icon, text and line views in slots 1 to 3, and the private constructor casts
 * them in that order for the parent class. The binding's state is a single dirtyFlags word guarded
 * by the instance lock. invalidateAll sets it and requests a rebind, executeBindings clears it
 * without updating any view, and hasPendingBindings reports whether it is nonzero.
 */
package me.ele.kiwimobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class KiwiCenterPopItemLayoutBindingImpl extends KiwiCenterPopItemLayoutBinding {
  private static transient IpChange $ipChange;

  /**
   * included layouts
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Slot numbers start at 1 because mapBindings keeps slot 0 for the root, which is why the array
   * size passed below is 4.
   */
  private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
  static {
    viewIds.put(R.id.kiwi_center_pop_item_icon, 1);
    viewIds.put(R.id.kiwi_center_pop_item_text, 2);
    viewIds.put(R.id.kiwi_center_pop_line, 3);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public KiwiCenterPopItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
  }
  private KiwiCenterPopItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's own tag is cleared before setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // At this point dirtyFlags still holds all ones from its initializer; invalidateAll replaces
    // it with 1 and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1893186149")) {
      ipChange.ipc$dispatch("1893186149", new Object[]{this});
      return;
    }
    synchronized(this) {
        // The write stays under the lock so that executeBindings and hasPendingBindings, which use
        // the same lock, see it in order.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1527453960")) {
      return ((Boolean) ipChange.ipc$dispatch("-1527453960", new Object[]{this})).booleanValue();
    }
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1863937866")) {
      return ((Boolean) ipChange.ipc$dispatch("-1863937866", new Object[]{this, Integer.valueOf(variableId), variable})).booleanValue();
    }
    // Returns true for any variableId and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "586357640")) {
      return ((Boolean) ipChange.ipc$dispatch("586357640", new Object[]{this, Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)})).booleanValue();
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-352632568")) {
      ipChange.ipc$dispatch("-352632568", new Object[]{this});
      return;
    }
    long dirtyFlags = 0;
    // Swapping the flags to zero under the lock makes hasPendingBindings return false until the
    // next invalidateAll.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
