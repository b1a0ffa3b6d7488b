/*
 * Opens the React Native BuildOrder page from the application context, passing the sessionId and
 * userId URL parameters and a fixed title.
 */
package com.valravel.ebai.erouter.core.router.page;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.lbs.xinlingshou.rn.ReactNativeMainBundleContainerUtil;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * router type: 页面跳转
 * description: 创建订单
 */
public class BuildOrderRouter implements IPageRouter {
    public static final String PAGE_NAME = "BuildOrder";

    @Override
    public void route(RouteRequest request) {
        // Without a parameter map the route ends and no page opens.
        if (request.getUrlParams() == null) {
            return;
        }
        // Values are copied as read, so a missing sessionId or userId is stored as a null value
        // rather than left out.
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", request.getUrlParams().get("sessionId"));
        params.put("userId", request.getUrlParams().get("userId"));
        // Fixed title value sent with every launch, independent of the request.
        params.put("title", "创建订单");
        Bundle bundle = new Bundle();
        // PAGE_NAME doubles as the React Native page name, so renaming the route also changes
        // which page is requested; the empty Bundle adds no extras.
        ReactNativeMainBundleContainerUtil.startActivity(AppUtils.getApplicationContext(), PAGE_NAME, false, params, bundle,
                Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
