/*
 * Maps this module's six data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. The view's
 * tag must then match the expected tag string before the binding is built. getLayoutId runs the
 * other way, from tag string to resource id, and convertBrIdToString names the variable ids held
 * in BR. Each public method first checks the IpChange hook, and when the hook supports that
 * method's key, it returns the hook's result instead of running the body.
 */
package me.ele.map.assembly;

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

import me.ele.map.assembly.databinding.BaseReferenceRangeDialogLayoutBindingImpl;
import me.ele.map.assembly.databinding.BrowserDeliveryMapActivityLayoutBindingImpl;
import me.ele.map.assembly.databinding.EditReferenceRangeDialogLayoutBindingImpl;
import me.ele.map.assembly.databinding.MapassembleDrawTipsLayoutBindingImpl;
import me.ele.map.assembly.databinding.MapassembleSwitchTabLayoutBindingImpl;
import me.ele.map.assembly.databinding.ViewDevlieryMarkerOperateLayoutBindingImpl;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Patch hook read at the start of every public method. A call is forwarded to it only when
   * AndroidInstantRuntime.support accepts it for that method's key string.
   */
  private static transient /* synthetic */ IpChange $ipChange;

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and the callers
   * below treat anything not above 0 as an unknown layout.
   */
  private static final int LAYOUT_BASEREFERENCERANGEDIALOGLAYOUT = 1;

  private static final int LAYOUT_BROWSERDELIVERYMAPACTIVITYLAYOUT = 2;

  private static final int LAYOUT_EDITREFERENCERANGEDIALOGLAYOUT = 3;

  private static final int LAYOUT_MAPASSEMBLEDRAWTIPSLAYOUT = 4;

  private static final int LAYOUT_MAPASSEMBLESWITCHTABLAYOUT = 5;

  private static final int LAYOUT_VIEWDEVLIERYMARKEROPERATELAYOUT = 6;

  /**
   * Keyed by R.layout resource id and valued by the local ids above, sized for the six layouts
   * registered in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_reference_range_dialog_layout, LAYOUT_BASEREFERENCERANGEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.browser_delivery_map_activity_layout, LAYOUT_BROWSERDELIVERYMAPACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_reference_range_dialog_layout, LAYOUT_EDITREFERENCERANGEDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mapassemble_draw_tips_layout, LAYOUT_MAPASSEMBLEDRAWTIPSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mapassemble_switch_tab_layout, LAYOUT_MAPASSEMBLESWITCHTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_devliery_marker_operate_layout, LAYOUT_VIEWDEVLIERYMARKEROPERATELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1945219340")) {
      return (ViewDataBinding) ipChange.ipc$dispatch("-1945219340", new Object[]{this, component, view, Integer.valueOf(layoutId)});
    }
    // A resource id not put in the static block yields 0, fails the check below and falls through
    // to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view with no tag at all cannot be matched to a layout variant, so it is rejected with an
      // exception rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BASEREFERENCERANGEDIALOGLAYOUT: {
          // Only the exact tag ending in _0 is accepted. A view inflated from this layout resource
          // that carries any other tag throws instead of returning null.
          if ("layout/base_reference_range_dialog_layout_0".equals(tag)) {
            return new BaseReferenceRangeDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_reference_range_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BROWSERDELIVERYMAPACTIVITYLAYOUT: {
          if ("layout/browser_delivery_map_activity_layout_0".equals(tag)) {
            return new BrowserDeliveryMapActivityLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for browser_delivery_map_activity_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITREFERENCERANGEDIALOGLAYOUT: {
          if ("layout/edit_reference_range_dialog_layout_0".equals(tag)) {
            return new EditReferenceRangeDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_reference_range_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPASSEMBLEDRAWTIPSLAYOUT: {
          if ("layout/mapassemble_draw_tips_layout_0".equals(tag)) {
            return new MapassembleDrawTipsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mapassemble_draw_tips_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPASSEMBLESWITCHTABLAYOUT: {
          if ("layout/mapassemble_switch_tab_layout_0".equals(tag)) {
            return new MapassembleSwitchTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mapassemble_switch_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDEVLIERYMARKEROPERATELAYOUT: {
          if ("layout/view_devliery_marker_operate_layout_0".equals(tag)) {
            return new ViewDevlieryMarkerOperateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_devliery_marker_operate_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the six registered here.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1246655303")) {
      return (ViewDataBinding) ipChange.ipc$dispatch("1246655303", new Object[]{this, component, views, Integer.valueOf(layoutId)});
    }
    // Null or empty arrays return null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout the only work is the tag check on the first view. Every path through
    // this method ends by returning null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1168045075")) {
      return ((Number) ipChange.ipc$dispatch("-1168045075", new Object[]{this, tag})).intValue();
    }
    // A null tag returns 0 before the map lookup, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Inverse of the tag check in getDataBinder: a tag string gives its R.layout id, and an
    // unregistered tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-1020475266")) {
      return (String) ipChange.ipc$dispatch("-1020475266", new Object[]{this, Integer.valueOf(localId)});
    }
    // Only ids 0 and 1 are registered, so any other id returns null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "972816943")) {
      return (List<DataBinderMapper>) ipChange.ipc$dispatch("972816943", new Object[]{this});
    }
    // Capacity 1 matches the single dependency added, which is the base adapters mapper from the
    // data binding library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is built only when it is first read, on the first
   * convertBrIdToString call. Its ids and names mirror the constants in BR, so adding a variable
   * to BR without adding it here makes its name come back null.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys;
    static {
      sKeys = new SparseArray<String>(2);
      sKeys.put(0, "_all");
      sKeys.put(1, "content");
    }
 }

  /**
   * Keys must equal the tag strings checked in getDataBinder, each paired with the same layout
   * resource registered in INTERNAL_LAYOUT_ID_LOOKUP. A mismatch makes getLayoutId return 0 for
   * that layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys;
    static {
      sKeys = new HashMap<String, Integer>(6);
      sKeys.put("layout/base_reference_range_dialog_layout_0", R.layout.base_reference_range_dialog_layout);
      sKeys.put("layout/browser_delivery_map_activity_layout_0", R.layout.browser_delivery_map_activity_layout);
      sKeys.put("layout/edit_reference_range_dialog_layout_0", R.layout.edit_reference_range_dialog_layout);
      sKeys.put("layout/mapassemble_draw_tips_layout_0", R.layout.mapassemble_draw_tips_layout);
      sKeys.put("layout/mapassemble_switch_tab_layout_0", R.layout.mapassemble_switch_tab_layout);
      sKeys.put("layout/view_devliery_marker_operate_layout_0", R.layout.view_devliery_marker_operate_layout);
    }
  }
}
