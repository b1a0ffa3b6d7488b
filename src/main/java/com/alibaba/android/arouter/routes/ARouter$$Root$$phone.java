/*
 * Maps each group name to the class whose loadInto fills that group's routes. Each name equals the
 * first path segment of its routes, so a path such as "/mine/qrcode" finds ARouter$$Group$$mine
 * through "mine".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$phone implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("container", ARouter$$Group$$container.class);
    routes.put("imagepreview", ARouter$$Group$$imagepreview.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("native", ARouter$$Group$$native.class);
    routes.put("service", ARouter$$Group$$service.class);
  }
}
