package com.baidu.lbs.xinlingshou;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.lbs.xinlingshou.databinding.ActivityMainBindingImpl;
import com.baidu.lbs.xinlingshou.databinding.ItemImOrderBannerBindingImpl;
import com.baidu.lbs.xinlingshou.databinding.ItemImOrderBannerContainerBindingImpl;
import com.baidu.lbs.xinlingshou.databinding.ItemImOrderBannerMoreBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the app's bound layouts and their root-view tags to the binding classes in
 * {@code databinding}. Other modules' layouts are handled by the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ITEMIMORDERBANNER = 2;

  private static final int LAYOUT_ITEMIMORDERBANNERCONTAINER = 3;

  private static final int LAYOUT_ITEMIMORDERBANNERMORE = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_im_order_banner, LAYOUT_ITEMIMORDERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_im_order_banner_container, LAYOUT_ITEMIMORDERBANNERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_im_order_banner_more, LAYOUT_ITEMIMORDERBANNERMORE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMIMORDERBANNER: {
          if ("layout/item_im_order_banner_0".equals(tag)) {
            return new ItemImOrderBannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_im_order_banner is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMIMORDERBANNERCONTAINER: {
          if ("layout/item_im_order_banner_container_0".equals(tag)) {
            return new ItemImOrderBannerContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_im_order_banner_container is invalid. Received: " + tag);
        }
        case LAYOUT_ITEMIMORDERBANNERMORE: {
          if ("layout/item_im_order_banner_more_0".equals(tag)) {
            return new ItemImOrderBannerMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_im_order_banner_more is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // None of the app's bound layouts has a merge root, so none binds several roots.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    // ActivityMainBindingImpl.setVariable takes id 1 for content.
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "content");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/item_im_order_banner_0", R.layout.item_im_order_banner);
      sKeys.put("layout/item_im_order_banner_container_0", R.layout.item_im_order_banner_container);
      sKeys.put("layout/item_im_order_banner_more_0", R.layout.item_im_order_banner_more);
    }
  }
}
