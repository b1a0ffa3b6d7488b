/*
 * Gives typed access to the seventeen views of the alert dialog layout. The binding is created
 * either by inflating that layout or by binding a view that already holds it. Each static entry
 * point first checks the shared $ipChange hook. When AndroidInstantRuntime reports support for
 * that method's key, the entry point hands the boxed arguments to ipc$dispatch and returns the
 * result cast to this type. Otherwise, the overloads without a component add
 * DataBindingUtil.getDefaultComponent() and forward to the component-taking overloads, which call
 * ViewDataBinding with R.layout.kiwi_alert_dialog_fragment. The subclass
 * KiwiAlertDialogFragmentBindingImpl supplies the views through the protected constructor.
 */
package me.ele.kiwimobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

public abstract class KiwiAlertDialogFragmentBinding extends ViewDataBinding {
  /**
   * Every static method here reads this hook into a local once, so its support check and its
   * dispatch use the same reference. While support reports false, each method runs its own body.
   */
  private static transient IpChange $ipChange;

  /**
   * Each view field below is final and annotated non-null, and is assigned exactly once in the
   * constructor from the matching view of the inflated layout.
   */
  @NonNull
  public final View alertDialogAuxiliaryLine01;

  @NonNull
  public final View alertDialogAuxiliaryLine02;

  @NonNull
  public final TextView alertDialogAuxiliaryTextView01;

  @NonNull
  public final TextView alertDialogAuxiliaryTextView02;

  @NonNull
  public final View alertDialogButtonDividerView;

  @NonNull
  public final View alertDialogDividerLine;

  @NonNull
  public final LinearLayout alertDialogExtendLayout;

  @NonNull
  public final TextView alertDialogIKnowTextView;

  @NonNull
  public final EditText alertDialogInputEditText;

  @NonNull
  public final RelativeLayout alertDialogInputLayout;

  @NonNull
  public final TextView alertDialogInputUnitTextView;

  @NonNull
  public final LinearLayout alertDialogLayoutAuxiliary;

  @NonNull
  public final TextView alertDialogMessageTextView;

  @NonNull
  public final TextView alertDialogNegativeTextView;

  @NonNull
  public final TextView alertDialogPositiveTextView;

  @NonNull
  public final TextView alertDialogTitleTextView;

  @NonNull
  public final TextView alertDialogWordsNumberLimit;

  protected KiwiAlertDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View alertDialogAuxiliaryLine01, View alertDialogAuxiliaryLine02,
      TextView alertDialogAuxiliaryTextView01, TextView alertDialogAuxiliaryTextView02,
      View alertDialogButtonDividerView, View alertDialogDividerLine,
      LinearLayout alertDialogExtendLayout, TextView alertDialogIKnowTextView,
      EditText alertDialogInputEditText, RelativeLayout alertDialogInputLayout,
      TextView alertDialogInputUnitTextView, LinearLayout alertDialogLayoutAuxiliary,
      TextView alertDialogMessageTextView, TextView alertDialogNegativeTextView,
      TextView alertDialogPositiveTextView, TextView alertDialogTitleTextView,
      TextView alertDialogWordsNumberLimit) {
    // The base class receives the component, the root view and the count of observed fields before
    // any view field is assigned. KiwiAlertDialogFragmentBindingImpl passes zero for that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertDialogAuxiliaryLine01 = alertDialogAuxiliaryLine01;
    this.alertDialogAuxiliaryLine02 = alertDialogAuxiliaryLine02;
    this.alertDialogAuxiliaryTextView01 = alertDialogAuxiliaryTextView01;
    this.alertDialogAuxiliaryTextView02 = alertDialogAuxiliaryTextView02;
    this.alertDialogButtonDividerView = alertDialogButtonDividerView;
    this.alertDialogDividerLine = alertDialogDividerLine;
    this.alertDialogExtendLayout = alertDialogExtendLayout;
    this.alertDialogIKnowTextView = alertDialogIKnowTextView;
    this.alertDialogInputEditText = alertDialogInputEditText;
    this.alertDialogInputLayout = alertDialogInputLayout;
    this.alertDialogInputUnitTextView = alertDialogInputUnitTextView;
    this.alertDialogLayoutAuxiliary = alertDialogLayoutAuxiliary;
    this.alertDialogMessageTextView = alertDialogMessageTextView;
    this.alertDialogNegativeTextView = alertDialogNegativeTextView;
    this.alertDialogPositiveTextView = alertDialogPositiveTextView;
    this.alertDialogTitleTextView = alertDialogTitleTextView;
    this.alertDialogWordsNumberLimit = alertDialogWordsNumberLimit;
  }

  /**
   * Inflates the alert dialog layout with the default binding component. With attachToRoot true
   * the new view is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static KiwiAlertDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When the hook supports this key, the three arguments are boxed into an Object array, with
    // attachToRoot as a Boolean. The hook's result is then returned in place of the normal
    // inflation.
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-161961953")) {
      return (KiwiAlertDialogFragmentBinding) ipChange.ipc$dispatch("-161961953", new Object[]{inflater, root, Boolean.valueOf(attachToRoot)});
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This component-taking overload does the actual inflation. The component may be null and is
   * handed unchanged to inflateInternal together with the fixed layout resource.
   */
  @NonNull
  @Deprecated
  public static KiwiAlertDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1192301763")) {
      return (KiwiAlertDialogFragmentBinding) ipChange.ipc$dispatch("1192301763", new Object[]{inflater, root, Boolean.valueOf(attachToRoot), component});
    }
    // The explicit type argument fixes the generic return of inflateInternal to this binding type.
    return ViewDataBinding.<KiwiAlertDialogFragmentBinding>inflateInternal(inflater, R.layout.kiwi_alert_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static KiwiAlertDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1124528670")) {
      return (KiwiAlertDialogFragmentBinding) ipChange.ipc$dispatch("-1124528670", new Object[]{inflater});
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KiwiAlertDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-2029342778")) {
      return (KiwiAlertDialogFragmentBinding) ipChange.ipc$dispatch("-2029342778", new Object[]{inflater, component});
    }
    // A null root with attachToRoot false leaves the new view detached, so the caller must add the
    // binding's root view to a parent itself.
    return ViewDataBinding.<KiwiAlertDialogFragmentBinding>inflateInternal(inflater, R.layout.kiwi_alert_dialog_fragment, null, false, component);
  }

  /**
   * Binds a view that already holds this layout, using the default component. Unlike the inflate
   * overloads, it carries no non-null annotation on its result.
   */
  public static KiwiAlertDialogFragmentBinding bind(@NonNull View view) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1585949414")) {
      return (KiwiAlertDialogFragmentBinding) ipChange.ipc$dispatch("1585949414", new Object[]{view});
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KiwiAlertDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-709520438")) {
      return (KiwiAlertDialogFragmentBinding) ipChange.ipc$dispatch("-709520438", new Object[]{view, component});
    }
    // The base bind resolves the binding for view against the alert dialog layout id, and the cast
    // narrows its ViewDataBinding result to this class.
    return (KiwiAlertDialogFragmentBinding)bind(component, view, R.layout.kiwi_alert_dialog_fragment);
  }
}
