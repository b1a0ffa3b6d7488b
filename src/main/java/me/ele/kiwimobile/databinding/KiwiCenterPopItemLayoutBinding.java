/*
 * Gives typed access to a pop item's icon, text and line views. The binding is created by
 * inflating R.layout.kiwi_center_pop_item_layout or by binding a view that already holds it. Each
 * static method first lets the $ipChange hook take the call when AndroidInstantRuntime reports
 * support for its key. Otherwise, the overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated component-taking overloads,
 * which reach ViewDataBinding with the fixed layout id.
 */
package me.ele.kiwimobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public abstract class KiwiCenterPopItemLayoutBinding extends ViewDataBinding {
  private static transient IpChange $ipChange;

  @NonNull
  public final ImageView kiwiCenterPopItemIcon;

  @NonNull
  public final TextView kiwiCenterPopItemText;

  @NonNull
  public final View kiwiCenterPopLine;

  protected KiwiCenterPopItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView kiwiCenterPopItemIcon, TextView kiwiCenterPopItemText,
      View kiwiCenterPopLine) {
    // The base class takes the root and the observed field count first. The three views are then
    // stored once, in the order icon, text, line, which also matches slots 1 to 3 in
    // KiwiCenterPopItemLayoutBindingImpl.
    super(_bindingComponent, _root, _localFieldCount);
    this.kiwiCenterPopItemIcon = kiwiCenterPopItemIcon;
    this.kiwiCenterPopItemText = kiwiCenterPopItemText;
    this.kiwiCenterPopLine = kiwiCenterPopLine;
  }

  /**
   * Inflates the item layout with the default component. With attachToRoot true the new view is
   * added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static KiwiCenterPopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    IpChange ipChange = $ipChange;
    // When the hook supports this key, it receives the boxed arguments and its result replaces the
    // normal inflation.
    if (AndroidInstantRuntime.support(ipChange, "364138729")) {
      return (KiwiCenterPopItemLayoutBinding) ipChange.ipc$dispatch("364138729", new Object[]{inflater, root, Boolean.valueOf(attachToRoot)});
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KiwiCenterPopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1325786701")) {
      return (KiwiCenterPopItemLayoutBinding) ipChange.ipc$dispatch("1325786701", new Object[]{inflater, root, Boolean.valueOf(attachToRoot), component});
    }
    // Only this attached-form overload touches the layout resource. The component may be null and
    // is passed through unchanged.
    return ViewDataBinding.<KiwiCenterPopItemLayoutBinding>inflateInternal(inflater, R.layout.kiwi_center_pop_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static KiwiCenterPopItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1590272766")) {
      return (KiwiCenterPopItemLayoutBinding) ipChange.ipc$dispatch("-1590272766", new Object[]{inflater});
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KiwiCenterPopItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-801079770")) {
      return (KiwiCenterPopItemLayoutBinding) ipChange.ipc$dispatch("-801079770", new Object[]{inflater, component});
    }
    // A null root with attachToRoot false returns a detached view. Its layout parameters come only
    // from the layout file, and the caller must add the root to a parent.
    return ViewDataBinding.<KiwiCenterPopItemLayoutBinding>inflateInternal(inflater, R.layout.kiwi_center_pop_item_layout, null, false, component);
  }

  public static KiwiCenterPopItemLayoutBinding bind(@NonNull View view) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "2112065392")) {
      return (KiwiCenterPopItemLayoutBinding) ipChange.ipc$dispatch("2112065392", new Object[]{view});
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KiwiCenterPopItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1643852052")) {
      return (KiwiCenterPopItemLayoutBinding) ipChange.ipc$dispatch("1643852052", new Object[]{view, component});
    }
    // The cast is needed because the base bind returns a ViewDataBinding resolved against the item
    // layout id.
    return (KiwiCenterPopItemLayoutBinding)bind(component, view, R.layout.kiwi_center_pop_item_layout);
  }
}
