/*
 * Registers the "/native/autologin" activity route in the "native" group into the supplied map,
 * passing null where routes with extras list their names and codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.baidu.lbs.xinlingshou.business.common.login.AutoLoginActivity;

import java.util.Map;

public class ARouter$$Group$$native implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/native/autologin", RouteMeta.build(RouteType.ACTIVITY, AutoLoginActivity.class, "/native/autologin", "native", null, -1, Integer.MIN_VALUE));
  }
}
