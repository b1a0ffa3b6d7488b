/*
 * Builds the alert dialog binding from an inflated root view. mapBindings walks the view tree with
 * the viewIds table and returns an array: slot 0 holds the root LinearLayout and slots 1 to 17
 * hold the identified child views. The private constructor casts these views for the parent class.
 * The binding stores no variables and observes no fields, so its only state is the dirtyFlags
 * word. invalidateAll sets it and requests a rebind, executeBindings clears it without touching
 * any view, and hasPendingBindings reports whether it is nonzero. All three access it under the
 * instance lock.
 */
package me.ele.kiwimobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public class KiwiAlertDialogFragmentBindingImpl extends KiwiAlertDialogFragmentBinding {
  private static transient IpChange $ipChange;

  /**
   * included layouts
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is kept for the
   * root, so the 17 ids take slots 1 to 17 and the array size passed below is 18.
   */
  private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
  static {
    viewIds.put(R.id.alertDialog_title_textView, 1);
    viewIds.put(R.id.alertDialog_message_textView, 2);
    viewIds.put(R.id.alertDialog_input_layout, 3);
    viewIds.put(R.id.alertDialog_input_EditText, 4);
    viewIds.put(R.id.alertDialog_words_number_limit, 5);
    viewIds.put(R.id.alertDialog_input_unit_TextView, 6);
    viewIds.put(R.id.alertDialog_layout_auxiliary, 7);
    viewIds.put(R.id.alertDialog_auxiliary_line01, 8);
    viewIds.put(R.id.alertDialog_auxiliary_textView01, 9);
    viewIds.put(R.id.alertDialog_auxiliary_line02, 10);
    viewIds.put(R.id.alertDialog_auxiliary_textView02, 11);
    viewIds.put(R.id.alertDialog_extend_layout, 12);
    viewIds.put(R.id.alertDialog_dividerLine, 13);
    viewIds.put(R.id.alertDialog_i_know_textView, 14);
    viewIds.put(R.id.alertDialog_negative_textView, 15);
    viewIds.put(R.id.alertDialog_buttonDivider_view, 16);
    viewIds.put(R.id.alertDialog_positive_textView, 17);
  }
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  /**
   * mapBindings fills the array from root before the private constructor runs, because the parent
   * constructor needs the views as arguments.
   */
  public KiwiAlertDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIds));
  }
  private KiwiAlertDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not the slot order. For example,
    // slot 1, filled from R.id.alertDialog_title_textView, becomes alertDialogTitleTextView, the
    // sixteenth view argument.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[8]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[13]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.EditText) bindings[4]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's own tag is cleared before setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Field initializers run before this body, so dirtyFlags starts as all ones; invalidateAll
    // here replaces it with 1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1005200138")) {
      ipChange.ipc$dispatch("1005200138", new Object[]{this});
      return;
    }
    // The lock orders this write against the read-and-clear in executeBindings and the check in
    // hasPendingBindings.
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-2035081869")) {
      return ((Boolean) ipChange.ipc$dispatch("-2035081869", new Object[]{this})).booleanValue();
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
    if (AndroidInstantRuntime.support(ipChange, "33023665")) {
      return ((Boolean) ipChange.ipc$dispatch("33023665", new Object[]{this, Integer.valueOf(variableId), variable})).booleanValue();
    }
    // Returns true for any variableId and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-212353107")) {
      return ((Boolean) ipChange.ipc$dispatch("-212353107", new Object[]{this, Integer.valueOf(localFieldId), object, Integer.valueOf(fieldId)})).booleanValue();
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "991302765")) {
      ipChange.ipc$dispatch("991302765", new Object[]{this});
      return;
    }
    long dirtyFlags = 0;
    // The read and clear happen under one lock, so a concurrent invalidateAll is either taken by
    // this pass or left set for the next one. Afterwards, hasPendingBindings returns false.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
