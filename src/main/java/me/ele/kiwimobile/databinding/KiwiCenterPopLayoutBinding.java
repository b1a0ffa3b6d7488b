/*
 * Gives typed access to the pop layout's containerList. The binding is created by inflating
 * R.layout.kiwi_center_pop_layout or by binding a view that already holds it. Every static method
 * hands the call to the $ipChange hook when AndroidInstantRuntime supports its key. Otherwise, the
 * overloads without a component add DataBindingUtil.getDefaultComponent() and forward to the
 * component-taking ones.
 */
package me.ele.kiwimobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public abstract class KiwiCenterPopLayoutBinding extends ViewDataBinding {
  private static transient IpChange $ipChange;

  /**
   * This is the only view the binding exposes. It is assigned once in the constructor, after the
   * base class has received the root and the observed field count.
   */
  @NonNull
  public final LinearLayout containerList;

  protected KiwiCenterPopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerList = containerList;
  }

  /**
   * Inflates with the default component. When attachToRoot is true the new view is added to root;
   * otherwise, root only supplies layout parameters.
   */
  @NonNull
  public static KiwiCenterPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1106206531")) {
      return (KiwiCenterPopLayoutBinding) ipChange.ipc$dispatch("1106206531", new Object[]{inflater, root, Boolean.valueOf(attachToRoot)});
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KiwiCenterPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1326617241")) {
      return (KiwiCenterPopLayoutBinding) ipChange.ipc$dispatch("-1326617241", new Object[]{inflater, root, Boolean.valueOf(attachToRoot), component});
    }
    // inflateInternal creates the views from the fixed layout resource and returns their binding,
    // typed to this class by the explicit type argument.
    return ViewDataBinding.<KiwiCenterPopLayoutBinding>inflateInternal(inflater, R.layout.kiwi_center_pop_layout, root, attachToRoot, component);
  }

  @NonNull
  public static KiwiCenterPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-768438110")) {
      return (KiwiCenterPopLayoutBinding) ipChange.ipc$dispatch("-768438110", new Object[]{inflater});
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KiwiCenterPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-983522042")) {
      return (KiwiCenterPopLayoutBinding) ipChange.ipc$dispatch("-983522042", new Object[]{inflater, component});
    }
    // With no parent, the returned root view is detached and the caller must attach it.
    return ViewDataBinding.<KiwiCenterPopLayoutBinding>inflateInternal(inflater, R.layout.kiwi_center_pop_layout, null, false, component);
  }

  public static KiwiCenterPopLayoutBinding bind(@NonNull View view) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1452299510")) {
      return (KiwiCenterPopLayoutBinding) ipChange.ipc$dispatch("-1452299510", new Object[]{view});
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KiwiCenterPopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "42136942")) {
      return (KiwiCenterPopLayoutBinding) ipChange.ipc$dispatch("42136942", new Object[]{view, component});
    }
    // The base bind resolves the view against the pop layout id, and the cast narrows the result
    // to this class.
    return (KiwiCenterPopLayoutBinding)bind(component, view, R.layout.kiwi_center_pop_layout);
  }
}
