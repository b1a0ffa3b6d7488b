/*
 * Sends URLs with the weixin, alipays, tel or wireless1688 schemes, or any URL containing
 * "shopmessagedetail", to JumpByUrlManager, and passes every other URL on. Unlike most handlers
 * here, it reports failure when the manager returns false.
 */
package com.valravel.ebai.erouter.core.processor;

import android.util.Log;

import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.erouter.core.router.RouteRequest;
import com.valravel.ebai.erouter.core.router.RouteResponse;

/**
 * ThirdPartyRouterProcessor
 *
 * 功能：打开第三方协议
 */

public class ThirdPartyRouterProcessor implements RouterProcessor {

    @Override
    public RouteResponse intercept(Chain chain) throws Exception {
        RouteRequest request = chain.request();
        String url = request.getUrl();
        // "shopmessagedetail" is a substring test anywhere in the URL, so it matches under any
        // scheme.
        if (!(url.startsWith("weixin://")
                || url.startsWith("alipays://")
                || url.startsWith("tel:")
                || url.startsWith("wireless1688://")
                || url.contains("shopmessagedetail"))) {
            return chain.proceed(request);
        }

        Log.e("ERouter", "ThirdPartyRouterProcessor intercepted url:" + request.getUrl());
        boolean rst = JumpByUrlManager.jumpByUrlWith3rdSchema(request.getUrl());
        if(rst) {
            return RouteResponse.success(request);
        } else {
            return RouteResponse.failed(request, "can not resolve url");
        }
    }
}
