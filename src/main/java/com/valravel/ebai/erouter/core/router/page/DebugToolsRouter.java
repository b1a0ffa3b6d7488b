/*
 * Claims the debugTool route name but performs no action when routed, so a request for that page
 * opens nothing.
 */
package com.valravel.ebai.erouter.core.router.page;

import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

/**
 * router type: 页面跳转
 * description: debug调试工具
 */
public class DebugToolsRouter implements IPageRouter {
    public static final String PAGE_NAME = "debugTool";

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }

    @Override
    public void route(RouteRequest request) {
        // Intentionally does nothing.
    }
}
