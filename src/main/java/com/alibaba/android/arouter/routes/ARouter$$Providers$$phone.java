/*
 * Maps the fully qualified SerializationService interface name to a provider route for
 * JsonServiceImpl. Its path "/service/json" and group "service" repeat the entry in the service
 * group, so changing one without the other makes the two lookups disagree.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.baidu.lbs.xinlingshou.router.arouter.JsonServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$phone implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service", null, -1, Integer.MIN_VALUE));
  }
}
