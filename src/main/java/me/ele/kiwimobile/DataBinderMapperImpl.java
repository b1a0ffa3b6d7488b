/*
 * Maps this module's layout resources, and the tags on their root views, to generated binding
 * classes, and maps binding variable ids back to their names. getDataBinder turns a resource id
 * into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and builds
 * the matching binding class. getLayoutId goes the other way, from tag string to resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. A layout added to the
 * module needs an entry in both lookup maps and a case in the switch, or it resolves to null.
 * Every public method first asks the IpChange hook whether to hand the whole call elsewhere.
 */
package me.ele.kiwimobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.ele.kiwimobile.databinding.KiwiActionListSheetBindingImpl;
import me.ele.kiwimobile.databinding.KiwiAdapterDatabingWrapperBindingImpl;
import me.ele.kiwimobile.databinding.KiwiAlertDialogFragmentBindingImpl;
import me.ele.kiwimobile.databinding.KiwiCenterPopItemLayoutBindingImpl;
import me.ele.kiwimobile.databinding.KiwiCenterPopLayoutBindingImpl;
import me.ele.kiwimobile.databinding.KiwiDialogLoadingBindingImpl;
import me.ele.kiwimobile.databinding.KiwiImageBannerFragmentBindingImpl;
import me.ele.kiwimobile.databinding.KiwiLoadingFootViewBindingImpl;
import me.ele.kiwimobile.databinding.KiwiPullUpAndDownRecyclerViewBindingImpl;
import me.ele.kiwimobile.databinding.KiwiToastLayoutBindingImpl;
import me.ele.kiwimobile.databinding.KiwiToastSingleContentLayoutBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Read at the start of every method; when AndroidInstantRuntime.support accepts it with the
   * method's key, the arguments are packed into an array for ipc$dispatch and that result is
   * returned in place of the local body.
   */
  private static transient IpChange $ipChange;
  /**
   * Local ids run from 1 to 11 and must stay positive, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder reads 0 as "layout not handled here".
   */
  private static final int LAYOUT_ACTIONLISTSHEET = 1;

  private static final int LAYOUT_ADAPTERDATABINGWRAPPER = 2;

  private static final int LAYOUT_ALERTDIALOGFRAGMENT = 3;

  private static final int LAYOUT_CENTERPOPITEMLAYOUT = 4;

  private static final int LAYOUT_CENTERPOPLAYOUT = 5;

  private static final int LAYOUT_DIALOGLOADING = 6;

  private static final int LAYOUT_IMAGEBANNERFRAGMENT = 7;

  private static final int LAYOUT_LOADINGFOOTVIEW = 8;

  private static final int LAYOUT_PULLUPANDDOWNRECYCLERVIEW = 9;

  private static final int LAYOUT_TOASTLAYOUT = 10;

  private static final int LAYOUT_TOASTSINGLECONTENTLAYOUT = 11;

  /**
   * Keyed by R.layout resource id, valued by the local ids above; the initial capacity 11 matches
   * the eleven entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kiwi_action_list_sheet, LAYOUT_ACTIONLISTSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kiwi_adapter_databing_wrapper, LAYOUT_ADAPTERDATABINGWRAPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kiwi_alert_dialog_fragment, LAYOUT_ALERTDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kiwi_center_pop_item_layout, LAYOUT_CENTERPOPITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kiwi_center_pop_layout, LAYOUT_CENTERPOPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kiwi_dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kiwi_image_banner_fragment, LAYOUT_IMAGEBANNERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kiwi_loading_foot_view, LAYOUT_LOADINGFOOTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kiwi_pull_up_and_down_recycler_view, LAYOUT_PULLUPANDDOWNRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kiwi_toast_layout, LAYOUT_TOASTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kiwi_toast_single_content_layout, LAYOUT_TOASTSINGLECONTENTLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "-723209702")) {
      return (ViewDataBinding)ipChange.ipc$dispatch("-723209702", new Object[]{this, bindingComponent, view, layoutId});
    }
    // A resource id from outside this module is absent and yields 0, so it skips the tag check and
    // the method returns null rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag decides whether the view really came from the expected layout, so a known layout
      // whose root view has no tag is an error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag "layout/<name>_0"; any other tag throws
      // IllegalArgumentException naming the layout. For example, resource id
      // R.layout.kiwi_toast_layout gives local id 10 and needs the tag
      // "layout/kiwi_toast_layout_0".
      switch(localizedLayoutId) {
        case LAYOUT_ACTIONLISTSHEET: {
          if("layout/kiwi_action_list_sheet_0".equals(tag)) {
            return new KiwiActionListSheetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kiwi_action_list_sheet is invalid. Received: " + tag);
        }
        case LAYOUT_ADAPTERDATABINGWRAPPER: {
          if("layout/kiwi_adapter_databing_wrapper_0".equals(tag)) {
            return new KiwiAdapterDatabingWrapperBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kiwi_adapter_databing_wrapper is invalid. Received: " + tag);
        }
        case LAYOUT_ALERTDIALOGFRAGMENT: {
          if("layout/kiwi_alert_dialog_fragment_0".equals(tag)) {
            return new KiwiAlertDialogFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kiwi_alert_dialog_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_CENTERPOPITEMLAYOUT: {
          if("layout/kiwi_center_pop_item_layout_0".equals(tag)) {
            return new KiwiCenterPopItemLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kiwi_center_pop_item_layout is invalid. Received: " + tag);
        }
        case LAYOUT_CENTERPOPLAYOUT: {
          if("layout/kiwi_center_pop_layout_0".equals(tag)) {
            return new KiwiCenterPopLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kiwi_center_pop_layout is invalid. Received: " + tag);
        }
        case LAYOUT_DIALOGLOADING: {
          if("layout/kiwi_dialog_loading_0".equals(tag)) {
            return new KiwiDialogLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kiwi_dialog_loading is invalid. Received: " + tag);
        }
        case LAYOUT_IMAGEBANNERFRAGMENT: {
          if("layout/kiwi_image_banner_fragment_0".equals(tag)) {
            return new KiwiImageBannerFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kiwi_image_banner_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_LOADINGFOOTVIEW: {
          if("layout/kiwi_loading_foot_view_0".equals(tag)) {
            return new KiwiLoadingFootViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kiwi_loading_foot_view is invalid. Received: " + tag);
        }
        case LAYOUT_PULLUPANDDOWNRECYCLERVIEW: {
          if("layout/kiwi_pull_up_and_down_recycler_view_0".equals(tag)) {
            return new KiwiPullUpAndDownRecyclerViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kiwi_pull_up_and_down_recycler_view is invalid. Received: " + tag);
        }
        case LAYOUT_TOASTLAYOUT: {
          if("layout/kiwi_toast_layout_0".equals(tag)) {
            return new KiwiToastLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kiwi_toast_layout is invalid. Received: " + tag);
        }
        case LAYOUT_TOASTSINGLECONTENTLAYOUT: {
          if("layout/kiwi_toast_single_content_layout_0".equals(tag)) {
            return new KiwiToastSingleContentLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for kiwi_toast_single_content_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in the lookup.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "474248417")) {
      return (ViewDataBinding)ipChange.ipc$dispatch("474248417", new Object[]{this, bindingComponent, views, layoutId});
    }
    // A null or empty array returns null before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag still throws for a known layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, every known layout that passes the tag check falls through to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "-1089196525")) {
      return (Integer)ipChange.ipc$dispatch("-1089196525", new Object[]{this, tag});
    }
    // A null tag, like an unknown tag, gives 0, the value callers read as "no layout".
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored resource id; for example "layout/kiwi_dialog_loading_0" returns
    // R.layout.kiwi_dialog_loading.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "2110153892")) {
      return (String)ipChange.ipc$dispatch("2110153892", new Object[]{this, localId});
    }
    // Only ids 0 and 1 are registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, holding the base-adapters mapper from the androidx
   * data binding library, so lookups can also go through that mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange, "1925597129")) {
      return (List<DataBinderMapper>)ipChange.ipc$dispatch("1925597129", new Object[]{this});
    }
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Its names must stay in step with the constants in BR, since this holder resolves the same ids.
   */
  private static class InnerBrLookup {
    /**
     * Stores "_all" (id 0) and BR.content (1).
     */
    static final SparseArray<String> sKeys = new SparseArray(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "content");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: keys are the same tag strings, values are R.layout
   * ids, not local ids. Being a nested holder, its map is built the first time getLayoutId reads
   * it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap(11);

    static {
      sKeys.put("layout/kiwi_action_list_sheet_0", R.layout.kiwi_action_list_sheet);
      sKeys.put("layout/kiwi_adapter_databing_wrapper_0", R.layout.kiwi_adapter_databing_wrapper);
      sKeys.put("layout/kiwi_alert_dialog_fragment_0", R.layout.kiwi_alert_dialog_fragment);
      sKeys.put("layout/kiwi_center_pop_item_layout_0", R.layout.kiwi_center_pop_item_layout);
      sKeys.put("layout/kiwi_center_pop_layout_0", R.layout.kiwi_center_pop_layout);
      sKeys.put("layout/kiwi_dialog_loading_0", R.layout.kiwi_dialog_loading);
      sKeys.put("layout/kiwi_image_banner_fragment_0", R.layout.kiwi_image_banner_fragment);
      sKeys.put("layout/kiwi_loading_foot_view_0", R.layout.kiwi_loading_foot_view);
      sKeys.put("layout/kiwi_pull_up_and_down_recycler_view_0", R.layout.kiwi_pull_up_and_down_recycler_view);
      sKeys.put("layout/kiwi_toast_layout_0", R.layout.kiwi_toast_layout);
      sKeys.put("layout/kiwi_toast_single_content_layout_0", R.layout.kiwi_toast_single_content_layout);
    }
  }
}
