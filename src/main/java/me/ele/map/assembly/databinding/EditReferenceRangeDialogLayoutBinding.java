/*
 * View binding for the edit_reference_range_dialog_layout resource. It exposes three views as
 * final public fields: the distance EditText, the enableReferenceRangeBg LinearLayout and the
 * enableReferenceRangeCk ImageView. The static inflate and bind overloads without a component
 * supply DataBindingUtil's default and delegate to the overloads that take one. Those overloads
 * call ViewDataBinding.inflateInternal or bind with this layout id. Each static method first asks
 * AndroidInstantRuntime whether the IpChange handler supports its key and, if so, returns the
 * handler's result cast to this type.
 */
package me.ele.map.assembly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * Callers hold this abstract type; a subclass supplies the three views through the protected
 * constructor.
 */
public abstract class EditReferenceRangeDialogLayoutBinding extends ViewDataBinding {
  /**
   * A single static handler is checked by each static factory method of this class.
   */
  private static transient IpChange $ipChange;
  @NonNull
  public final EditText distance;
  /**
   * Field names are the layout ids in camel case; this class itself gives the LinearLayout and
   * ImageView no behavior.
   */
  @NonNull
  public final LinearLayout enableReferenceRangeBg;
  @NonNull
  public final ImageView enableReferenceRangeCk;

  /**
   * Parameters come in alphabetical field order: distance, enableReferenceRangeBg,
   * enableReferenceRangeCk; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected EditReferenceRangeDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText distance, LinearLayout enableReferenceRangeBg,
      ImageView enableReferenceRangeCk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.distance = distance;
    this.enableReferenceRangeBg = enableReferenceRangeBg;
    this.enableReferenceRangeCk = enableReferenceRangeCk;
  }

  @NonNull
  public static EditReferenceRangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    IpChange change = $ipChange;
    // attachToRoot is boxed so the handler can take it inside an Object[].
    if(AndroidInstantRuntime.support(change, "977735458")) {
      return (EditReferenceRangeDialogLayoutBinding)change.ipc$dispatch("977735458", new Object[]{inflater, root, Boolean.valueOf(attachToRoot)});
    } else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  /**
   * Inflates into root and attaches only when attachToRoot is true; a null component is passed
   * through unchanged.
   */
  @Deprecated
  @NonNull
  public static EditReferenceRangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "-88187778")) {
      return (EditReferenceRangeDialogLayoutBinding)change.ipc$dispatch("-88187778", new Object[]{inflater, root, Boolean.valueOf(attachToRoot), component});
    } else {
      return (EditReferenceRangeDialogLayoutBinding)ViewDataBinding.<EditReferenceRangeDialogLayoutBinding>inflateInternal(inflater, R.layout.edit_reference_range_dialog_layout, root, attachToRoot, component);
    }
  }

  /**
   * Parentless inflate: it goes through the two-argument overload, which passes a null root and
   * false.
   */
  @NonNull
  public static EditReferenceRangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "539832555")) {
      return (EditReferenceRangeDialogLayoutBinding)change.ipc$dispatch("539832555", new Object[]{inflater});
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static EditReferenceRangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "-461046265")) {
      return (EditReferenceRangeDialogLayoutBinding)change.ipc$dispatch("-461046265", new Object[]{inflater, component});
    } else {
      // root is null, so nothing is attached and the caller must add the returned binding's root
      // view to a parent itself.
      return (EditReferenceRangeDialogLayoutBinding)ViewDataBinding.<EditReferenceRangeDialogLayoutBinding>inflateInternal(inflater, R.layout.edit_reference_range_dialog_layout, null, false, component);
    }
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static EditReferenceRangeDialogLayoutBinding bind(@NonNull View view) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "-1816992837")) {
      return (EditReferenceRangeDialogLayoutBinding)change.ipc$dispatch("-1816992837", new Object[]{view});
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static EditReferenceRangeDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "-214852393")) {
      return (EditReferenceRangeDialogLayoutBinding)change.ipc$dispatch("-214852393", new Object[]{view, component});
    } else {
      // The layout id lets ViewDataBinding's bind build the binding that matches this layout for
      // view.
      return (EditReferenceRangeDialogLayoutBinding)bind(component, view, R.layout.edit_reference_range_dialog_layout);
    }
  }
}
