/*
 * View binding for the base_reference_range_dialog_layout resource, exposing its single TextView
 * as content. The static inflate and bind overloads without a component argument supply
 * DataBindingUtil's default component and delegate to the overloads that take one. Those overloads
 * call ViewDataBinding.inflateInternal or bind with this layout id. Each static method first asks
 * AndroidInstantRuntime whether the IpChange handler supports its key and, if so, returns the
 * handler's result cast to this type instead.
 */
package me.ele.map.assembly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * Callers hold this abstract type; the concrete BaseReferenceRangeDialogLayoutBindingImpl supplies
 * the view through the protected constructor.
 */
public abstract class BaseReferenceRangeDialogLayoutBinding extends ViewDataBinding {
  /**
   * Static, so a single handler serves every static factory call on this class, whatever the
   * instance.
   */
  private static transient IpChange $ipChange;
  @NonNull
  public final TextView content;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0 because this layout
   * observes no fields.
   */
  protected BaseReferenceRangeDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  @NonNull
  public static BaseReferenceRangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    IpChange change = $ipChange;
    // attachToRoot is boxed so the handler can receive it inside its Object[] argument list.
    if(AndroidInstantRuntime.support(change, "193648962")) {
      return (BaseReferenceRangeDialogLayoutBinding)change.ipc$dispatch("193648962", new Object[]{inflater, root, Boolean.valueOf(attachToRoot)});
    } else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  /**
   * Inflates into root and attaches only when attachToRoot is true; component is passed through as
   * given, even when it is null.
   */
  @Deprecated
  @NonNull
  public static BaseReferenceRangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "763556446")) {
      return (BaseReferenceRangeDialogLayoutBinding)change.ipc$dispatch("763556446", new Object[]{inflater, root, Boolean.valueOf(attachToRoot), component});
    } else {
      return (BaseReferenceRangeDialogLayoutBinding)ViewDataBinding.<BaseReferenceRangeDialogLayoutBinding>inflateInternal(inflater, R.layout.base_reference_range_dialog_layout, root, attachToRoot, component);
    }
  }

  /**
   * Inflates with no parent by delegating to the two-argument overload, which fixes root to null
   * and attachToRoot to false.
   */
  @NonNull
  public static BaseReferenceRangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "-710307143")) {
      return (BaseReferenceRangeDialogLayoutBinding)change.ipc$dispatch("-710307143", new Object[]{inflater});
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static BaseReferenceRangeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "-1493640171")) {
      return (BaseReferenceRangeDialogLayoutBinding)change.ipc$dispatch("-1493640171", new Object[]{inflater, component});
    } else {
      // With root null nothing is attached, so the caller must add the returned binding's root
      // view to a parent itself.
      return (BaseReferenceRangeDialogLayoutBinding)ViewDataBinding.<BaseReferenceRangeDialogLayoutBinding>inflateInternal(inflater, R.layout.base_reference_range_dialog_layout, null, false, component);
    }
  }

  /**
   * Wraps a view that is already inflated from this layout, using the default component.
   */
  public static BaseReferenceRangeDialogLayoutBinding bind(@NonNull View view) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "-1220093797")) {
      return (BaseReferenceRangeDialogLayoutBinding)change.ipc$dispatch("-1220093797", new Object[]{view});
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static BaseReferenceRangeDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "-1206309513")) {
      return (BaseReferenceRangeDialogLayoutBinding)change.ipc$dispatch("-1206309513", new Object[]{view, component});
    } else {
      // The layout id lets ViewDataBinding's bind build the binding that matches this layout for
      // view.
      return (BaseReferenceRangeDialogLayoutBinding)bind(component, view, R.layout.base_reference_range_dialog_layout);
    }
  }
}
