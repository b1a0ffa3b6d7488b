package com.valravel.ebai.erouter.core.router.page;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.rn.constants.WeexScreenName;
import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.erouter.core.router.IPageRouter;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.rnrouter.RNRouter;
import com.valravel.ebai.rnrouter.params.ActivityContainerParams;
import com.valravel.ebai.rnrouter.util.AndroidBundle;

import java.util.HashMap;
import java.util.Map;

/**
 * router type: 页面跳转
 * description: 理赔中心
 */
public class ClaimCenterRouter implements IPageRouter {
    public static final String PAGE_NAME = "claimCenter";

    @Override
    public void route(RouteRequest request) {
        Context context = request.getContext();
        // Both paths need a context, so a null one ends the route with nothing opened.
        if (context == null) {
            return;
        }
        if (JumpByUrlManager.judgeGoWeexByPageName(PAGE_NAME)) {
            // The whole parameter map becomes one JSON string; for example a map holding orderId=1
            // becomes {"orderId":"1"}.
            String args = JSON.toJSONString(request.getUrlParams());
            String url = new Uri.Builder().scheme("shopkeeper")
                    .authority("weex")
                    .appendQueryParameter("pageName", "weexContainer")
                    .appendQueryParameter("url", WeexScreenName.getWeexUrlByScreenName(WeexScreenName.claimsCenter))
                    .appendQueryParameter("appName", WeexScreenName.claimsCenter)
                    .appendQueryParameter("args", args)
                    .build()
                    .toString();
            JumpByUrlManager.startWeexActivity(context, url);
        } else {
            Map<String, String> urlParams = request.getUrlParams();
            // An empty map replaces null so AndroidBundle.fromStringMap is always given a map on
            // this path.
            if (urlParams == null) {
                urlParams = new HashMap<>();
            }
            // Bundle name, page name and container class together select the page;
            // DeliverySettingRouter uses the same bundle name for its own page.
            ActivityContainerParams params = ActivityContainerParams
                    .newBuilder(context)
                    .withBundleName("eleme-retail-react-native-js-bundle_order")
                    .withPageName("ClaimCenter")
                    .withTargetContainerClass(RNActivity.class)
                    .withInitialArgs(AndroidBundle.fromStringMap(urlParams))
                    .build();
            RNRouter.get().route(params);
        }
    }

    @Override
    public String getRouterName() {
        return PAGE_NAME;
    }
}
