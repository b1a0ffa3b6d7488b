package com.valravel.ebai.erouter.core.router;

import java.util.List;

//页面路由接口
public interface IPageRouter {

    /**
     * 处理页面路由
     * @param request 路由请求
     */
    void route(RouteRequest request);

    // 路由别名，默认没有
    default List<String> getRouterAlias() {
        // Null means no aliases, and the dispatcher then registers the router under its name only.
        return null;
    }

    /**
     * 获取路由名称
     * @return 路由名称
     */
    String getRouterName();
}
