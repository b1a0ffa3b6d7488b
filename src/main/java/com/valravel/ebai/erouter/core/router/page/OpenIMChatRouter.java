/*
 * Passes the openIMChat route to IMRouter, together with a copy of the URL parameters, the request
 * arguments wrapped as a JavaOnlyMap, and the source label REFER_H5.
 */
package com.valravel.ebai.erouter.core.router.page;

import com.baidu.lbs.xinlingshou.im.chat.IMRouter;
import com.facebook.react.bridge.JavaOnlyMap;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;

import java.util.HashMap;

public class OpenIMChatRouter implements IPageRouter {

    public static final String PAGE_NAME = "openIMChat";

    @Override
    public void route(RouteRequest request) {
        // Copying into a fresh map means IMRouter gets an empty map, not null, when the URL has no
        // parameters.
        HashMap<String, String> params = new HashMap<>();
        if (request.getUrlParams() != null) {
            params.putAll(request.getUrlParams());
        }
        IMRouter.route(params, JavaOnlyMap.from(request.getArgs()), "REFER_H5");
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
