/*
 * Adds one activity route, "/imagepreview/fragmentcontainer", to the given map; its first path
 * segment equals the group name "imagepreview", and null means it declares no extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.baidu.lbs.xinlingshou.web.imagepreview.FragmentContainerActivity;

import java.util.Map;

public class ARouter$$Group$$imagepreview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/imagepreview/fragmentcontainer", RouteMeta.build(RouteType.ACTIVITY, FragmentContainerActivity.class, "/imagepreview/fragmentcontainer", "imagepreview", null, -1, Integer.MIN_VALUE));
  }
}
