/*
 * View binding for the browser_delivery_map_activity_layout resource, exposing its eighteen id'd
 * views as final public fields, among them an AMap MapView and an EditText. The static inflate and
 * bind overloads that omit a component supply DataBindingUtil's default and delegate to the
 * overloads that take one. Those overloads call ViewDataBinding.inflateInternal or bind with this
 * layout id. Each static method first asks AndroidInstantRuntime whether the IpChange handler
 * supports its key and, if so, returns the handler's result cast to this type.
 */
package me.ele.map.assembly.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

/**
 * Callers hold this abstract type; BrowserDeliveryMapActivityLayoutBindingImpl supplies all
 * eighteen views through the protected constructor.
 */
public abstract class BrowserDeliveryMapActivityLayoutBinding extends ViewDataBinding {
  /**
   * A single static handler is checked by each static factory method of this class.
   */
  private static transient IpChange $ipChange;
  /**
   * Field names are the layout's view ids in camel case; for example, the id et_circle_radius
   * becomes the field etCircleRadius.
   */
  @NonNull
  public final EditText etCircleRadius;
  @NonNull
  public final RelativeLayout ivCountDown;
  @NonNull
  public final RelativeLayout ivCountUp;
  @NonNull
  public final ImageView ivIconJiahao;
  @NonNull
  public final ImageView ivIconJianhao;
  @NonNull
  public final RelativeLayout llEditText;
  @NonNull
  public final LinearLayout llSwitchTab;
  /**
   * MapView from the AMap SDK, held here only as a view reference; this class calls none of its
   * lifecycle methods.
   */
  @NonNull
  public final MapView map;
  @NonNull
  public final ImageView resetOperate;
  @NonNull
  public final RelativeLayout rlEditPath;
  @NonNull
  public final RelativeLayout rlSwitchTab;
  @NonNull
  public final TextView tvMapBack;
  @NonNull
  public final TextView tvMapSave;
  @NonNull
  public final TextView tvMapTitle;
  @NonNull
  public final TextView tvOperatePrompt;
  @NonNull
  public final TextView tvOperateRange;
  @NonNull
  public final TextView tvTabCircle;
  @NonNull
  public final TextView tvTabMultilateral;

  /**
   * Parameters come in alphabetical field order, not in view-id slot order, so the subclass
   * reorders its bindings array to match; for example, slot 13 is passed first as etCircleRadius.
   */
  protected BrowserDeliveryMapActivityLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etCircleRadius, RelativeLayout ivCountDown,
      RelativeLayout ivCountUp, ImageView ivIconJiahao, ImageView ivIconJianhao,
      RelativeLayout llEditText, LinearLayout llSwitchTab, MapView map, ImageView resetOperate,
      RelativeLayout rlEditPath, RelativeLayout rlSwitchTab, TextView tvMapBack, TextView tvMapSave,
      TextView tvMapTitle, TextView tvOperatePrompt, TextView tvOperateRange, TextView tvTabCircle,
      TextView tvTabMultilateral) {
    // _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etCircleRadius = etCircleRadius;
    this.ivCountDown = ivCountDown;
    this.ivCountUp = ivCountUp;
    this.ivIconJiahao = ivIconJiahao;
    this.ivIconJianhao = ivIconJianhao;
    this.llEditText = llEditText;
    this.llSwitchTab = llSwitchTab;
    this.map = map;
    this.resetOperate = resetOperate;
    this.rlEditPath = rlEditPath;
    this.rlSwitchTab = rlSwitchTab;
    this.tvMapBack = tvMapBack;
    this.tvMapSave = tvMapSave;
    this.tvMapTitle = tvMapTitle;
    this.tvOperatePrompt = tvOperatePrompt;
    this.tvOperateRange = tvOperateRange;
    this.tvTabCircle = tvTabCircle;
    this.tvTabMultilateral = tvTabMultilateral;
  }

  @NonNull
  public static BrowserDeliveryMapActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    IpChange change = $ipChange;
    // attachToRoot is boxed so the handler can take it inside an Object[].
    if(AndroidInstantRuntime.support(change, "1393337538")) {
      return (BrowserDeliveryMapActivityLayoutBinding)change.ipc$dispatch("1393337538", new Object[]{inflater, root, Boolean.valueOf(attachToRoot)});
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
  public static BrowserDeliveryMapActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "-1572456482")) {
      return (BrowserDeliveryMapActivityLayoutBinding)change.ipc$dispatch("-1572456482", new Object[]{inflater, root, Boolean.valueOf(attachToRoot), component});
    } else {
      return (BrowserDeliveryMapActivityLayoutBinding)ViewDataBinding.<BrowserDeliveryMapActivityLayoutBinding>inflateInternal(inflater, R.layout.browser_delivery_map_activity_layout, root, attachToRoot, component);
    }
  }

  /**
   * Parentless inflate: it goes through the two-argument overload, which passes a null root and
   * false.
   */
  @NonNull
  public static BrowserDeliveryMapActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "-1639476799")) {
      return (BrowserDeliveryMapActivityLayoutBinding)change.ipc$dispatch("-1639476799", new Object[]{inflater});
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static BrowserDeliveryMapActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "1104511773")) {
      return (BrowserDeliveryMapActivityLayoutBinding)change.ipc$dispatch("1104511773", new Object[]{inflater, component});
    } else {
      // root is null, so nothing is attached and the caller must add the returned binding's root
      // view to a parent itself.
      return (BrowserDeliveryMapActivityLayoutBinding)ViewDataBinding.<BrowserDeliveryMapActivityLayoutBinding>inflateInternal(inflater, R.layout.browser_delivery_map_activity_layout, null, false, component);
    }
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static BrowserDeliveryMapActivityLayoutBinding bind(@NonNull View view) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "2082866907")) {
      return (BrowserDeliveryMapActivityLayoutBinding)change.ipc$dispatch("2082866907", new Object[]{view});
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static BrowserDeliveryMapActivityLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    IpChange change = $ipChange;
    if(AndroidInstantRuntime.support(change, "1714333111")) {
      return (BrowserDeliveryMapActivityLayoutBinding)change.ipc$dispatch("1714333111", new Object[]{view, component});
    } else {
      // The layout id lets ViewDataBinding's bind build the binding that matches this layout for
      // view.
      return (BrowserDeliveryMapActivityLayoutBinding)bind(component, view, R.layout.browser_delivery_map_activity_layout);
    }
  }
}
