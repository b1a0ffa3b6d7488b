/*
 * Registers two web-container activity routes under the "container" group into the map passed to
 * loadInto, keyed by full path. Both routes declare the same four extra keys with the same integer
 * codes, so a caller passes the URL, cookie flag, page data and title the same way to either
 * screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.baidu.lbs.xinlingshou.web.PureWebContainerActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$container implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/container/purewebview", RouteMeta.build(RouteType.ACTIVITY, PureWebContainerActivity.class, "/container/purewebview", "container", new HashMap<String, Integer>(){{put("key_url", 8); put("key_with_cookie", 0); put("pagedata", 8); put("key_title", 8); }}, -1, Integer.MIN_VALUE));
    // Only the destination class and the path differ from the entry above, so a change to the
    // extras of one route has to be copied here to keep the two in step.
    atlas.put("/container/webview", RouteMeta.build(RouteType.ACTIVITY, NewWebContainerActivity.class, "/container/webview", "container", new HashMap<String, Integer>(){{put("key_url", 8); put("key_with_cookie", 0); put("pagedata", 8); put("key_title", 8); }}, -1, Integer.MIN_VALUE));
  }
}
